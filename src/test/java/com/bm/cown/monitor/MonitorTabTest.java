/*
 * Robolectric tests that drive the Monitor tab of MainActivity end to end against the in-process
 * test server inherited from ServerTest, checking each screen's output against the server's store.
 * Each test calls openTab (directly or through report) to log in and show the tab. It then moves
 * through pages, lists and started screens with page, next, tapRow and pullUp, and fills picker
 * dialogs with pick, choose and date. The shell controller is shared state between openTab and the
 * @After method, which tears it down. Assertions compare view contents with counts and records
 * read from server.store, sometimes after the test has seeded extra records with copies.
 */
package com.bm.cown.monitor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.MainActivity;
import com.bm.cown.R;
import com.bm.cown.ServerTest;
import com.bm.cown.fragment.OperationFragment;
import com.bm.cown.fragment.WOManagerF;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;
import com.bm.cown.monitor.bean.AlarmList;
import com.bm.cown.monitor.statistics.AssetsHealthActivity;
import com.bm.cown.monitor.statistics.AssetsIntegratedActivity;
import com.bm.cown.monitor.statistics.AssetsPerformanceActivity;
import com.bm.cown.monitor.statistics.FirewallPerformanceTrendActivity;
import com.bm.cown.monitor.statistics.LinkPerformanceActivity;
import com.bm.cown.monitor.statistics.ServerResponeTrendActivity;
import com.bm.cown.monitor.statistics.WorkOrderActivity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.DataSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Monitor tab's jobs, from MainActivity's third tab as the seeded monitor user (13800000001). */
public class MonitorTabTest extends ServerTest {
    /**
     * Set by openTab and read by closeShell; null when a test fails before the activity is built,
     * so teardown skips it.
     */
    private ActivityController<MainActivity> shell;
    private MainActivity main;
    private MonitorFragment tab;

    /** Logs in as user 1 (roles given replace its seeded ["4"]), starts the app and opens the Monitor tab. */
    private void openTab(String... roles) {
        // Converts the varargs array into a fastjson JSONArray by a JSON round trip, so the stored
        // role field has the same JSON type the seeded value had; with no arguments the seeded
        // roles stay.
        if (roles.length > 0) server.store.user("1").put("role", JSONArray.parseArray(JSONArray.toJSONString(roles)));
        // The permission is granted on the application shadow before login, so any check for it
        // during startup succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login("13800000001");
        // Login starts MainActivity through the application, so its intent is taken from the
        // application's queue and the screen is rebuilt from exactly that intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and makes the activity visible, so views
        // can be clicked right away.
        shell = Robolectric.buildActivity(MainActivity.class, start).setup();
        main = shell.get();
        main.findViewById(R.id.main_radio3).performClick();
        // The fragment and its view appear asynchronously after the radio click, so the wait polls
        // both before the field is read.
        waitFor("monitor tab", () -> main.monitoringFragment != null && main.monitoringFragment.getView() != null);
        tab = main.monitoringFragment;
    }

    /** Closes the shell, so the drawer's poll stops with the test. */
    @After
    public void closeShell() {
        // Runs the lifecycle down in order; destroy alone would skip the pause and stop callbacks.
        if (shell != null) shell.pause().stop().destroy();
    }

