/*
 * Shows one alarm order's details. newInstance stores the id in the arguments, onCreate reads it
 * and posts a JSON detail request, and HttpsCallBack parses the reply and hands its first record
 * to getData, which fills the bound views and keeps the record. The send button then passes that
 * kept record to the hosting AlertDetailActivity. Views are bound in onCreateView and released in
 * onDestroyView, but the request starts earlier in onCreate, so getData depends on the reply
 * arriving while the views are bound.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.AlertDetailActivity;
import com.bm.cown.adapter.AlertListAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.AlarmDeReqCom;
import com.bm.cown.bean.AlarmReqBean2;
import com.bm.cown.bean.AlertDetail;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 告警单详情
 */
public class AlertDetailOneF extends BaseFragment {

    AlertListAdapter mAdapter;
    AlertDetailActivity parentA;

    /**
     * Null until a reply with at least one record arrives; the send button forwards whatever is
     * here at click time.
     */
    AlertDetail.DataBean mDetail;

    @Bind(R.id.al_item_iv)
    ImageView al_item_iv;
    @Bind(R.id.al_type_v)
    TextView al_type_v;
    @Bind(R.id.al_time_v)
    TextView al_time_v;
    @Bind(R.id.al_dev_v)
    TextView al_dev_v;
    @Bind(R.id.al_desc)
    TextView al_desc;

    @Bind(R.id.al_send_btn)
    ImageButton al_send_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alert_detail_one,container,false);

        ButterKnife.bind(this, v);
        // The cast means this fragment must be hosted by AlertDetailActivity, otherwise a
        // ClassCastException occurs here.
        parentA = (AlertDetailActivity) getActivity();

        al_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentA.goToDetail02(mDetail);
            }
        });

        return v;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id saved by newInstance; a fragment created without those arguments gets null
        // from getArguments and fails here.
        int id = getArguments().getInt("id");
        load(id);
    }

    public static AlertDetailOneF newInstance(int id){

        Bundle b  = new Bundle();
        b.putInt("id",id);
        AlertDetailOneF f = new AlertDetailOneF();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    void load(int id){
        String url = NetUrl.YUNWEI_URL + NetUrl.ALARM_DETAIL;


        AlarmReqBean2 reqBean = new AlarmReqBean2();
        reqBean.id = id;

        AlarmDeReqCom alarmReqCom = new AlarmDeReqCom(MainApplication.getInstance().getHeader(),reqBean);

        // Tagging with this fragment lets the request be found by tag later; the body is the
        // common header plus the id, wrapped in AlarmDeReqCom and serialized to JSON.
        PostRequest request =  OkHttpUtils
                .post(url)
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json");

                request = request.upJson(JSON.toJSONString(alarmReqCom));
                request = request.setCertificates();

        request.execute(new HttpsCallBack(getActivity()));
    }

    void getData(AlertDetail.DataBean detailBean){
         mDetail = detailBean;
        // Only "1" (severe, red icon) and "2" (general, yellow icon) change the icon and type
        // label; any other value leaves them as they were in the layout.
        switch (detailBean.getOrderDistributionType()){
            case "1":
                al_item_iv.setImageResource(R.drawable.ic_alert_red);
                al_type_v.setText("严重告警");
                break;
            case "2":
                al_item_iv.setImageResource(R.drawable.ic_alert_yellow);
                al_type_v.setText("一般告警");
                break;
        }

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time is a string of epoch milliseconds, and a value that is not a number
        // makes Long.valueOf throw. For example, "60000" formats as one minute past the epoch in
        // the device time zone.
        al_time_v.setText(f.format(Long.valueOf(detailBean.getCreateTime())));
        al_dev_v.setText(detailBean.getResourceName());
        al_desc.setText(detailBean.getOrderDesc());
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity activity) {
            super(activity);
        }
        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.d(TAG, "s :: " + s);
            AlertDetail data = JSONObject.parseObject(s, AlertDetail.class);

            // An empty data list ends here, leaving the views and mDetail untouched.
            if (data.getData().isEmpty()) {
                return;
            }
            getData(data.getData().get(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
