package com.bm.cown.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.ServerTest;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.bean.yu.WOOrderDetailModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

@Config(sdk = 35)
public class OperationScreensTest extends ServerTest {
    static final String DETAIL = "{resCode:'0',data:{orderTaskId:'T1',orderTopic:'网络故障',orderDesc:'描述',orderPriority:2,connectPeople:'张伟',connectTel:'13800000004',orderAddress:'地址',cuntomerPeople:'王小明',cuntomerTel:'13800000002',cuntomerAddress:'客户地址',orderFiles:'[]',orderResolveFiles:'[]',orderHandlerDes:'',orderCustomerOpinion:'',orderIsSolve:1,orderSatisfied:1,alarmId:0,mid:2,orderDistributionType:1,orderDistributionId:'1',orderDistributionName:'一组'}}";

    public static class Host extends BaseActivity {
        protected void setContentView() { }
        protected void initData(Bundle b) { }
        protected void initView(Bundle b) { }
        protected void onSuccess(int c, StringResultBean r, String s, View v) { }
        protected void onFailure(int c) { }
    }

    private View show(Fragment f, boolean withModel) {
        if (withModel) {
            Bundle b = new Bundle();
            b.putSerializable("key", JSON.parseObject(DETAIL, WOOrderDetailModel.class));
            f.setArguments(b);
        }
        FragmentActivity a = Robolectric.buildActivity(Host.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor("view", () -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void detailPagesInflate() {
        show(new WOUnPostF(), true);
        show(new WOUnDispatchF(), true);
        show(new WOUnhandleF(), true);
        show(new WOUnConfirmedF(), true);
        show(new WODetailF(), true);
    }

    @Test
    public void tabPagesInflate() {
        show(new OpOverviewFragment(), false);
        show(new AlertManagerF(), false);
    }
}
