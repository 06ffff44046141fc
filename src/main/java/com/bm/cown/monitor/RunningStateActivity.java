/*
 * Shows one monitored resource's details and its unconfirmed-alarm list. On creation it reads the
 * resource id, title and type from the launching intent and calls getInfo, which renders each
 * base-data quota as a name/value row and keeps the parsed monitorInfo and chartType for the click
 * handler. onResume and the two pull listeners set pageIndex, isRefresh and isLoading before
 * calling getAlarmList. HttpsCallBack reads those same fields when the response arrives, so the
 * flags chosen at request time decide whether the page replaces or extends mDatas.
 */
package com.bm.cown.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.monitor.adapters.RunningAlarmAdapter;
import com.bm.cown.monitor.bean.AlarmList;
import com.bm.cown.monitor.bean.MonitorInfo;
import com.bm.cown.monitor.bean.request.AlarmListParams;
import com.bm.cown.monitor.bean.request.MonitorInfoReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RunningStateActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    private RelativeLayout rlPerformance;
    private RelativeLayout rlConfiguration;
    private TextView tvAlarmRecords;
    private TextView tvTitle;
    private TopTitleView acSetTitle;
    private LinearLayout llBaseConfig;
    private PullToRefreshListView pullRefreshList;
    /**
     * One-based page number sent with the next alarm request; it is reset to 1 before each refresh
     * and increased only after a non-empty page arrives, so after page 1 loads, a pull-up asks for
     * page 2.
     */
    private int pageIndex = 1;
    /**
     * These two flags are set as a pair before every request: isRefresh makes the callback replace
     * the list and isLoading makes it append.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;
    /**
     * Backing list handed to the adapter; row clicks index into it, so it must stay in the same
     * order as the adapter's rows.
     */
    private List<AlarmList.DataBean.ResultBean> mDatas = new ArrayList<>();
    private RunningAlarmAdapter mAdapter;
    private int monitorInfoID;
    private String title;
    private String monitorTypeName;
    private int monitorType;
    private MonitorInfo monitorInfo;
    /**
     * Filled by the getInfo response; until that arrives it is still 0 and is forwarded as 0 to
     * the performance screen.
     */
    private int chartType;
    private TextView tvNoData;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_running_state);

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw,
        // so the screen cannot open. A missing monitorType falls back to 1.
        monitorInfoID = Integer.parseInt(intent.getStringExtra("monitorInfoID"));
        title = intent.getStringExtra("title");
        monitorTypeName = intent.getStringExtra("monitorTypeName");
        monitorType = intent.getIntExtra("monitorType", 1);
        // Relies on initView having already assigned tvTitle and pullRefreshList.
        tvTitle.setText(title);
        mAdapter = new RunningAlarmAdapter(mDatas);
        pullRefreshList.getRefreshableView().setAdapter(mAdapter);
        // Only the base data is fetched here; the first alarm page is requested by onResume, which
        // follows creation.
        getInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from a child screen, so the alarm list always
        // reloads from page 1 and replaces what was shown.
        isRefresh = true;
        isLoading = false;
        pageIndex = 1;
        getAlarmList();
    }

    private void getInfo() {
        MonitorInfoReq monitorInfoReq = new MonitorInfoReq(monitorInfoID);
        HttpApi.post(this, NetUrl.YUNWEI_URL + "/monitor/monitorInfo", monitorInfoReq, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "ss ："+ s);
                // getInfo runs once per activity instance, so the rows added to llBaseConfig below
                // are not duplicated; the result is stored for the configuration click.
                monitorInfo = JSON.parseObject(s, MonitorInfo.class);
                List<MonitorInfo.DataBean.BaseDataBean> baseData = monitorInfo.getData().getBaseData();
                chartType = monitorInfo.getData().getChartType();
                LayoutInflater layoutInflater = LayoutInflater.from(RunningStateActivity.this);
                for (MonitorInfo.DataBean.BaseDataBean item : baseData) {
                    // Inflated without a parent, so layout_ attributes on the item's root are not
                    // applied and the LinearLayout uses its default child params.
                    View view = layoutInflater.inflate(R.layout.item_monitor_base_data,null);
                    TextView tvName = view.findViewById(R.id.tv_quotaName);
                    TextView tvValue = view.findViewById(R.id.tv_quotaValue);
                    tvName.setText(item.getQuotaName()+"：");
                    tvValue.setText(item.getQuotaValue());
                    llBaseConfig.addView(view);
                }
            }
        });
    }


    public void getAlarmList() {
        // Request body: resource type, current page, resource id, and cautionConfirmed fixed at 0.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("resourceType", monitorType);
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("monitorInfoID", monitorInfoID);
        jsonObject.put("cautionConfirmed", 0);
        // The header is rebuilt per request with the current time; user_id is passed twice, and
        // role_id is concatenated with an empty string so a stored non-string value still becomes
        // text, with "1" as the default.
        HeaderBean headerBean = new HeaderBean("android",
                Utils.getVersionName(this),
                Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()),
                (String) SPUtil.get(RunningStateActivity.this,"user_id", ""),
                (String) SPUtil.get(RunningStateActivity.this,"user_id", ""),
                ""+SPUtil.get(RunningStateActivity.this, "role_id", "1"));
        AlarmListParams alarmListParams = new AlarmListParams(headerBean, jsonObject);
        // Tagged with the activity so requests can be cancelled by tag; the response goes to
        // HttpsCallBack, which reads the paging flags.
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/alarm/pageList")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmListParams))
                .setCertificates()
                .execute(new HttpsCallBack(this,1001));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        pullRefreshList = findViewById(R.id.pull_refresh_list);
        rlPerformance = findViewById(R.id.rl_performance);
        rlConfiguration = findViewById(R.id.rl_configuration);
        tvAlarmRecords = findViewById(R.id.tv_alarm_records);
        tvTitle = findViewById(R.id.tv_title);
        llBaseConfig = findViewById(R.id.ll_base_config);
        tvNoData = findViewById(R.id.tv_no_data);

        rlPerformance.setOnClickListener(this);
        rlConfiguration.setOnClickListener(this);
        tvAlarmRecords.setOnClickListener(this);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Current date and time, abbreviated, shown as the list's last-updated label.
                String label = DateUtils.formatDateTime(RunningStateActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //下拉刷新业务代码
                pageIndex = 1;
                // Pull-down restarts from page 1 and marks the result to replace the list.
                isRefresh = true;
                isLoading = false;
                getAlarmList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(RunningStateActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // pageIndex is left as is because the last successful page already advanced it to
                // the next one.
                isRefresh = false;
                isLoading = true;
                getAlarmList();
            }
        });

        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RunningStateActivity.this, AlarmInfoActivity.class);
                // The list's click position counts one row ahead of the data, so position 1 maps
                // to mDatas index 0.
                int alarmId = mDatas.get(position-1).getAlarmId();
                intent.putExtra("alarmId",alarmId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_performance://性能指标
                Intent performIntent = new Intent(this, PerformanceIndexActivity.class);
                performIntent.putExtra("monitorTypeName", monitorTypeName);
                performIntent.putExtra("monitorType", monitorType);
                performIntent.putExtra("monitorInfoID", monitorInfoID);
                // Performance screen receives the identifiers plus chartType from getInfo.
                performIntent.putExtra("chartType", chartType);
                startActivity(performIntent);
                break;
            case R.id.rl_configuration://配置项
                // The configuration screen needs getInfo's result, so clicks before it arrives do
                // nothing; the cast assumes the parsed config list is an ArrayList of Parcelable
                // items.
                if (monitorInfo == null) break;
                Intent configIntent = new Intent(this, ConfigurationIndexActivity.class);
                configIntent.putParcelableArrayListExtra("configData", (ArrayList<? extends Parcelable>) monitorInfo.getData().getConfigData());
                configIntent.putExtra("monitorTypeName", monitorTypeName);
                configIntent.putExtra("monitorType", monitorType);
                configIntent.putExtra("title", title);
                startActivity(configIntent);
                break;

            case R.id.tv_alarm_records://告警记录
                Intent recordIntent = new Intent(this, AlarmRecordsActivity.class);
                recordIntent.putExtra("monitorType", monitorType);
                recordIntent.putExtra("monitorInfoID", monitorInfoID);
                startActivity(recordIntent);
                break;

        }
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // Back arrow in the title bar closes this screen.
        finish();
    }

    /**
     * Handles alarm-page responses; it reads the activity's paging flags at delivery time rather
     * than capturing them when the request was sent.
     */
    private class HttpsCallBack extends StringCallback {
        private int currentState;

        public HttpsCallBack(Activity activity,int state) {
            currentState = state;
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            showToast("数据出错了");
            // Ends the pull animation even on failure so the list can be pulled again.
            pullRefreshList.onRefreshComplete();
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e(TAG, "ssss : "+s);
            AlarmList alarmList = null;
            // An empty body is treated as an error: toast, stop the animation, and leave the list
            // unchanged.
            if (TextUtils.isEmpty(s)){
                showToast("数据出错了");
                pullRefreshList.onRefreshComplete();
                return;
            }
            alarmList = JSON.parseObject(s, AlarmList.class);
            List<AlarmList.DataBean.ResultBean> result = alarmList.getData().getResult();
            // Non-empty page: show the list, replace or append per the flags, then advance
            // pageIndex. Example: refresh gets 10 items → mDatas holds 10, pageIndex 2; pull-up
            // gets 5 → 15 items, pageIndex 3.
            if (result!=null && result.size()>0){
                tvNoData.setVisibility(View.GONE);
                pullRefreshList.setVisibility(View.VISIBLE);
                if (isRefresh){
                    mDatas.clear();
                    mDatas.addAll(result);
                    mAdapter.refreshData(mDatas);
                }
                if (isLoading){
                    mDatas.addAll(result);
                    mAdapter.refreshData(mDatas);
                }
                pageIndex++;
                pullRefreshList.onRefreshComplete();
            }else {
                // Empty page: after a refresh the list is hidden behind the no-data text; after a
                // pull-up only a toast is shown and the loaded items stay visible. pageIndex does
                // not advance either way.
                if (isRefresh){
                    showToast("暂无告警信息");
                    pullRefreshList.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
                if (isLoading){
                    showToast("没有更多数据");
                }
                pullRefreshList.onRefreshComplete();
            }
        }
    }
}
