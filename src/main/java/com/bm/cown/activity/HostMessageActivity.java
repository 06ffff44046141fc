/*
 * Shows the details of one monitored resource (host, database, network device, middleware or link)
 * passed in by the launching Intent, then refreshes them from a monitoring server. initView reads
 * the "From" extra, which picks the type that the "runningRes" extra is cast to, the title text,
 * and which rows are hidden. It fills the TextViews bound in setContentView and calls
 * getBaseMessage with the resource id. getBaseMessage sends an authenticated GET whose
 * HttpsCallBack writes the server's values over the same TextViews when the response reports
 * success.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.LinkRunningState;
import com.bm.cown.bean.MonitorBaseInfo;
import com.bm.cown.bean.RunningState;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.view.TopTitleView;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HostMessageActivity extends BaseActivity {
    @Bind(R.id.rl_ip)
    RelativeLayout rlIp;
    @Bind(R.id.rl_version)
    RelativeLayout rlVersion;
    @Bind(R.id.rl_username)
    RelativeLayout rlUsername;
    @Bind(R.id.rl_fac)
    RelativeLayout rlFac;
    @Bind(R.id.rl_model)
    RelativeLayout rlModel;
    @Bind(R.id.activity_check)
    TextView activityCheck;
    @Bind(R.id.activity_ip)
    TextView activityIp;
    @Bind(R.id.activity_edition)
    TextView activityEdition;
    @Bind(R.id.activity_name)
    TextView activityName;
    @Bind(R.id.activity_company)
    TextView activityCompany;
    @Bind(R.id.activity_model)
    TextView activityModel;
    @Bind(R.id.industry_use)
    TextView industryUse;
    /**
     * Title bar found in initView, whose center text is chosen from the "From" extra.
     */
    private TopTitleView view;
    /**
     * Filled only when "From" is not "Link". linkRunningState below is filled only when it is, so
     * at most one of the two is set.
     */
    private RunningState.ResBean res;
    private LinkRunningState linkRunningState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // The layout has to be set before ButterKnife.bind, because binding looks up the ids in
        // it; the @Bind fields stay null until this runs.
        setContentView(R.layout.activity_host_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        // The same "From" value drives both the branch just below and the title and row switch
        // further down.
        String strFrom=getIntent().getStringExtra("From");
        if(strFrom.equals("Link")){
            // A link carries a LinkRunningState under "runningRes". Its port goes into the name
            // field and its description into the usage field, while the other fields keep their
            // layout values until the server replies.
            linkRunningState= (LinkRunningState) getIntent().getSerializableExtra("runningRes");
            activityName.setText(linkRunningState.getLinkPort());
            activityIp.setText(linkRunningState.getIpAddr());
            industryUse.setText(linkRunningState.getLinkDesc());
            getBaseMessage(linkRunningState.getResourceId()+"");

        }else {
            // Every other type carries a RunningState.ResBean under the same key.
            if (getIntent().getSerializableExtra("runningRes") != null) {
                res = (RunningState.ResBean) getIntent().getSerializableExtra("runningRes");
            }
            activityCheck.setText(res.getResourceName());
            activityIp.setText(res.getIpAddr());
            // Adding "" turns the version into a String before it is shown.
            activityEdition.setText(res.getResourceVersion() + "");
            activityName.setText(res.getUserName());
            activityCompany.setText(res.getResourceManufacturer());
            activityModel.setText(res.getResourceModel());
            industryUse.setText(res.getUsage());
            // The request is asynchronous, so the Intent values show first and are replaced only
            // if the server's response succeeds.
            getBaseMessage(res.getResourceId()+"");
        }

        // Any value not listed leaves the title and every row as the layout defines them.
        switch (strFrom){
            case "HOST"://主机
                view.setCenterText("主机");
                break;
            case "DATABASE"://数据库
                view.setCenterText("数据库");
                // A database shows no IP, model or username rows. The version and manufacturer
                // rows stay visible.
                rlIp.setVisibility(View.GONE);
                rlModel.setVisibility(View.GONE);
                rlUsername.setVisibility(View.GONE);
                break;
            case "NETWORK"://网络设备
                view.setCenterText("网络设备");
                rlUsername.setVisibility(View.GONE);
                break;
            case "MIDDLEWARE"://中间件
                view.setCenterText("中间件");
                rlIp.setVisibility(View.GONE);
                rlModel.setVisibility(View.GONE);
                rlUsername.setVisibility(View.GONE);
                break;
            // A link hides the manufacturer, model, username and version rows, leaving the IP row
            // visible.
            case "Link"://链路
                view.setCenterText("链路");
                rlFac.setVisibility(View.GONE);
                rlModel.setVisibility(View.GONE);
                rlUsername.setVisibility(View.GONE);
                rlVersion.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * This screen's only request goes through HttpsCallBack, so these BaseActivity hooks are left
     * empty.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds the URL as MonitorBaseURL + MonitorBaseInfo + resId + "?tenantId=" + tenantId.
     * tenantId comes from saved preferences and the credentials from the constants in NetUrl.
     */
    private void getBaseMessage(String resId) {
        String tenantId = (String) SPUtil.get(getContext(), "tenantId", "");
        String username=NetUrl.MonitorUser;
        String password=NetUrl.MonitorPassword;
        try {

            // HTTP Basic scheme: "username:password" is Base64-encoded and sent after the "Basic "
            // prefix in the Authorization header.
            String strBasic=username+":"+password;
            String strbase64 = Base64Util.encode(strBasic.getBytes());
           String strBasicContent="Basic "+strbase64;
            // tag(this) marks the request with this activity, so requests can later be cancelled
            // by that tag.
            OkHttpUtils.get(NetUrl.MonitorBaseURL + NetUrl.MonitorBaseInfo + resId + "?tenantId=" + tenantId)
                    .tag(this)
                    .headers("Connection", "close")
                    .headers("Accept", "application/json")
                    .headers("Content-Type", "application/json")
                    .headers("Authorization", strBasicContent)
                    .execute(new HttpsCallBack(this));
        } catch (Exception e) {
            // This only catches failures while building or queuing the request. Network and HTTP
            // errors arrive in HttpsCallBack.onError instead.
            e.printStackTrace();
        }
    }

    /**
     * Gets the response body as a String. The activity passed to the parent class is the one the
     * base callback works with.
     */
    private class HttpsCallBack extends StringDialogCallback {
        public HttpsCallBack(Activity activity) {
            super(activity);

        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);

        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e("BaseMessage", s);
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getBoolean("success")) {
                    MonitorBaseInfo baseInfo = JSON.parseObject(jo.getString("body"), MonitorBaseInfo.class);
                            activityCheck.setText(baseInfo.getResourceName());
                            activityIp.setText(baseInfo.getIpAddr());
                            activityEdition.setText(baseInfo.getResourceVersion() + "");
                            // For a link, this replaces the port that initView put in activityName
                            // with the server's userName.
                            activityName.setText(baseInfo.getUserName());
                            activityCompany.setText(baseInfo.getResourceManufacturer());
                            activityModel.setText(baseInfo.getResourceModel());
                            industryUse.setText(baseInfo.getUsage());
                } else {
                    Toast.makeText(getContext(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A missing "success" key or a malformed reply ends up here and leaves the Intent
                // values on screen.
                e.printStackTrace();
            }
        }
    }

}
