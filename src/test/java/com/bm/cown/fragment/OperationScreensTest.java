/*
 * Drives the Operation tab, MainActivity's fourth radio, against the stub server's store. It
 * covers the overview counts, filtering and paging of the order, alert and team lists, and an
 * order's path from draft or alarm through dispatch, handling and confirmation, plus team editing
 * and member profiles. Each test first calls tab, which logs in, empties the started-activity
 * queue and waits for OperationFragment's child pages; page then finds a page by class. Screens
 * that a click would start are built from the captured intent by start, and picker results are
 * handed back with receiveResult, so no real activity stack is needed. Outcomes are checked in
 * server.store, mostly by orderStatus and the fields the screen wrote.
 */
package com.bm.cown.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.MainActivity;
import com.bm.cown.R;
import com.bm.cown.StartedApp;
import com.bm.cown.activity.AddTeamActivity;
import com.bm.cown.activity.AlertDetailActivity;
import com.bm.cown.activity.MemberInfoActivity;
import com.bm.cown.activity.TeamInfoActivity;
import com.bm.cown.activity.TeamManagerActivity;
import com.bm.cown.activity.TeamUserListActivity;
import com.bm.cown.activity.WOBigImageActivity;
import com.bm.cown.activity.WOAddOrderA;
import com.bm.cown.activity.WOManagerDetailA;
import com.bm.cown.bean.TeamListBean;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.bean.yu.WOQueryModel;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;
import com.bm.cown.widget.wheel.MyWheelView;
import com.github.mikephil.charting.charts.PieChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Operation tab's jobs, from MainActivity's fourth tab, against the replacement server. */
public class OperationScreensTest extends StartedApp {

    /**
     * Set by tab and read by page, open, openTeam and started(main), so tab must run first in
     * every test.
     */
    private MainActivity main;