    /** Selects page i of the tab and returns its fragment's view. */
    private View page(int i, Class<? extends Fragment> c) {
        ((TabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabAt(i).select();
        // One-element array lets the polling lambda hand out the found fragment, since a lambda
        // cannot assign an enclosing local.
        final Fragment[] f = new Fragment[1];
        // The pager keeps neighbouring pages alive with views, so only the fragment whose
        // user-visible hint is true counts as the selected page; if several match, the last one in
        // the manager's list wins.
        waitFor("page " + i, () -> {
            for (Fragment x : tab.getChildFragmentManager().getFragments())
                if (c.isInstance(x) && x.getView() != null && x.getUserVisibleHint()) f[0] = x;
            return f[0] != null;
        });
        // After the wait succeeds f[0] is never null here.
        return f[0].getView();
    }

    /** Starts the screen that `from` started, from exactly its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // Peeks rather than pops while waiting, so the intent stays queued for the get below.
        waitFor(c.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails the test if the started screen is a different class than expected, instead of
        // building the wrong activity.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Finds the pull-to-refresh list inside either an activity or a view; any other argument type
     * fails with a ClassCastException.
     */
    private static PullToRefreshListView ptr(Object in) {
        return (PullToRefreshListView) (in instanceof Activity ? ((Activity) in).findViewById(R.id.pull_refresh_list) : ((View) in).findViewById(R.id.pull_refresh_list));
    }

    /**
     * Unwraps the header adapter so getCount and getItem see only data rows; e.g. 10 rows plus one
     * header gives 10, not 11.
     */
    private static ListAdapter rows(Object in) {
        ListAdapter a = ptr(in).getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Returns 0 while no adapter is attached yet, so waits on a count can poll before the first
     * load.
     */
    private static int count(Object in) { return rows(in) == null ? 0 : rows(in).getCount(); }

    /** The pull-up gesture's effect: the list's load-more listener runs. */
    @SuppressWarnings("unchecked")
    private static void pullUp(Object in) throws Exception {
        // The listener is private to the library, so reflection reads it and calls its pull-up
        // method directly, skipping the touch gesture; it fails if the list holds no
        // OnRefreshListener2.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr(in))).onPullUpToRefresh(ptr(in));
    }

    /**
     * Row is a data index; ListView positions include header views, so the header count is added,
     * e.g. row 2 with one header clicks position 3.
     */
    private static void tapRow(Object in, int row) {
        ListView lv = ptr(in).getRefreshableView();
        lv.performItemClick(null, row + lv.getHeaderViewsCount(), 0);
    }

    /** In the picker dialog just shown, turns the wheels to these items and presses 确定. */
    private static void pick(int... items) {
        // Acts on the most recently shown dialog, so it must run right after the tap that opens
        // the picker.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        int w = 0;
        // Wheels are set in the order of the depth-first walk; extra wheels keep their item and
        // extra indices are ignored.
        for (View v : all) if (v instanceof WheelVerticalView && w < items.length) ((WheelVerticalView) v).setCurrentItem(items[w++]);
        // Clicks every button whose text matches, not only the first.
        for (View v : all) if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) v.performClick();
    }

    /**
     * Pre-order walk: a parent is added before its children, which fixes the wheel order pick
     * relies on.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Opens report rl of the tab's third page and starts its screen. */
    private <T extends Activity> T report(int rl, Class<T> c) {
        // Report tests do not need extra roles, so the tab opens with the seeded user as is.
        openTab();
        page(2, OverallAnalysisFragment.class).findViewById(rl).performClick();
        return next(main, c);
    }

    /** Taps a field of screen a and picks these wheel items in the picker it opens. */
    private static void choose(Activity a, int id, int... items) {
        // The tap must open a dialog, since pick reads the latest one.
        a.findViewById(id).performClick();
        pick(items);
    }

    /** Picks the day "yyyy-MM-dd" in the date field's picker (its years run from five years back to this one). */
    private static void date(Activity a, int id, String day) {
        // Splits the ISO day into year, month and day parts for three wheel indices.
        String[] p = day.split("-");
        // The year wheel starts five years back, so this year maps to index 5 and last year to 4;
        // month and day are 1-based, so month 3 day 7 become indices 2 and 6.
        choose(a, id, Integer.parseInt(p[0]) - LocalDate.now().getYear() + 5, Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]) - 1);
    }

