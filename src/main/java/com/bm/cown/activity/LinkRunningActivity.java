/*
 * Shows the running state of one network link. When started with From set to "LineRouteFragment",
 * it takes resourceId and linkPort from a serialized MonitorNetLink and sends a Basic-auth GET for
 * the link state. A successful reply fills the name, the status icon and the KPI grid. When the
 * alarm level is 1 or 2, it chains a second request that lists the latest alarms. Taps open host
 * details, the add-indicator screen or the full alarm record, passing along the fetched data, and
 * returning from a screen started for a result fetches the state again.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.LinkRunningState;
import com.bm.cown.bean.LinkWarnList;
import com.bm.cown.bean.MonitorNetLink;
import com.bm.cown.bean.RunningState;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.view.MyGridView;
import com.bm.cown.view.TopTitleView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkRunningActivity extends BaseActivity {
    /**
     * These four fields are filled by ButterKnife.bind in setContentView and stay null before it
     * runs.
     */
    @Bind(R.id.gv_zhibiao)
    MyGridView gvZhibiao;
    @Bind(R.id.lv_run_warn)
    ListView lvRunWarn;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_res_name)
    TextView tvResName;

    private TopTitleView view;
    private RelativeLayout rl_host;
    /**
     * adapter feeds the KPI grid and adapter1 the alarm list; each new response builds a fresh
     * adapter and replaces the old one.
     */
    private BaseCommonAdapter adapter;
    private BaseCommonAdapter adapter1;

    /**
     * linkPort and resourceId are set only on the LineRouteFragment path, so on any other path
     * both stay null.
     */
    private String linkPort;
    private String resourceId;
    private String userId;
    private String tenantId;
    private LinkRunningState linkRunningState;
    /**
     * Alarm rows from the latest alarm response, passed unchanged to WarnRecordActivity; null
     * before that response arrives or after a state whose level is not 1 or 2.
     */
    private ArrayList<RunningState.AlarmListBean> alarmList;
    private ImageView iv_add_show;
    private TextView tv_see_more;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_run_state);
        // Binding must follow setContentView, because the annotated ids are looked up in the
        // layout inflated just before.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setCenterText("运行状态");
        view.setOnTitleClickListener(this);
        rl_host = (RelativeLayout) findViewById(R.id.rl_host);
        rl_host.setOnClickListener(this);
        iv_add_show = (ImageView) findViewById(R.id.iv_add_show);
        iv_add_show.setOnClickListener(this);
        tv_see_more = (TextView) findViewById(R.id.tv_see_more);
        tv_see_more.setOnClickListener(this);
        // The intent must carry a From extra, because a switch on a null string throws
        // NullPointerException.
        switch (getIntent().getStringExtra("From")) {
            case "LineRouteFragment":
                // On this path the add button is hidden, so the iv_add_show case in onClick is
                // reachable only from other entry paths.
                iv_add_show.setVisibility(View.GONE);
                MonitorNetLink.ResultBean netLink = (MonitorNetLink.ResultBean) getIntent().getSerializableExtra("netLink");
                // Appending "" turns the bean's value into its text form, which is then placed
                // directly into the request URLs.
                resourceId = netLink.getResourceId() + "";
                linkPort = netLink.getLinkPort() + "";
                // Only this path triggers a fetch; with any other From value the screen keeps its
                // empty layout.
                getResourceRunningState(resourceId, linkPort);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // linkRunningState stays null until the first successful response, so a tap before
            // that opens nothing.
            case R.id.rl_host:
                if (linkRunningState == null) break;
                Intent intent = new Intent(this, HostMessageActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("runningRes", linkRunningState);
                b.putString("From", "Link");
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.iv_add_show:
                Intent intent1 = new Intent(this, AddShowNumberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("resourceId", resourceId);
                intent1.putExtras(bundle);
                // Request code 10000 is not checked on return: onActivityResult refetches for
                // every result.
                startActivityForResult(intent1, 10000);
                break;
            case R.id.tv_see_more:
                Intent intent2 = new Intent(this, WarnRecordActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("FromLink", "1");
                // alarmList may still be null here, for example when tapped before the alarm
                // response or when the level is not 1 or 2.
                bundle1.putSerializable("alarmList", alarmList);
                intent2.putExtras(bundle1);
                startActivity(intent2);
                break;

        }
    }

    private void getResourceRunningState(final String resourceId, final String linkPort) {
        // tenantId is reread from shared preferences on each call and defaults to "", which is
        // then sent as an empty tenantId parameter.
        tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
        userId = (String) SPUtil.get(getContext(), "monitorUserId", "");
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        try {
            // Basic authentication sends "Basic " plus the Base64 of username:password; for
            // example "user:pw" becomes "Basic dXNlcjpwdw==".
            String strBasic = username + ":" + password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            String strBasicContent = "Basic " + strbase64;
                GetRequest request = OkHttpUtils.<String>get(NetUrl.MonitorBaseURL + NetUrl.MonitorLinkDes + "?tenantId=" + tenantId + "&resourceId=" + resourceId + "&linkPort=" + linkPort)
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Content-Type", "application/json")
                    .headers("Authorization", strBasicContent);
                // The reply is handled asynchronously by HttpsCallBack, which updates the views
                // and may start getWarnList.
                request.execute(new HttpsCallBack(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取最新告警记录列表
    private void getWarnList(final String resourceId, final String linkPort) {
        tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
        userId = (String) SPUtil.get(getContext(), "monitorUserId", "");
        String username = NetUrl.MonitorUser;
        String password = NetUrl.MonitorPassword;
        try {
            String strBasic = username + ":" + password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            String strBasicContent = "Basic " + strbase64;
            // Here resourceId goes into the path and linkPort becomes subEntity, and the request
            // always asks for page 1 with 20 entries.
            GetRequest request = OkHttpUtils.<String>get(NetUrl.MonitorBaseURL + NetUrl.MonitorLinkWarn + resourceId+ "?tenantId=" + tenantId + "&subEntity="+linkPort+"&pageNumber=1&pageSize=20")
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Content-Type", "application/json")
                    .headers("Authorization", strBasicContent);
            request.execute(new HttpsCallBack1(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refetch ignores the result code and intent, and reruns the whole chain, including
        // the alarm list when the level is 1 or 2.
        getResourceRunningState(resourceId, linkPort);
        LogUtil.e("resourceId",resourceId);
    }

    /**
     * Handles the link-state reply: it parses the body, updates the header and KPI grid, and
     * decides whether alarms are fetched.
     */
    private class HttpsCallBack extends StringDialogCallback{
        public HttpsCallBack(Activity activity) {
            super(activity);
        }
        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("LinkrunningState", s);
            try {
                JSONObject jo = new JSONObject(s);
                // A reply without "success" or "body" throws JSONException, which is only printed;
                // success false shows the server's "msg" as a toast and leaves the old data on
                // screen.
                if (jo.getBoolean("success")) {
                    // fastjson maps the body text onto LinkRunningState, and this object is what
                    // the rl_host tap later passes on.
                    linkRunningState = JSON.parseObject(jo.getString("body"), LinkRunningState.class);
                    String resourceName = linkRunningState.getLinkDesc();
                    tvResName.setText(resourceName);
                    // Alarm level 1 or 2 picks xianluhong; any other level, 0 included, picks
                    // xianlulv.
                    if (linkRunningState.getAlarmLevel() == 1 || linkRunningState.getAlarmLevel() == 2) {
                        ivLogo.setImageResource(R.drawable.xianluhong);
                    } else {
                        ivLogo.setImageResource(R.drawable.xianlulv);
                    }
                    final ArrayList<LinkRunningState.CurDataListBean> curDataLists = (ArrayList<LinkRunningState.CurDataListBean>) linkRunningState.getCurDataList();
                    // Each grid cell shows one CurDataListBean, with its kpiName and value in the
                    // two TextViews of item_run_zhibiao.
                    adapter = new BaseCommonAdapter<LinkRunningState.CurDataListBean>(LinkRunningActivity.this, curDataLists, R.layout.item_run_zhibiao) {
                        @Override
                        public void convert(ViewHolder helper, LinkRunningState.CurDataListBean item) {
                            super.convert(helper, item);
                            TextView tv_kpiName = (TextView) helper.getView(R.id.tv_kpiName);
                            tv_kpiName.setText(item.getKpiName());
                            TextView tv_kpi_value = (TextView) helper.getView(R.id.tv_kpi_value);
                            tv_kpi_value.setText(item.getValue());

                        }
                    };
                    gvZhibiao.setAdapter(adapter);
                    // Chained after the state arrives so the alarm request has the level to decide
                    // on. When the level is neither 1 nor 2, lvRunWarn and alarmList are cleared.
                    if(linkRunningState.getAlarmLevel() == 1 || linkRunningState.getAlarmLevel() == 2) {
                        getWarnList(resourceId, linkPort);
                    } else {
                        alarmList = null;
                        lvRunWarn.setAdapter(null);
                    }
                } else {
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //获取最新的告警记录回调
    private class HttpsCallBack1 extends StringDialogCallback{
        public HttpsCallBack1(Activity activity) {
            super(activity);
        }
        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("LinkrunningState1", s);
            try {
                JSONObject jo = new JSONObject(s);
                // The checks match HttpsCallBack: a failed reply toasts "msg", and malformed JSON
                // is only printed.
                if (jo.getBoolean("success")) {
                    LinkWarnList linkWarn = JSON.parseObject(jo.getString("body"), LinkWarnList.class);
                    // The result list is stored so that tv_see_more can hand the same rows to
                    // WarnRecordActivity.
                    alarmList = (ArrayList<RunningState.AlarmListBean>) linkWarn.getResult();
                    adapter1 = new BaseCommonAdapter<RunningState.AlarmListBean>(LinkRunningActivity.this, alarmList, R.layout.item_warn_record_state) {
                        @Override
                        public void convert(ViewHolder helper, RunningState.AlarmListBean item) {
                            super.convert(helper, item);
                            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                            ImageView iv_yanzhong = (ImageView) helper.getView(R.id.iv_yanzhong);
                            // Only levels 1 and 2 set the label and icon; for any other level
                            // tv_name and iv_yanzhong are left as they are.
                            switch (item.getLevel()) {
                                case 1:
                                    tv_name.setText("严重警告");
                                    iv_yanzhong.setImageResource(R.drawable.yanzhongjinggao);
                                    break;
                                case 2:
                                    tv_name.setText("一般警告");
                                    iv_yanzhong.setImageResource(R.drawable.yibanjinggao);
                                    break;
                            }
                            TextView tv_warn_des = (TextView) helper.getView(R.id.tv_warn_des);
                            tv_warn_des.setText(item.getInformation());

                            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
                            // A new formatter is made for each row and renders receivedAt as
                            // year-month-day and 24-hour time in the device's default time zone.
                            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = dateFormater.format(item.getReceivedAt());
                            tv_time.setText(time);
                            TextView tv_warn_path = (TextView) helper.getView(R.id.tv_warn_path);
                            tv_warn_path.setText(item.getCollectedEntityName());
                            TextView tv_warn_value = (TextView) helper.getView(R.id.tv_warn_value);
                            tv_warn_value.setText(item.getCollectedValue());
                        }
                    };
                    // Setting a new adapter replaces whatever list the previous response showed.
                    lvRunWarn.setAdapter(adapter1);
                } else {
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
