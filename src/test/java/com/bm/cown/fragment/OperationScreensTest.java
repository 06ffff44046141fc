package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.ServerTest;
import com.bm.cown.activity.AlertDetailActivity;
import com.bm.cown.activity.WOManagerDetailA;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.yu.WOOrderDetailModel;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.AbstractFragmentFactory;
import com.bm.cown.util.SPUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class OperationScreensTest extends ServerTest {
    static final String DETAIL = "{resCode:'0',data:{orderTaskId:'T1',orderTopic:'网络故障',orderDesc:'描述',orderPriority:2,connectPeople:'张伟',connectTel:'13800000004',orderAddress:'地址',cuntomerPeople:'王小明',cuntomerTel:'13800000002',cuntomerAddress:'客户地址',orderFiles:'[]',orderResolveFiles:'[]',orderHandlerDes:'',orderCustomerOpinion:'',orderIsSolve:1,orderSatisfied:1,alarmId:0,mid:2,orderDistributionType:1,orderDistributionId:'1',orderDistributionName:'一组'}}";

    public static class Host extends BaseActivity {
        protected void setContentView() { }
        protected void initData(Bundle b) { }
        protected void initView(Bundle b) { }
        protected void onSuccess(int c, StringResultBean r, String s, View v) { }
        protected void onFailure(int c) { }
    }

    /** Frees the port for tests that run in another sandbox. */
    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    private void show(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(Host.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor("view", () -> f.getView() != null);
    }

    @Test
    public void detailPageFollowsTheOrderStatus() {
        Class<?>[] pages = {WOUnPostF.class, WOUnDispatchF.class, WOUnhandleF.class, WOUnConfirmedF.class, WODetailF.class, WODetailF.class};
        for (int i = 0; i < pages.length; i++) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), WOManagerDetailA.class)
                    .putExtra("statusF", AbstractFragmentFactory.ICreateFragment.WOFRAGMENTIDS[i])
                    .putExtra("objParam", JSON.parseObject(DETAIL, WOOrderDetailModel.class));
            WOManagerDetailA a = Robolectric.buildActivity(WOManagerDetailA.class, in).setup().get();
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.root_wo_detail_fragment);
            assertEquals(pages[i], f.getClass());
            assertNotNull(f.getView());
        }
    }

    @Test
    public void tabShowsFourPagesAndLoadsTheCounts() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_id", "3");
        SPUtil.put(RuntimeEnvironment.getApplication(), "role_id", "2");
        final OperationFragment f = new OperationFragment();
        show(f);
        waitFor("four pages", () -> f.getChildFragmentManager().getFragments().size() == 4);
        final View overview = f.getChildFragmentManager().getFragments().get(0).getView();
        waitFor("order counts", () -> !"0".equals(((TextView) overview.findViewById(R.id.tv_alarm_order)).getText().toString()));
    }

    @Test
    public void alertDetailOpensItsOrder() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_id", "3");
        SPUtil.put(RuntimeEnvironment.getApplication(), "role_id", "2");
        AlertDetailActivity a = Robolectric.buildActivity(AlertDetailActivity.class, new Intent().putExtra("alarmId", 1)).setup().get();
        waitFor("alarm detail", () -> ((TextView) a.findViewById(R.id.al_dev_v)).length() > 0);
        a.findViewById(R.id.al_send_btn).performClick();
        waitFor("order form", () -> a.getSupportFragmentManager().getFragments().size() == 2
                && ((TextView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.al_order_v)).length() > 0);
    }
}