    /** A pie chart's slices as "label=value,…". */
    private static String slices(Chart<?> c) {
        // Only the first data set is read; a chart with no data fails with a NullPointerException.
        StringBuilder b = new StringBuilder();
        // Each value is cast to int, so 2.0 prints as 2 and a fractional 1.6 as 1; two entries
        // give e.g. "健康=1,告警=2".
        for (Object e : ((DataSet<?>) c.getData().getDataSetByIndex(0)).getValues())
            b.append(b.length() > 0 ? "," : "").append(((PieEntry) e).getLabel()).append('=').append((int) ((PieEntry) e).getValue());
        return b.toString();
    }

    /**
     * Counts entries of the first data set only, e.g. one per bar in a bar chart.
     */
    private static int entries(Chart<?> c) { return ((DataSet<?>) c.getData().getDataSetByIndex(0)).getEntryCount(); }

    private static String label(Chart<?> c) { return ((DataSet<?>) c.getData().getDataSetByIndex(0)).getLabel(); }

    /**
     * Returns the latest toast's text, which stays the same until a newer toast appears.
     */
    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Counts alarms with state 0; a negative resourceId counts them across all resources,
     * otherwise only for that resource, e.g. openAlarms(3) counts resource 3's open alarms.
     */
    private int openAlarms(int resourceId) {
        return server.store.where("alarms", a -> a.getIntValue("state") == 0 && (resourceId < 0 || a.getIntValue("resourceId") == resourceId)).size();
    }

    /** Adds n copies (new ids) of a seeded alarm or resource, so lists get a second page. */
    private void copies(String list, int of, int n) {
        for (int i = 0; i < n; i++) {
            // The copy starts from the seeded record found by id, so it keeps that record's type,
            // resource and state.
            JSONObject a = (JSONObject) server.store.find(list, "id", of).clone();
            // A fresh id keeps the copies distinct, which the paging tests check by collecting ids
            // into a set.
            a.put("id", server.store.nextId(list));
            server.store.list(list).add(a);
        }
    }

    /**
     * Type is 1-based: type 1 clicks grid cell 0. The caller must have opened the tab first.
     */
    private RunningStateActivity deviceState(int type, int row) {
        GridView grid = (GridView) page(0, OverallMonitorFragment.class).findViewById(R.id.gridview);
        waitFor("type grid", () -> grid.getAdapter() != null);
        grid.performItemClick(null, type - 1, 0);
        DeviceListActivity devices = next(main, DeviceListActivity.class);
        // Waits until the list holds more than `row` rows, so the tapped row exists.
        waitFor("devices", () -> count(devices) > row);
        tapRow(devices, row);
        return next(devices, RunningStateActivity.class);
    }

