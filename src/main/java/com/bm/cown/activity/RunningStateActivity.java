/*
 * Shows the running state of one monitored resource. initView reads the "From" extra, takes the
 * resource id from the bean under the matching key and calls getResourceRunningState. That method
 * sends an authenticated GET. On a true success flag, HttpsCallBack stores the parsed
 * RunningState, sets the name and a status icon, and fills the indicator grid and the alarm list.
 * onClick then uses the stored runningState, alarmList and resourceId to open the detail,
 * warning-record and add-indicator screens. Every return from a launched activity sends the
 * request again.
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
import com.bm.cown.bean.MonitorHost;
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

public class RunningStateActivity extends BaseActivity {
    /**
     * These four fields are assigned directly by the generated binder in the same package, so they
     * cannot be private.
     */
    @Bind(R.id.gv_zhibiao)
    MyGridView gvZhibiao;
    @Bind(R.id.lv_run_warn)
    ListView lvRunWarn;
    @Bind(R.id.tv_res_name)
    TextView tvResName;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    private TopTitleView view;
    private RelativeLayout rl_host;//主机详情
    private ImageView iv_add_show;
    private TextView tv_see_more;
    private String tenantId;
    private String userId;
    private BaseCommonAdapter adapter;
    private BaseCommonAdapter adapter1;
    /**
     * Null until the first response whose success flag is true; onClick checks it before opening
     * host details.
     */
    private RunningState runningState;
    /**
     * Set from the "From" extra in initView and compared again in onClick to decide the extra sent
     * to AddShowNumberActivity.
     */
    private String from;
    /**
     * Kept as text (id + "") so the same value can be sent again after onActivityResult and passed
     * to AddShowNumberActivity.
     */
    private String resourceId;
    /**
     * Holds the alarm list from the last response whose success flag was true, and is passed as-is
     * to WarnRecordActivity.
     */
    private ArrayList<RunningState.AlarmListBean> alarmList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_run_state);
        // ButterKnife.bind has to come after setContentView, because it looks the annotated ids up
        // in the layout that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views without a @Bind annotation are looked up by hand, and three of them send clicks to
        // this activity's onClick.
        view = ((TopTitleView) findViewById(R.id.ac_set_title));
        view.setCenterText("运行状态");
        view.setOnTitleClickListener(this);
        rl_host = ((RelativeLayout) findViewById(R.id.rl_host));
        rl_host.setOnClickListener(this);
        iv_add_show = ((ImageView) findViewById(R.id.iv_add_show));
        iv_add_show.setOnClickListener(this);
        tv_see_more = ((TextView) findViewById(R.id.tv_see_more));
        tv_see_more.setOnClickListener(this);
        // The extra names the screen that launched this one. Each case reads its bean under a
        // different extra key, and a value matching no case leaves resourceId unset and sends no
        // request.
        from = getIntent().getStringExtra("From");
        switch (from) {
            case "HostFragment":
                MonitorHost.ResultBean host = ((MonitorHost.ResultBean) getIntent().getSerializableExtra("host"));
                // Appending "" turns the numeric id into text for the query string, for example 42
                // becomes "42".
                resourceId = host.getResourceId() + "";
                getResourceRunningState(resourceId);
                break;
            case "LineRouteFragment":
                // Only the link case hides the add-indicator button, so AddShowNumberActivity
                // cannot be opened from a network link.
                iv_add_show.setVisibility(View.GONE);
                // Unlike the other four cases, this extra is read as MonitorNetLink.ResultBean.
                MonitorNetLink.ResultBean netLink = ((MonitorNetLink.ResultBean) getIntent().getSerializableExtra("netLink"));
                resourceId = netLink.getResourceId() + "";
                getResourceRunningState(resourceId);
                break;
            case "InternetFragment":
                MonitorHost.ResultBean net = ((MonitorHost.ResultBean) getIntent().getSerializableExtra("net"));
                resourceId = net.getResourceId() + "";
                getResourceRunningState(resourceId);
                break;
            case "DataFragment":
                MonitorHost.ResultBean dataBase = ((MonitorHost.ResultBean) getIntent().getSerializableExtra("dataBase"));
                resourceId = dataBase.getResourceId() + "";
                getResourceRunningState(resourceId);
                break;
            case "MiddleFragment":
                MonitorHost.ResultBean middleWare = ((MonitorHost.ResultBean) getIntent().getSerializableExtra("middleWare"));
                resourceId = middleWare.getResourceId() + "";
                getResourceRunningState(resourceId);
                break;
        }
    }

    /**
     * Left empty: the one request this screen makes is handled by HttpsCallBack instead of these
     * base-class hooks.
     */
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
            case R.id.rl_host:
                Intent intent = new Intent(this, HostMessageActivity.class);
                Bundle bundle = new Bundle();
                // Until a response has loaded, for example while the request is pending or after
                // it failed, the tap opens nothing.
                if (runningState != null && runningState.getRes() != null) {
                    // Maps the resource type onto the "From" extra. NETWORKLINK, or any type not
                    // listed, puts no "From" key, but HostMessageActivity is still started.
                    switch (runningState.getRes().getResourceType()) {
                        case "HOST":
                            bundle.putString("From", "HOST");
                            break;
                        case "DATABASE":
                            bundle.putString("From", "DATABASE");
                            break;
                        case "NETWORK":
                            bundle.putString("From", "NETWORK");
                            break;
                        case "MIDDLEWARE":
                            bundle.putString("From", "MIDDLEWARE");
                            break;
                    }
                    // The whole res bean goes along as a serializable extra, so the detail screen
                    // needs no second request.
                    bundle.putSerializable("runningRes", runningState.getRes());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.iv_add_show:
                Intent showNumberIntent = new Intent(this, AddShowNumberActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("resourceId", resourceId);
                // Only an InternetFragment entry adds From=Internet; the other entries send the
                // resource id alone.
                if (from.equals("InternetFragment")) {
                    bundle2.putString("From", "Internet");
                }
                showNumberIntent.putExtras(bundle2);
                // onActivityResult never checks request code 10000; any return reloads the state.
                startActivityForResult(showNumberIntent, 10000);
                break;
            case R.id.tv_see_more:
                Intent warnIntent = new Intent(this, WarnRecordActivity.class);
                Bundle warnBundle = new Bundle();
                // Passes whatever list the last response whose success flag was true produced.
                warnBundle.putSerializable("alarmList", alarmList);
                warnIntent.putExtras(warnBundle);
                startActivity(warnIntent);
                break;
        }
    }

    /**
     * 获取资源运行状态
     */
    private void getResourceRunningState(String resourceId) {
        // tenantId and userId are read through SPUtil on each call with "" as the default, so a
        // reload uses the current stored values.
        tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
        userId = (String) SPUtil.get(getContext(), "monitorUserId", "");
        try {
            String username = NetUrl.MonitorUser;
            String password = NetUrl.MonitorPassword;
            // Builds an HTTP Basic credential: "user:password" is Base64-encoded and then prefixed
            // with "Basic ".
            String strBasic = username + ":" + password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());
            String strBasicContent = "Basic " + strbase64;
            // The query carries tenantId, userId and resourceId, and the request is tagged with
            // this activity.
            GetRequest request = (GetRequest) OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorRunningState + "?tenantId=" + tenantId + "&userId=" + userId + "&resourceId=" + resourceId)
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Content-Type", "application/json")
                    .headers("Authorization", strBasicContent)
            ;
            request.execute(new HttpsCallBack(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity whatever its request or result code, and sends the
        // same resourceId again so the screen refreshes.
        getResourceRunningState(resourceId);
        LogUtil.e("resourceId", resourceId);
    }

    /**
     * 请求回调
     */
    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity act) {
            super(act);
        }

        @Override
        public void onSuccess(String result, Call call, Response response) {
            // Called with the raw response text; the JSON success flag below decides between
            // rendering and a toast.
            LogUtil.e("runningState", result);
            try {
                // Text that is not JSON, or that has no boolean "success", throws JSONException.
                // That is caught below, and the views stay unchanged.
                JSONObject jo = new JSONObject(result);
                if (jo.getBoolean("success")) {
                    //获取运行状态信息
                    runningState = JSON.parseObject(jo.getString("body"), RunningState.class);
                    //资源名字
                    String resourceName = runningState.getRes().getResourceName();
                    // The name and icon come from the nested res bean, so a body without res
                    // cannot be rendered.
                    tvResName.setText(resourceName);
                    //资源图标
                    String resourceType = runningState.getRes().getResourceType();
                    // Each of the five listed types picks one of three icons. Connect status "0"
                    // selects the first. Otherwise alarm level "1" or "2" selects the second, and
                    // any other level the third. For example, status "1" with level "3" gives the
                    // third icon, and a type not listed leaves the icon unchanged.
                    switch (resourceType) {
                        case "HOST":
                            //连接状态为0表示断连，告警级别1、2显示红色
                            if (runningState.getConnectStatus().equals("0")) {
                                ivLogo.setImageResource(R.drawable.zhujiduanlian);
                            } else {
                                if (runningState.getAlarmLevel().equals("1") || runningState.getAlarmLevel().equals("2")) {
                                    ivLogo.setImageResource(R.drawable.zhujihong);
                                } else {
                                    ivLogo.setImageResource(R.drawable.zhujilv);
                                }
                            }
                            break;
                        case "DATABASE":
                            if (runningState.getConnectStatus().equals("0")) {
                                ivLogo.setImageResource(R.drawable.shujukuduanlian);
                            } else {
                                if (runningState.getAlarmLevel().equals("1") || runningState.getAlarmLevel().equals("2")) {
                                    ivLogo.setImageResource(R.drawable.shujukuhong);
                                } else {
                                    ivLogo.setImageResource(R.drawable.shujukulv);
                                }
                            }
                            break;
                        case "NETWORK":
                            if (runningState.getConnectStatus().equals("0")) {
                                ivLogo.setImageResource(R.drawable.wangluoduanlian);
                            } else {
                                if (runningState.getAlarmLevel().equals("1") || runningState.getAlarmLevel().equals("2")) {
                                    ivLogo.setImageResource(R.drawable.wangluoshebeihong);
                                } else {
                                    ivLogo.setImageResource(R.drawable.wangluoshebeilv);
                                }
                            }
                            break;
                        case "NETWORKLINK":
                            if (runningState.getConnectStatus().equals("0")) {
                                ivLogo.setImageResource(R.drawable.lianluduanlian);
                            } else {
                                if (runningState.getAlarmLevel().equals("1") || runningState.getAlarmLevel().equals("2")) {
                                    ivLogo.setImageResource(R.drawable.xianluhong);
                                } else {
                                    ivLogo.setImageResource(R.drawable.xianlulv);
                                }
                            }
                            break;
                        case "MIDDLEWARE":
                            if (runningState.getConnectStatus().equals("0")) {
                                ivLogo.setImageResource(R.drawable.zhongjianjianduanlian);
                            } else {
                                if (runningState.getAlarmLevel().equals("1") || runningState.getAlarmLevel().equals("2")) {
                                    ivLogo.setImageResource(R.drawable.zhongjianjianhong);
                                } else {
                                    ivLogo.setImageResource(R.drawable.zhongjianjianlv);
                                }
                            }
                            break;
                    }
                    //指标名称
                    final ArrayList<RunningState.CurDataListBean> curDataLists = (ArrayList<RunningState.CurDataListBean>) runningState.getCurDataList();
                    // Each response gets a new adapter instead of an updated one. A cell shows
                    // kpiName and then value followed by kpiUnit with no space, so value 85 with
                    // unit "%" shows "85%".
                    adapter = new BaseCommonAdapter<RunningState.CurDataListBean>(RunningStateActivity.this, curDataLists, R.layout.item_run_zhibiao) {
                        @Override
                        public void convert(ViewHolder helper, RunningState.CurDataListBean item) {
                            super.convert(helper, item);
                            TextView tv_kpiName = helper.getView(R.id.tv_kpiName);
                            tv_kpiName.setText(item.getKpiName());
                            TextView tv_kpi_value = helper.getView(R.id.tv_kpi_value);
                            tv_kpi_value.setText(item.getValue() + item.getKpiUnit());
                        }
                    };
                    gvZhibiao.setAdapter(adapter);
                    //警告列表
                    alarmList = (ArrayList<RunningState.AlarmListBean>) runningState.getAlarmList();
                    LogUtil.e("alarmList==", alarmList.size() + "");
                    adapter1 = new BaseCommonAdapter<RunningState.AlarmListBean>(RunningStateActivity.this, alarmList, R.layout.item_warn_record_state) {
                        @Override
                        public void convert(ViewHolder helper, RunningState.AlarmListBean item) {
                            super.convert(helper, item);
                            TextView tv_name = helper.getView(R.id.tv_name);
                            ImageView iv_yanzhong = helper.getView(R.id.iv_yanzhong);
                            // Levels 1 and 2 set both the label and the icon; any other level
                            // leaves those two views as they were.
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
                            TextView tv_warn_des = helper.getView(R.id.tv_warn_des);
                            tv_warn_des.setText(item.getInformation());
                            TextView tv_time = helper.getView(R.id.tv_time);
                            SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // receivedAt is converted with Long.valueOf and read as epoch
                            // milliseconds in the default time zone, so 0 shows as 1970-01-01
                            // 00:00:00 on a UTC device.
                            String time = dateFormater.format(Long.valueOf(item.getReceivedAt()));
                            tv_time.setText(time);
                            TextView tv_warn_path = helper.getView(R.id.tv_warn_path);
                            tv_warn_path.setText(item.getCollectedEntityName());
                            TextView tv_warn_value = helper.getView(R.id.tv_warn_value);
                            tv_warn_value.setText(item.getPolicyName());
                        }
                    };
                    // The list adapter is swapped at the same point as the grid's, so both always
                    // show the same response.
                    lvRunWarn.setAdapter(adapter1);
                } else {
                    // A false success flag leaves the previous screen content in place and shows
                    // the server's "msg" text.
                    Toast.makeText(RunningStateActivity.this.getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