    /** Logs in with this phone, opens the fourth tab and waits for its four pages. */
    private void tab(String phone) {
        // Granted on the application's shadow before login, so permission checks for
        // READ_PHONE_STATE made during the flow see it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // After login, the empty while loop pops every queued started-activity intent from the
        // application shadow, so later intent checks see only this test's clicks.
        login(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        main = main();
        main.findViewById(R.id.main_radio4).performClick();
        // page returns null until a child fragment has a view, so this waits on the pages' views
        // being created.
        waitFor("four pages", () -> page(WOManagerF.class) != null && page(TeamManagerF.class) != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof OperationFragment) for (Fragment p : f.getChildFragmentManager().getFragments())
                if (c.isInstance(p) && p.getView() != null) return (T) p;
        return null;
    }

    private static ListView list(View root, int id) { return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView(); }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /**
     * Depth-first, the root first and children in index order, so the collected list follows
     * layout order, which pick relies on.
     */
    private static <T extends View> void views(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), c, out);
    }

    /** Sets the latest picker dialog's wheels to these items and presses 确定. */
    private static void pick(int... items) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<WheelVerticalView> wheels = new ArrayList<>();
        views(d.getWindow().getDecorView(), WheelVerticalView.class, wheels);
        // The i-th item goes to the i-th wheel in layout order; more items than wheels throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < items.length; i++) wheels.get(i).setCurrentItem(items[i]);
        List<Button> buttons = new ArrayList<>();
        views(d.getWindow().getDecorView(), Button.class, buttons);
        // Every button labelled 确定 is clicked.
        for (Button b : buttons) if ("确定".contentEquals(b.getText())) b.performClick();
    }

    /** The started activity of this intent, as the app starts it. */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        // A wrong target fails here, before the screen is built; setup then runs create, start,
        // postCreate, resume and visible.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void tabShowsFourPagesAndTheCounts() {
        tab("13800000003");
        View overview = page(OpOverviewFragment.class).getView();
        // Orders with a non-zero alarmId count as alarm orders and the rest as manual. For
        // example, 10 stored orders with 3 alarm orders should read 3 and 7.
        long alarmOrders = server.store.where("orders", w -> w.getIntValue("alarmId") != 0).size();
        waitFor("order counts", () -> text(overview, R.id.tv_alarm_order).equals("" + alarmOrders));
        assertEquals("" + (server.store.list("orders").size() - alarmOrders), text(overview, R.id.tv_manual_wo));
    }

    @Test
    public void orderListFiltersAndPages() throws Exception {
        LocalDate today = LocalDate.now(java.time.ZoneId.of("GMT+08:00")); // the list's date picker counts days in GMT+8
        for (int i = 0; i < 12; i++) {
            // Order 8 is cloned twelve times with orderIds 20 to 31; only the copies are changed,
            // not order 8.
            JSONObject w = (JSONObject) server.store.find("orders", "orderId", 8).clone();
            w.put("orderId", 20 + i);
            w.put("orderTaskId", "GD20261216" + (20 + i));
            // i from 0 to 3 gives createTime today at hours 00 to 03, for example i = 2 gives "
            // 02:00:00". The other eight keep order 8's createTime.
            if (i < 4) w.put("createTime", today + " 0" + i + ":00:00"); // four of them today
            server.store.list("orders").add(w);
        }
        tab("13800000003");
        View wo = page(WOManagerF.class).getView();
        PullToRefreshListView ptr = (PullToRefreshListView) wo.findViewById(R.id.pull_refresh_list);
        // The first load shows nine rows, the next page brings 19, and a refresh drops back to
        // nine.
        awaitRows(ptr, 9);
        pull(ptr, true);
        awaitRows(ptr, 19);
        pull(ptr, false);
        awaitRows(ptr, 9);
        ((EditText) wo.findViewById(R.id.al_search_edit)).setText("网络");
        wo.findViewById(R.id.al_search_btn).performClick();
        awaitRows(ptr, 1);
        ((EditText) wo.findViewById(R.id.al_search_edit)).setText("");
        wo.findViewById(R.id.al_btn1).performClick();
        // Item 1 of the first filter's wheel leaves three rows; item 3 of the second filter then
        // leaves two.
        pick(1);
        awaitRows(ptr, 3);
        wo.findViewById(R.id.al_btn2).performClick();
        pick(3);
        awaitRows(ptr, 2);
        // For day of year 40, from is 38, and items 38 and 39 are picked. On day 1, from is 0, so
        // the range never starts before the wheel's first item.
        int from = today.getDayOfYear() - (today.getDayOfYear() == 1 ? 1 : 2); // two days of this year, with today
        wo.findViewById(R.id.al_btn3).performClick();
        pick(from, from + 1);
        // The range holds today, when the four clones were dated, and four rows are expected.
        awaitRows(ptr, 4);
        wo.findViewById(R.id.al_btn4).performClick();
        // al_btn4 brings the list back to the unfiltered count of nine.
        awaitRows(ptr, 9);
    }

    @Test
    public void ordersOpenTheirStatesPage() {
        tab("13800000002");
        PullToRefreshListView ptr = (PullToRefreshListView) page(WOManagerF.class).getView().findViewById(R.id.pull_refresh_list);
        // The list of user 2 is expected to show exactly the orders user 2 created.
        int n = server.store.where("orders", w -> "2".equals(w.getString("creatorId"))).size();
        awaitRows(ptr, n);
        // Indexed by orderStatus 0 to 5; statuses 4 and 5 both open WODetailF.
        Class<?>[] pages = {WOUnPostF.class, WOUnDispatchF.class, WOUnhandleF.class, WOUnConfirmedF.class, WODetailF.class, WODetailF.class};
        ListView l = ptr.getRefreshableView();
        // Rows run from 1 to n because position 0 is the header.
        for (int row = 1; row <= n; row++) {
            l.performItemClick(null, row, row);
            Intent in = started(main);
            // The status is looked up in the store by the orderTaskId carried in the intent, so
            // the check holds whatever order the list shows its rows in.
            int status = server.store.find("orders", "orderTaskId", ((WOOrderDetailModel) in.getSerializableExtra("objParam")).getData().getOrderTaskId()).getIntValue("orderStatus");
            WOManagerDetailA d = start(WOManagerDetailA.class, in);
            assertEquals(pages[status], d.getSupportFragmentManager().findFragmentById(R.id.root_wo_detail_fragment).getClass());
        }
    }

    @Test
    public void newOrderGoesToAPerson() throws Exception {
        tab("13800000003");
        page(WOManagerF.class).getView().findViewById(R.id.al_order_add).performClick();
        WOAddOrderA a = start(WOAddOrderA.class, started(main));
        a.findViewById(R.id.al_send_btn).performClick();
        // Sending an empty form is refused before anything else, with the missing-topic toast.
        assertEquals("请输入工单主题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.wo_un_handle_theme_edit)).setText("机房空调漏水");
        ((EditText) a.findViewById(R.id.wo_al_orderdesc_v)).setText("二号机房空调滴水");
        ((RadioGroup) a.findViewById(R.id.al_phy_rg)).check(R.id.phy1);
        attach(a, 1);
        a.findViewById(R.id.al_send_btn).performClick();
        // A filled form with an attachment is still refused until it is assigned.
        assertEquals("请先分配", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.wo_dispatch_personal).performClick();
        pickPeople(a, "张");
        a.findViewById(R.id.al_send_btn).performClick();
        confirm();
        waitFor("sent", a::isFinishing);
        JSONObject w = server.store.find("orders", "orderTopic", "机房空调漏水");
        // Sent to a person, the order lands in status 2 assigned to user 4, the first match for 张.
        // Its priority is 1 from phy1, and orderFiles holds one uploaded file id.
        assertEquals(2, w.getIntValue("orderStatus"));
        assertEquals("4", w.getString("assignId"));
        assertEquals(1, w.getIntValue("orderPriority"));
        assertEquals(1, JSON.parseArray(w.getString("orderFiles")).size());
    }

    @Test
    public void draftFromAnAlarmIsSent() {
        tab("13800000002");
        WOManagerDetailA a = open(10);
        TextView device = (TextView) a.findViewById(R.id.wo_detail_un_post_alert_dv).findViewById(R.id.wo_detail_content);
        // Editing waits for the alarm's device text, so the draft's data has loaded and does not
        // overwrite the typed topic.
        waitFor("alarm shown", () -> device.length() > 0);
        ((EditText) a.findViewById(R.id.wo_un_handle_theme_edit)).setText("Tomcat堆内存持续偏高");
        a.findViewById(R.id.al_send_btn).performClick();
        confirm();
        waitFor("sent", a::isFinishing);
        JSONObject w = server.store.find("orders", "orderId", 10);
        // Sending the draft moves order 10 to status 1 with the new topic.
        assertEquals(1, w.getIntValue("orderStatus"));
        assertEquals("Tomcat堆内存持续偏高", w.getString("orderTopic"));
    }

    @Test
    public void dispatcherAssignsATeam() {
        tab("13800000003");
        WOManagerDetailA a = open(8);
        // ll_show must be visible for user 3, whose screen offers dispatch.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_show).getVisibility());
        a.findViewById(R.id.wo_dispatch_team).performClick();
        // The request intent is kept so receiveResult can route the picker's result back to the
        // same request.
        Intent pickIn = started(a);
        TeamManagerActivity teams = start(TeamManagerActivity.class, pickIn);
        ListView l = (ListView) teams.findViewById(R.id.list_contact);
        waitFor("teams", () -> l.getCount() > 0);
        ((EditText) teams.findViewById(R.id.et_search)).setText("服务器");
        // After the search text is set, position 0 is the first team matching 服务器, which the
        // stored assignId shows to be team 2.
        l.performItemClick(null, 0, 0);
        teams.findViewById(R.id.topview_top_txt_right).performClick();
        shadowOf(a).receiveResult(pickIn, shadowOf(teams).getResultCode(), shadowOf(teams).getResultIntent());
        a.findViewById(R.id.wo_confirm_btn).performClick();
        confirm();
        waitFor("dispatched", a::isFinishing);
        JSONObject w = server.store.find("orders", "orderId", 8);
        // Dispatch to a team moves order 8 to status 2 with assignId "2".
        assertEquals(2, w.getIntValue("orderStatus"));
        assertEquals("2", w.getString("assignId"));
    }

    @Test
    public void engineerSubmitsTheHandling() throws Exception {
        tab("13800000004");
        WOManagerDetailA a = open(3);
        ListView l = list(page(WOManagerF.class).getView(), R.id.pull_refresh_list);
        // Every order row user 4 sees must already be in status 2 or later; headers and other
        // items are skipped by the instanceof check.
        for (int i = 0; i < l.getCount(); i++)
            if (l.getItemAtPosition(i) instanceof WOQueryModel.DataEntity.ResultEntity)
                assertTrue(((WOQueryModel.DataEntity.ResultEntity) l.getItemAtPosition(i)).getOrderStatus() >= 2);
        View desc = a.findViewById(R.id.wo_un_handle_alert_handle_des);
        assertEquals(View.VISIBLE, desc.getVisibility());
        ((EditText) desc.findViewById(R.id.wo_al_orderdesc_v)).setText("更换交换机端口后恢复");
        attach(a, 2);
        // After attaching two images, slot 2 is tagged with the second uploaded file's id.
        int kept = (Integer) a.findViewById(R.id.al_dl_iv2).getTag();
        // Removing the first attachment leaves only that second id, which orderResolveFiles must
        // then hold alone.
        a.findViewById(R.id.al_dl_x1).performClick();
        a.findViewById(R.id.al_send_btn).performClick();
        confirm();
        waitFor("submitted", a::isFinishing);
        JSONObject w = server.store.find("orders", "orderId", 3);
        // Submitting the handling moves order 3 to status 3.
        assertEquals(3, w.getIntValue("orderStatus"));
        assertEquals("[" + kept + "]", w.getString("orderResolveFiles"));
    }

    @Test
    public void ownerConfirmsTheResult() {
        tab("13800000002");
        WOManagerDetailA a = open(5);
        // The two choices on the confirmation form end up stored as satisfied 2, with the typed
        // opinion and status 4.
        a.findViewById(R.id.wo_problem_status2).performClick();
        a.findViewById(R.id.wo_agree_normal).performClick();
        ((EditText) a.findViewById(R.id.wo_detail_unconfirmed_advice).findViewById(R.id.wo_al_orderdesc_v)).setText("按时完成");
        a.findViewById(R.id.wo_detail_unconfirmed_btn).findViewById(R.id.wo_confirm_btn).performClick();
        confirm();
        waitFor("confirmed", a::isFinishing);
        JSONObject w = server.store.find("orders", "orderId", 5);
        assertEquals(4, w.getIntValue("orderStatus"));
        assertEquals(2, w.getIntValue("satisfied"));
        assertEquals("按时完成", w.getString("opinion"));
    }

    @Test
    public void finishedOrderShowsItsAttachmentFullSize() {
        tab("13800000002");
        WOManagerDetailA a = open(6);
        View att = a.findViewById(R.id.wo_detail_finish_wo_des_attach).findViewById(R.id.attachment1);
        // A tag of 1 on the view means attachment file 1 has been bound to it.
        waitFor("attachment", () -> Integer.valueOf(1).equals(att.getTag()));
        att.performClick();
        WOBigImageActivity big = start(WOBigImageActivity.class, started(a));
        // A BitmapDrawable on iv_big shows the full-size image was decoded.
        waitFor("full size", () -> ((ImageView) big.findViewById(R.id.iv_big)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void alertListFiltersAndPages() throws Exception {
        tab("13800000003");
        View al = page(AlertManagerF.class).getView();
        PullToRefreshListView ptr = (PullToRefreshListView) al.findViewById(R.id.al_listview);
        // Ten alerts on page 1, 14 after the next page, and ten again after a refresh.
        awaitRows(ptr, 10);
        pull(ptr, true);
        awaitRows(ptr, 14);
        pull(ptr, false);
        awaitRows(ptr, 10);
        // Unlike the order list, the alert dates use the default zone.
        LocalDate today = LocalDate.now();
        al.findViewById(R.id.al_btn3).performClick();
        // The four wheels take zero-based start month, start day, end month and end day, all set
        // to today.
        wheels(today.getMonthValue() - 1, today.getDayOfMonth() - 1, today.getMonthValue() - 1, today.getDayOfMonth() - 1);
        awaitRows(ptr, 3); // today's alarms 1, 2 and 14
        al.findViewById(R.id.al_btn1).performClick();
        // A single item sets only the one wheel; the counts expected after each filter are six and
        // then three.
        wheels(0);
        awaitRows(ptr, 6);
        al.findViewById(R.id.al_btn2).performClick();
        wheels(1);
        awaitRows(ptr, 3);
        ((EditText) al.findViewById(R.id.al_search_edit)).setText("服务器");
        al.findViewById(R.id.al_search_btn).performClick();
        // The search for 服务器 expects four rows.
        awaitRows(ptr, 4);
        ptr.getRefreshableView().performItemClick(null, 1, 1);
        Intent in = started(main);
        // Position 1 is the first alert row, and its tap passes alarmId 1.
        assertEquals(1, in.getIntExtra("alarmId", 0));
        start(AlertDetailActivity.class, in);
    }

    @Test
    public void alertBecomesAnOrder() throws Exception {
        tab("13800000003");
        ListView l = list(page(AlertManagerF.class).getView(), R.id.al_listview);
        waitFor("alerts", () -> l.getCount() > 2);
        l.performItemClick(null, 1, 1);
        // The controller is kept so the screen can be paused, stopped and destroyed after it
        // finishes.
        ActivityController<AlertDetailActivity> screen = Robolectric.buildActivity(AlertDetailActivity.class, started(main)).setup();
        AlertDetailActivity a = screen.get();
        waitFor("alarm detail", () -> ((TextView) a.findViewById(R.id.al_dev_v)).length() > 0);
        a.findViewById(R.id.al_send_btn).performClick();
        // The order form is a second fragment; its al_order_v is filled once the form's data
        // arrives.
        waitFor("order form", () -> a.getSupportFragmentManager().getFragments().size() == 2
                && ((TextView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.al_order_v)).length() > 0);
        View two = a.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) two.findViewById(R.id.al_ordert_v)).setText("数据库服务器宕机");
        ((EditText) two.findViewById(R.id.al_orderdesc_v)).setText("请立即处理");
        ((RadioGroup) two.findViewById(R.id.al_phy_rg)).check(R.id.phy1);
        attach(a, 1);
        Fragment twoF = a.getSupportFragmentManager().getFragments().get(1);
        // attach skips its slot check when the slot view is absent, so the form's own fileIdList
        // is polled until it holds the uploaded id.
        Field ids = twoF.getClass().getDeclaredField("fileIdList");
        ids.setAccessible(true);
        waitFor("upload reply", () -> { try { return ((List<?>) ids.get(twoF)).size() == 1; } catch (IllegalAccessException e) { throw new RuntimeException(e); } });
        two.findViewById(R.id.al_send_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("order sent", a::isFinishing);
        screen.pause().stop().destroy();
        JSONObject w = server.store.find("orders", "orderTopic", "数据库服务器宕机");
        // The order created from alarm 1 keeps alarmId 1, starts in status 1 and has one file.
        assertEquals(1, w.getIntValue("orderStatus"));
        assertEquals(1, w.getIntValue("alarmId"));
        assertEquals(1, JSON.parseArray(w.getString("orderFiles")).size());
    }

    @Test
    public void teamsAreSearchedAndCreated() {
        tab("13800000003");
        View team = page(TeamManagerF.class).getView();
        PullToRefreshListView ptr = (PullToRefreshListView) team.findViewById(R.id.pull_refresh_list);
        // Three teams in total; the search for 服务器 leaves one, and al_all_btn shows all three
        // again.
        awaitRows(ptr, 3);
        ((EditText) team.findViewById(R.id.al_search_edit)).setText("服务器");
        team.findViewById(R.id.al_search_btn).performClick();
        awaitRows(ptr, 1);
        team.findViewById(R.id.al_all_btn).performClick();
        awaitRows(ptr, 3);
        team.findViewById(R.id.al_team_add).performClick();
        AddTeamActivity add = start(AddTeamActivity.class, started(main));
        ((EditText) add.findViewById(R.id.et_team_name)).setText("数据库运维组");
        ((EditText) add.findViewById(R.id.et_team_desc)).setText("负责数据库巡检");
        add.onBackPressed();
        // Back with unsaved input shows a dialog instead of finishing; its negative button keeps
        // the screen open.
        assertFalse(add.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_negative).performClick();
        add.findViewById(R.id.btn_add_member).performClick();
        pickPeople(add, "李");
        add.findViewById(R.id.btn_save).performClick();
        confirm();
        waitFor("saved", add::isFinishing);
        // Picking the first match for 李 adds user 3 as the only member.
        assertEquals("[\"3\"]", server.store.find("teams", "groupName", "数据库运维组").getJSONArray("members").toJSONString());
    }

    @Test
    public void teamIsEditedUpToItsSizeAndDeleted() {
        tab("13800000003");
        TeamInfoActivity info = openTeam("安全巡检组");
        info.findViewById(R.id.btn_add_member).performClick();
        pickPeople(info, "王", "李");
        // Adding two people is refused with the three-member limit toast, while adding one is
        // accepted and the team ends with three members.
        assertEquals("团队最多只能添加3人", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.btn_add_member).performClick();
        pickPeople(info, "李");
        info.findViewById(R.id.btn_save_team).performClick();
        confirm();
        waitFor("saved", info::isFinishing);
        assertEquals(3, server.store.find("teams", "groupName", "安全巡检组").getJSONArray("members").size());
        TeamInfoActivity other = openTeam("服务器运维组");
        other.findViewById(R.id.btn_delete_team).performClick();
        confirm();
        waitFor("deleted", other::isFinishing);
        // find returns null once the team is gone from the store.
        assertNull(server.store.find("teams", "groupName", "服务器运维组"));
    }

    @Test
    public void memberProfileShowsTheirPies() {
        tab("13800000003");
        page(TeamManagerF.class).getView().findViewById(R.id.al_team_add).performClick();
        AddTeamActivity add = start(AddTeamActivity.class, started(main));
        add.findViewById(R.id.btn_add_member).performClick();
        TeamUserListActivity people = start(TeamUserListActivity.class, started(add));
        ListView l = (ListView) people.findViewById(R.id.list_contact);
        // The person list holds four people before the search.
        waitFor("people", () -> l.getCount() == 4);
        ((EditText) people.findViewById(R.id.et_search)).setText("张");
        // In this flow, tapping a person opens the profile, whereas pickPeople ticks the checkbox
        // instead.
        l.performItemClick(null, 0, 0);
        MemberInfoActivity m = start(MemberInfoActivity.class, started(people));
        // Pie data appears only after the member's statistics have loaded.
        waitFor("pies", () -> ((PieChart) m.findViewById(R.id.solve_pie)).getData() != null);
        assertEquals("张伟", ((TextView) m.findViewById(R.id.tv_member_name)).getText().toString());
    }

    /** Opens the team row with this name from the team page. */
    private TeamInfoActivity openTeam(String name) {
        ListView l = list(page(TeamManagerF.class).getView(), R.id.pull_refresh_list);
        // A row index above 0 is required: position 0 is the header, and -1 means the name is not
        // listed yet.
        waitFor("team " + name, () -> teamRow(l, name) > 0);
        l.performItemClick(null, teamRow(l, name), 0);
        return start(TeamInfoActivity.class, started(main));
    }

    /**
     * Returns the first position holding a team with this exact group name, or -1; header and
     * other items fail the instanceof check.
     */
    private static int teamRow(ListView l, String name) {
        for (int i = 0; i < l.getCount(); i++)
            if (l.getItemAtPosition(i) instanceof TeamListBean.DataBean.ResultBean
                    && name.equals(((TeamListBean.DataBean.ResultBean) l.getItemAtPosition(i)).getGroupName())) return i;
        return -1;
    }

    /** In the person picker the screen started: ticks the first person matching each text, confirms and hands the result back. */
    private static void pickPeople(Activity from, String... names) {
        Intent in = started(from);
        TeamUserListActivity people = start(TeamUserListActivity.class, in);
        ListView l = (ListView) people.findViewById(R.id.list_contact);
        waitFor("people", () -> l.getCount() > 0);
        EditText search = (EditText) people.findViewById(R.id.et_search);
        for (String n : names) {
            search.setText(n);
            // Position 0 after the search text is set is taken as the first match; the row view is
            // built straight from the adapter, and its checkbox is clicked.
            l.getAdapter().getView(0, null, l).findViewById(R.id.cb_select_user).performClick();
        }
        people.findViewById(R.id.topview_top_txt_right).performClick();
        // Passing the original intent lets receiveResult find the request code that the picker was
        // started with.
        shadowOf(from).receiveResult(in, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
    }

    /** Sets the latest wheel dialog's wheels to these items and presses 确定. */
    private static void wheels(int... items) {
        Dialog d = ShadowDialog.getLatestDialog();
        // One item means the single-wheel dialog; otherwise the first items.length of the four
        // wheel ids are set, and more than four items would throw.
        int[] ids = items.length == 1 ? new int[]{R.id.wheelview} : new int[]{R.id.wheelview1, R.id.wheelview2, R.id.wheelview3, R.id.wheelview4};
        for (int i = 0; i < items.length; i++) ((MyWheelView) d.findViewById(ids[i])).setCurrentItem(items[i]);
        d.findViewById(R.id.wok).performClick();
    }

    /** Opens the list row of this order and the detail screen its tap starts. */
    private WOManagerDetailA open(int orderId) {
        ListView l = list(page(WOManagerF.class).getView(), R.id.pull_refresh_list);
        waitFor("order " + orderId, () -> row(l, orderId) > 0);
        l.performItemClick(null, row(l, orderId), 0);
        return start(WOManagerDetailA.class, started(main));
    }

    /**
     * Same lookup as teamRow, but matching the int orderId.
     */
    private static int row(ListView l, int orderId) {
        for (int i = 0; i < l.getCount(); i++)
            if (l.getItemAtPosition(i) instanceof WOQueryModel.DataEntity.ResultEntity
                    && ((WOQueryModel.DataEntity.ResultEntity) l.getItemAtPosition(i)).getOrderId() == orderId) return i;
        return -1;
    }

    private static void confirm() {
        // Clicks the positive button of the latest dialog built from the core dialog layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_positive).performClick();
    }

    /** Picks n new JPEGs through the screen's 上传 button and waits for their uploads. */
    private static void attach(Activity a, int n) throws Exception {
        // Baseline count, so the wait below only looks for this call's uploads.
        int files = server.store.list("woFiles").size();
        a.findViewById(R.id.al_file_btn).performClick();
        Intent in = started(a);
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each image is a 20x20 bitmap compressed to a temporary JPEG at quality 90.
            File jpg = File.createTempFile("pic", ".jpg");
            try (FileOutputStream out = new FileOutputStream(jpg)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            item.path = jpg.getPath();
            items.add(item);
        }
        // Stands in for the image picker's reply, with RESULT_CODE_ITEMS and the list of items.
        shadowOf(a).receiveResult(in, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The slot of the n-th image: n = 1 gives al_dl_iv1 and n = 2 gives al_dl_iv2. An n
        // outside 1 to 5 throws ArrayIndexOutOfBoundsException.
        int slot = new int[]{R.id.al_dl_iv1, R.id.al_dl_iv2, R.id.al_dl_iv3, R.id.al_dl_iv4, R.id.al_dl_iv5}[n - 1];
        View v = a.findViewById(slot);
        // The store must hold n new files. If the slot exists, its tag must also equal the id of
        // the last file stored, at index files + n - 1, with the tag compared as a long.
        waitFor("upload", () -> server.store.list("woFiles").size() == files + n && (v == null || v.getTag() instanceof Number
                && server.store.list("woFiles").getJSONObject(files + n - 1).get("id").equals(((Number) v.getTag()).longValue())));
    }

    /** The next activity this one started (waiting for the reply that starts it). */
    private static Intent started(Activity a) {
        // peek does not consume the intent, so the wait can poll; get then removes it from the
        // queue.
        waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void awaitRows(PullToRefreshListView ptr, int n) {
        ListView l = ptr.getRefreshableView();
        // Data rows are the count minus header and footer views; for example, 11 items with one
        // header and one footer make nine rows.
        waitFor(n + " rows", () -> l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() == n);
    }

    /** Pulls the list down (refresh) or up (next page) as a finished drag does. */
    @SuppressWarnings("unchecked")
    private static void pull(PullToRefreshListView ptr, boolean up) throws Exception {
        // Calls the registered OnRefreshListener2 directly, without the gesture or the list's
        // mode. If no such listener was registered, the null field ends in a NullPointerException.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
        // up set to true asks for the next page, and false asks for a refresh.
        if (up) l.onPullUpToRefresh(ptr);
        else l.onPullDownToRefresh(ptr);
    }
}