    @Test
    public void unreadBadgeAndAlarmNotices() throws Exception {
        // Uses the seeded role, so no alarm action buttons are expected anywhere in this test.
        openTab();
        TextView badge = (TextView) tab.getView().findViewById(R.id.tv_nav_msg_unread);
        // Read before the notices screen opens, since the badge should match the store's open
        // alarms at start.
        int unread = openAlarms(-1);
        waitFor("badge", () -> String.valueOf(unread).contentEquals(badge.getText()));
        tab.getView().findViewById(R.id.rl_message).performClick();
        AlarmNoticeActivity notices = next(main, AlarmNoticeActivity.class);
        // The first load shows 10 rows, the page size the paging tests assume.
        waitFor("first page", () -> count(notices) == 10);
        View row = rows(notices).getView(0, null, ptr(notices));
        Spanned content = (Spanned) ((TextView) row.findViewById(R.id.tv_content)).getText();
        // The row content must carry at least one colour span, so part of the text is highlighted.
        assertTrue(content.getSpans(0, content.length(), ForegroundColorSpan.class).length > 0);
        pullUp(notices);
        // The second pull-up must bring the list up to every alarm in the store.
        waitFor("second page", () -> count(notices) == server.store.list("alarms").size());
        pullUp(notices);
        // A pull-up with nothing left must show the end-of-list toast instead of adding rows.
        waitFor("end of list", () -> "没有更多数据".equals(toast()));
        // Pausing and resuming the main screen makes the tab reload its count; after the notices
        // were opened the badge must be hidden.
        shell.pause().resume();
        waitFor("all read", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void typeGridOpensPagedDevicesAndTheirState() throws Exception {
        // Eight copies of resource 1 push one type past one page of 10.
        copies("resources", 1, 8);
        openTab();
        GridView grid = (GridView) page(0, OverallMonitorFragment.class).findViewById(R.id.gridview);
        waitFor("type grid", () -> grid.getAdapter() != null);
        // The grid holds one cell per monitored type, seven in total.
        assertEquals(7, grid.getAdapter().getCount());
        View server0 = grid.getAdapter().getView(0, null, grid);
        // The expected total includes the eight copies made at the start.
        assertEquals("12", ((TextView) server0.findViewById(R.id.tv_device_total)).getText().toString());
        assertEquals("2", ((TextView) server0.findViewById(R.id.tv_device_alarm)).getText().toString());
        grid.performItemClick(null, 0, 0);
        DeviceListActivity devices = next(main, DeviceListActivity.class);
        waitFor("first page", () -> count(devices) == 10);
        pullUp(devices);
        // Ten plus the two remaining rows; a repeated first page would still give 20, hence the id
        // check below.
        waitFor("second page", () -> count(devices) == 12);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 12; i++) ids.add(((com.bm.cown.monitor.bean.MonitorSubTypeList.DataBean.ResultBean) rows(devices).getItem(i)).getMonitorInfoID());
        // Twelve distinct ids means the second page did not repeat rows of the first.
        assertEquals(12, ids.size());
        tapRow(devices, 2);
        RunningStateActivity state = next(devices, RunningStateActivity.class);
        assertEquals("数据库服务器", text(state, R.id.tv_title));
    }

    @Test
    public void deviceStateShowsMetricsAndUnconfirmedAlarms() {
        openTab();
        // Type 1, row 2 is the device whose metrics and alarms are read as resource 3 below.
        RunningStateActivity state = deviceState(1, 2);
        LinearLayout base = (LinearLayout) state.findViewById(R.id.ll_base_config);
        waitFor("metrics", () -> base.getChildCount() > 0);
        // The base section holds five fixed rows plus one per metric of the resource, e.g. three
        // metrics give 8 children.
        assertEquals(5 + server.store.find("resources", "id", 3).getJSONArray("metrics").size(), base.getChildCount());
        // The state screen lists only the unconfirmed alarms of this resource.
        waitFor("alarms", () -> count(state) == openAlarms(3));
        tapRow(state, 0);
        AlarmInfoActivity info = next(state, AlarmInfoActivity.class);
        waitFor("detail", () -> "1".equals(text(info, R.id.tv_alarm_id)));
        // With the seeded role neither the clear nor the transfer button is shown.
        assertEquals(View.GONE, info.findViewById(R.id.btn_clear_alarm).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_trans_order).getVisibility());
    }

    @Test
    public void performanceChartsFollowTheirPicks() {
        openTab();
        RunningStateActivity state = deviceState(1, 2);
        // Waits for the state screen to load before opening the next screen, so that screen starts
        // from a loaded device.
        waitFor("metrics", () -> ((LinearLayout) state.findViewById(R.id.ll_base_config)).getChildCount() > 0);
        state.findViewById(R.id.rl_performance).performClick();
        PerformanceIndexActivity perf = next(state, PerformanceIndexActivity.class);
        LineChart chart1 = (LineChart) perf.findViewById(R.id.chart1), chart5 = (LineChart) perf.findViewById(R.id.chart5);
        // Both the first and the last chart must have data, so all five charts are loaded.
        waitFor("five charts", () -> chart1.getData() != null && chart5.getData() != null);
        assertEquals("CPU使用率(%)", label(chart1));
        perf.findViewById(R.id.tv_index1).performClick();
        // Wheel item 1 is the second metric; picking it must reload chart 1 with that metric's
        // label and show it in the field.
        pick(1);
        waitFor("picked metric", () -> "系统负载".equals(label(chart1)));
        assertEquals("系统负载", text(perf, R.id.tv_index1));
    }

