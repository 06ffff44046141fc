package com.bm.cown.monitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.ServerTest;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.fragment.OperationScreensTest;
import com.bm.cown.monitor.bean.AssetsHealthScreen;
import com.bm.cown.monitor.statistics.AssetsHealthActivity;
import com.bm.cown.util.SPUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Monitor tab's jobs against the replacement server, signed in as a user with roles 1, 3 and 4. */
public class MonitorTabTest extends ServerTest {
    private FragmentActivity host;

    private <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClassName("com.bm.cown", c.getName())).setup().get();
    }

    private Fragment show(Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static ListView list(Activity a) { return ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView(); }

    private static Object call(Object o, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = o.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(o, args);
    }

    @Test
    public void monitorTab() throws Exception {
        UserInfo u = new UserInfo();
        u.setUser_id("1");
        MainApplication.getInstance().setUser(u);
        MainApplication.getInstance().isLogin = true;
        SPUtil.put(MainApplication.getInstance(), "user_id", "1");
        SPUtil.put(MainApplication.getInstance(), "role_id", "1,3,4");
        host = Robolectric.buildActivity(OperationScreensTest.Host.class).setup().get();

        final TextView badge = (TextView) show(new MonitorFragment()).getView().findViewById(R.id.tv_nav_msg_unread);
        waitFor("unread badge", () -> badge.getText().length() > 0);
        final GridView grid = (GridView) show(new OverallMonitorFragment()).getView().findViewById(R.id.gridview);
        waitFor("type grid", () -> grid.getAdapter() != null);
        assertEquals(7, grid.getAdapter().getCount());

        final DeviceListActivity devices = start(DeviceListActivity.class, new Intent().putExtra("monitorType", 1).putExtra("monitorTypeName", "服务器"));
        waitFor("device list", () -> list(devices).getCount() > 2);
        list(devices).performItemClick(null, 1, 1);
        final RunningStateActivity state = start(RunningStateActivity.class, shadowOf(devices).getNextStartedActivity());
        waitFor("quota rows", () -> ((LinearLayout) state.findViewById(R.id.ll_base_config)).getChildCount() > 0);
        state.findViewById(R.id.rl_configuration).performClick();
        ConfigurationIndexActivity config = start(ConfigurationIndexActivity.class, shadowOf(state).getNextStartedActivity());
        waitFor("config rows", () -> ((LinearLayout) config.findViewById(R.id.ll_monitor_config)).getChildCount() > 0);
        state.findViewById(R.id.rl_performance).performClick();
        final PerformanceIndexActivity perf = start(PerformanceIndexActivity.class, shadowOf(state).getNextStartedActivity());
        waitFor("performance chart", () -> ((LineChart) perf.findViewById(R.id.chart1)).getData() != null);

        final AlarmInfoFragment alarms = (AlarmInfoFragment) show(new AlarmInfoFragment());
        alarms.setUserVisibleHint(true);
        final ListView alarmList = ((PullToRefreshListView) alarms.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitFor("alarm list", () -> alarmList.getCount() > 2);
        alarmList.performItemClick(null, 1, 1);
        final AlarmInfoActivity info = start(AlarmInfoActivity.class, shadowOf(host).getNextStartedActivity());
        final TextView alarmState = (TextView) info.findViewById(R.id.tv_alarm_state);
        waitFor("alarm detail", () -> "待确认".contentEquals(alarmState.getText()));
        call(info, "clearAlarm", new Class<?>[0]);
        waitFor("alarm cleared", () -> "已消除".contentEquals(alarmState.getText()));

        final AlarmInfoActivity info2 = start(AlarmInfoActivity.class, new Intent().putExtra("alarmId", 2));
        waitFor("second alarm", () -> "待确认".contentEquals(((TextView) info2.findViewById(R.id.tv_alarm_state)).getText()));
        info2.findViewById(R.id.btn_trans_order).performClick();
        final TurnToWorkOrderActivity order = start(TurnToWorkOrderActivity.class, shadowOf(info2).getNextStartedActivity());
        waitFor("order contact", () -> ((TextView) order.findViewById(R.id.al_contact_v)).getText().length() > 0);
        File jpg = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = jpg.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        order.onActivityResult(0, 1004, new Intent().putExtra("extra_result_items", items));
        ((EditText) order.findViewById(R.id.al_ordert_v)).setText("数据库不通");
        ((EditText) order.findViewById(R.id.al_orderdesc_v)).setText("请尽快处理");
        ((RadioGroup) order.findViewById(R.id.al_phy_rg)).check(R.id.phy2);
        waitFor("picture uploaded", () -> { try { return !((ArrayList<?>) getField(order, "fileIdList")).isEmpty(); } catch (Exception e) { return false; } });
        call(order, "saveOrder", new Class<?>[]{int.class}, 1);
        waitFor("order sent", order::isFinishing);
        assertEquals("派工单成功！", ShadowToast.getTextOfLatestToast());

        show(new OverallAnalysisFragment()).getView().findViewById(R.id.rl_assets_health).performClick();
        waitFor("health screens", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent hi = shadowOf(host).getNextStartedActivity();
        final AssetsHealthActivity health = start(AssetsHealthActivity.class, hi);
        AssetsHealthScreen.DataBean.Result1BeanX.Result1Bean res = ((AssetsHealthScreen) hi.getParcelableExtra("screen")).getData().getResult1().get(0).getResult1().get(0);
        call(health, "loadData", new Class<?>[]{int.class, int.class}, res.getScreenID(), res.getParentID());
        waitFor("health pie", () -> ((PieChart) health.findViewById(R.id.innerPie)).getData() != null);

        final AlarmNoticeActivity notices = start(AlarmNoticeActivity.class, new Intent());
        waitFor("alarm notices", () -> list(notices).getCount() > 2);
    }

    private static Object getField(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