    @Test
    public void configurationListsTheDevicesSettings() {
        openTab();
        RunningStateActivity state = deviceState(1, 2);
        // Same wait as the performance test, so the configuration screen starts from a loaded
        // device.
        waitFor("metrics", () -> ((LinearLayout) state.findViewById(R.id.ll_base_config)).getChildCount() > 0);
        state.findViewById(R.id.rl_configuration).performClick();
        ConfigurationIndexActivity config = next(state, ConfigurationIndexActivity.class);
        LinearLayout rows = (LinearLayout) config.findViewById(R.id.ll_monitor_config);
        // Three fixed rows plus one per config entry of resource 3.
        assertEquals(server.store.find("resources", "id", 3).getJSONArray("config").size() + 3, rows.getChildCount());
        assertEquals("服务器信息配置", text(config, R.id.tv_monitor_type));
    }

    @Test
    public void alarmRecordsPageWithoutRepeatingPageOne() throws Exception {
        // Ten copies of alarm 2 give its resource 12 alarms, two more than one page.
        copies("alarms", 2, 10);
        openTab();
        RunningStateActivity state = deviceState(1, 2);
        state.findViewById(R.id.tv_alarm_records).performClick();
        AlarmRecordsActivity records = next(state, AlarmRecordsActivity.class);
        waitFor("first page", () -> count(records) == 10);
        pullUp(records);
        waitFor("second page", () -> count(records) == 12);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 12; i++) ids.add(((AlarmList.DataBean.ResultBean) rows(records).getItem(i)).getAlarmId());
        // Distinct ids across both pages show page two did not repeat page one.
        assertEquals(12, ids.size());
        // With the server stopped, the next load request fails.
        server.stop();
        // Puts the view into its refreshing state, so the wait below checks that the failed load
        // clears it.
        ptr(records).setRefreshing(false);
        pullUp(records);
        waitFor("refresh ends on a failed request", () -> !ptr(records).isRefreshing());
    }

    @Test
    public void alarmListPagesAndSearchStartsAgain() throws Exception {
        openTab();
        View alarms = page(1, AlarmInfoFragment.class);
        waitFor("first page", () -> count(alarms) == 10);
        pullUp(alarms);
        // Ten rows plus the four remaining ones; the second page holds what is left after 10.
        waitFor("second page", () -> count(alarms) == 14);
        ((EditText) alarms.findViewById(R.id.et_keywords)).setText("数据库服务器");
        alarms.findViewById(R.id.tv_search).performClick();
        waitFor("matches", () -> count(alarms) == 2);
        // Keeps the shown row object to compare by identity after switching pages.
        Object shown = rows(alarms).getItem(0);
        page(3, TrendAnalysisFragment.class);
        // Returning to the alarm page must load the list again, so its first row is a new object.
        View again = page(1, AlarmInfoFragment.class);
        waitFor("list again", () -> count(again) > 0 && rows(again).getItem(0) != shown);
    }

    @Test
    public void alarmFilterDialogFilters() {
        openTab();
        View alarms = page(1, AlarmInfoFragment.class);
        waitFor("first page", () -> count(alarms) == 10);
        alarms.findViewById(R.id.tv_selected).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Ticks the serious level and the unconfirmed state in the filter dialog, then confirms
        // it.
        d.findViewById(R.id.cb_level_serious).performClick();
        d.findViewById(R.id.cb_state_unconfirmed).performClick();
        d.findViewById(R.id.btn_back).performClick();
        // Expected rows are the store's alarms with state 0 and level 2, the pair the two ticks
        // select.
        int expected = server.store.where("alarms", a -> a.getIntValue("state") == 0 && a.getIntValue("level") == 2).size();
        waitFor("filtered", () -> count(alarms) == expected);
        // Each filtered row must be level 2, not just the count matching.
        for (int i = 0; i < expected; i++) assertEquals(2, ((AlarmList.DataBean.ResultBean) rows(alarms).getItem(i)).getAlarmLevel());
    }

    @Test
    public void alarmDetailClearsForRole3() {
        // Role 3 (with the seeded 4) is the one expected to see the clear button but not the
        // transfer button.
        openTab("3", "4");
        View alarms = page(1, AlarmInfoFragment.class);
        waitFor("alarms", () -> count(alarms) > 0);
        tapRow(alarms, 0);
        AlarmInfoActivity info = next(main, AlarmInfoActivity.class);
        // Waits for the detail load, shown by the unconfirmed state text, before reading other
        // fields.
        waitFor("detail", () -> "待确认".equals(text(info, R.id.tv_alarm_state)));
        assertEquals("数据库服务器", text(info, R.id.tv_resource_name));
        assertEquals(View.GONE, info.findViewById(R.id.btn_trans_order).getVisibility());
        info.findViewById(R.id.btn_clear_alarm).performClick();
        // The clear asks for confirmation; the positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_positive).performClick();
        waitFor("cleared", () -> "已消除".equals(text(info, R.id.tv_alarm_state)));
        // The stored alarm 1 must now hold state 10, and the screen must show it cleared with the
        // button disabled.
        assertEquals(10, server.store.find("alarms", "id", 1).getIntValue("state"));
        assertFalse(info.findViewById(R.id.btn_clear_alarm).isEnabled());
    }

    @Test
    public void alarmTurnsIntoWorkOrder() throws Exception {
        // Role 1 (with 4) is the one expected to see the transfer button but not the clear button.
        openTab("1", "4");
        View alarms = page(1, AlarmInfoFragment.class);
        waitFor("alarms", () -> count(alarms) > 0);
        // Row 1 is the alarm whose id 2 is asserted on the saved order below.
        tapRow(alarms, 1);
        AlarmInfoActivity info = next(main, AlarmInfoActivity.class);
        waitFor("detail", () -> "待确认".equals(text(info, R.id.tv_alarm_state)));
        assertEquals(View.GONE, info.findViewById(R.id.btn_clear_alarm).getVisibility());
        info.findViewById(R.id.btn_trans_order).performClick();
        TurnToWorkOrderActivity order = next(info, TurnToWorkOrderActivity.class);
        // Waits for the order form to fill its contact field from the server before editing.
        waitFor("contact", () -> text(order, R.id.al_contact_v).length() > 0);

        order.findViewById(R.id.al_file_btn).performClick();
        // The attach button starts an image picker; its intent is needed to return a result to it.
        Intent picker = shadowOf(order).getNextStartedActivity();
        File jpg = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // Writes a real 20 by 20 JPEG, so the upload has a readable file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = jpg.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Counted before the result, so exactly one upload can be checked.
        int files = server.store.list("woFiles").size();
        // Request code 1004 with an extra list of image items is the result the form handles as
        // picked pictures.
        shadowOf(order).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        waitFor("picture uploaded", () -> server.store.list("woFiles").size() == files + 1);

        ((EditText) order.findViewById(R.id.al_orderdesc_v)).setText("请尽快处理");
        order.findViewById(R.id.al_send_btn).performClick();
        // Each send asks for confirmation; button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // With no priority chosen the send is refused by a toast, before the topic is checked.
        waitFor("priority refused", () -> "请选择优先级".equals(toast()));
        ((RadioGroup) order.findViewById(R.id.al_phy_rg)).check(R.id.phy2);
        order.findViewById(R.id.al_send_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor("topic refused", () -> "请填写工单主题".equals(toast()));
        ((EditText) order.findViewById(R.id.al_ordert_v)).setText("磁盘告警处理");
        order.findViewById(R.id.al_send_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // A successful send finishes the form.
        waitFor("order sent", order::isFinishing);
        assertEquals("派工单成功！", toast());
        JSONObject w = server.store.find("orders", "orderTopic", "磁盘告警处理");
        assertEquals(1, w.getIntValue("orderStatus"));
        assertEquals(2, w.getIntValue("orderPriority"));
        assertEquals(2, w.getIntValue("alarmId"));
        // The order's file list is stored as a JSON string and must hold the one uploaded picture.
        assertEquals(1, JSONArray.parseArray(w.getString("orderFiles")).size());
        // Switches to the fourth main tab to see the new order where work orders are listed.
        main.findViewById(R.id.main_radio4).performClick();
        Fragment[] wo = new Fragment[1];
        // The tab and its inner page appear asynchronously, so the inner tab is selected again on
        // each poll until its fragment has a view.
        waitFor("work order page", () -> {
            for (Fragment op : main.getSupportFragmentManager().getFragments())
                if (op instanceof OperationFragment && op.getView() != null) {
                    ((TabLayout) op.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
                    for (Fragment x : op.getChildFragmentManager().getFragments()) if (x instanceof WOManagerF && x.getView() != null) wo[0] = x;
                }
            return wo[0] != null;
        });
        // Rows are rendered and walked in full because the topic may sit in any text view of a
        // row.
        waitFor("the order in the Operation tab's list", () -> {
            List<View> views = new ArrayList<>();
            for (int i = 0; i < count(wo[0].getView()); i++) collect(rows(wo[0].getView()).getView(i, null, ptr(wo[0].getView())), views);
            for (View v : views) if (v instanceof TextView && ((TextView) v).getText().toString().contains("磁盘告警处理")) return true;
            return false;
        });
    }
    /**
     * Runs the report's date checks in order: missing end date, end before start, then a valid
     * range.
     */
    @Test
    public void healthPieWithDatesInOrderedPairs() {
        AssetsHealthActivity a = report(R.id.rl_assets_health, AssetsHealthActivity.class);
        choose(a, R.id.tv_company, 0);
        choose(a, R.id.tv_resource, 0);
        a.findViewById(R.id.btn_inquire).performClick();
        PieChart inner = (PieChart) a.findViewById(R.id.innerPie);
        waitFor("pie", () -> inner.getData() != null);
        // Without dates the pie counts one healthy and two alarmed assets.
        assertEquals("健康=1,告警=2", slices(inner));
        date(a, R.id.tv_start_date, LocalDate.now().minusDays(3).toString());
        a.findViewById(R.id.btn_inquire).performClick();
        // Validation runs on the click itself, so the toast is read without waiting.
        assertEquals("请输入结束时间", toast());
        date(a, R.id.tv_end_date, LocalDate.now().minusDays(4).toString());
        a.findViewById(R.id.btn_inquire).performClick();
        // An end date four days back comes before a start three days back and is refused.
        assertEquals("开始时间必须早于结束时间，\n请重新选择", toast());
        date(a, R.id.tv_end_date, LocalDate.now().minusDays(2).toString());
        a.findViewById(R.id.btn_inquire).performClick();
        // The range of three to two days back must give a pie with only healthy assets.
        waitFor("pie for the dates", () -> "健康=3".equals(slices(inner))); // no host alarmed three and two days ago
    }

    @Test
    public void integratedPie() {
        AssetsIntegratedActivity a = report(R.id.rl_assets_integrated, AssetsIntegratedActivity.class);
        choose(a, R.id.tv_company, 0);
        choose(a, R.id.tv_resource, 0);
        a.findViewById(R.id.btn_inquire).performClick();
        PieChart inner = (PieChart) a.findViewById(R.id.innerPie), outer = (PieChart) a.findViewById(R.id.outterPie);
        waitFor("pie", () -> inner.getData() != null);
        // The inner pie has one slice per operating system.
        assertEquals("Windows Server 2012=1,CentOS 7.4=1,Red Hat 7.2=1", slices(inner));
        // The outer pie splits each system by its state, so the slices pair with the inner ones.
        assertEquals("Windows Server 2012-正常=1,CentOS 7.4-告警=1,Red Hat 7.2-告警=1", slices(outer));
    }

    @Test
    public void performanceBars() {
        AssetsPerformanceActivity a = report(R.id.rl_assets_performance, AssetsPerformanceActivity.class);
        choose(a, R.id.tv_company, 0);
        choose(a, R.id.tv_asset_type, 0);
        choose(a, R.id.tv_asset_index, 0);
        a.findViewById(R.id.btn_inquire).performClick();
        BarChart bars = (BarChart) a.findViewById(R.id.barchart);
        waitFor("bars", () -> bars.getData() != null);
        // One bar per resource of type 1 for tenant "1001", the tenant the first company item is
        // expected to select.
        assertEquals(server.store.where("resources", r -> r.getIntValue("type") == 1 && "1001".equals(r.getString("tenantId"))).size(), entries(bars));
    }

    @Test
    public void linkStackedBars() {
        LinkPerformanceActivity a = report(R.id.rl_link_performance, LinkPerformanceActivity.class);
        choose(a, R.id.tv_company, 0);
        // Flow item 2 selects the third flow option in its wheel.
        choose(a, R.id.tv_flow, 2);
        choose(a, R.id.tv_top, 0);
        a.findViewById(R.id.btn_inquire).performClick();
        HorizontalBarChart bars = (HorizontalBarChart) a.findViewById(R.id.horizontalBarChart);
        waitFor("bars", () -> bars.getData() != null);
        assertEquals(2, entries(bars));
        // The bars are stacked: each entry holds two values.
        assertEquals(2, ((BarEntry) ((DataSet<?>) bars.getData().getDataSetByIndex(0)).getEntryForIndex(0)).getYVals().length);
    }

    @Test
    public void workOrderPie() {
        WorkOrderActivity a = report(R.id.rl_work_order, WorkOrderActivity.class);
        choose(a, R.id.tv_team, 0);
        a.findViewById(R.id.btn_inquire).performClick();
        PieChart inner = (PieChart) a.findViewById(R.id.innerPie);
        waitFor("pie", () -> inner.getData() != null);
        // Only checks that the team's work order pie has at least one slice.
        assertTrue(slices(inner).length() > 0);
    }

    @Test
    public void trendLineCharts() {
        openTab();
        // The trend page is the tab's fourth page; the server response report opens from it.
        page(3, TrendAnalysisFragment.class).findViewById(R.id.rl_server_respone).performClick();
        ServerResponeTrendActivity a = next(main, ServerResponeTrendActivity.class);
        choose(a, R.id.tv_company, 0);
        choose(a, R.id.tv_server, 0);
        // Dates run from yesterday to today, both inside the year wheel's range.
        date(a, R.id.tv_start_date, LocalDate.now().minusDays(1).toString());
        date(a, R.id.tv_end_date, LocalDate.now().toString());
        a.findViewById(R.id.btn_inquire).performClick();
        ListView charts = (ListView) a.findViewById(R.id.listview);
        waitFor("server charts", () -> charts.getAdapter() != null);
        // One chart row per metric of resource 1, the server the first item is expected to select.
        assertEquals(server.store.find("resources", "id", 1).getJSONArray("metrics").size(), charts.getAdapter().getCount());
        // The tab stays open underneath, so the firewall report opens from the same page.
        page(3, TrendAnalysisFragment.class).findViewById(R.id.rl_firewall_perform).performClick();
        FirewallPerformanceTrendActivity f = next(main, FirewallPerformanceTrendActivity.class);
        choose(f, R.id.tv_company, 0);
        choose(f, R.id.tv_server, 0);
        // This query is sent without picking dates.
        f.findViewById(R.id.btn_inquire).performClick();
        ListView fcharts = (ListView) f.findViewById(R.id.listview);
        waitFor("firewall charts", () -> fcharts.getAdapter() != null);
        // One chart row per metric of resource 6, the firewall the first item is expected to
        // select.
        assertEquals(server.store.find("resources", "id", 6).getJSONArray("metrics").size(), fcharts.getAdapter().getCount());
    }
}
