/*
 * Shows a paged list of alarm records for one monitored resource, chosen by the monitorType and
 * monitorInfoID intent extras. initData binds the shared mDatas list to the adapter and requests
 * page 1. Pull-down and pull-up set isRefresh, isLoading and pageIndex, then call getAlarmList,
 * which posts a JSON body to the alarm pageList endpoint. When the reply arrives, HttpsCallBack
 * reads those same fields to decide whether to replace or append rows, show the empty view, and
 * advance the page. Tapping a row opens AlarmInfoActivity with that alarm's id.
 */
package com.bm.cown.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.monitor.adapters.RunningAlarmAdapter;
import com.bm.cown.monitor.bean.AlarmList;
import com.bm.cown.monitor.bean.MonitorInfo;
import com.bm.cown.monitor.bean.request.AlarmListParams;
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
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AlarmRecordsActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    private TopTitleView acSetTitle;
    private PullToRefreshListView pullRefreshList;
    private RunningAlarmAdapter mAdapter;
    private int monitorType;
    private TextView tvNoData;
    private int monitorInfoID;
    private MonitorInfo monitorInfo;
    /**
     * This is the 1-based page sent as pageIndex. Pull-down resets it to 1, and every non-empty
     * page raises it by one.
     */
    private int pageIndex = 1;
    /**
     * isRefresh and isLoading are set as a pair before each request. The callback reads them when
     * the reply arrives, not when the request was sent, so they decide between replacing the list
     * and appending to it.
     */
    private boolean isRefresh = false;//是否刷新
    private boolean isLoading = false;//是否加载更多


    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View tag) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Handles the alarm page reply for the enclosing activity by changing its list, views and page
     * counter. currentState keeps the request code passed in.
     */
    private class HttpsCallBack extends StringCallback {
        private int currentState;

        public HttpsCallBack(Activity activity, int state) {
            this.currentState = state;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            LogUtil.e(TAG, "ssss : "+s);
            // An empty body counts as an error: a toast is shown and the pull indicator stops,
            // while the rows and pageIndex stay unchanged.
            if(TextUtils.isEmpty(s)){
                showToast("数据出错了");
                pullRefreshList.onRefreshComplete();
            }else {
                AlarmList alarmList = JSON.parseObject(s, AlarmList.class);
                List<AlarmList.DataBean.ResultBean> result = alarmList.getData().getResult();
                //设置adapter的刷新
                if(result != null && result.size() > 0){
                    tvNoData.setVisibility(View.GONE);
                    pullRefreshList.setVisibility(View.VISIBLE);
                    // A refresh throws away every old row before adding this page, so the list
                    // shows only the newest first page.
                    if(isRefresh){
                        mDatas.clear();
                        mDatas.addAll(result);
                        mAdapter.refreshData(mDatas);
                    }
                    // A load-more appends after the existing rows.
                    if (isLoading) {
                        mDatas.addAll(result);
                        mAdapter.refreshData(mDatas);
                    }
                    // The counter advances only after a non-empty page. The first load sends 1 and
                    // leaves 2, so the next pull-up asks for page 2 and leaves 3.
                    pageIndex ++;
                    pullRefreshList.onRefreshComplete();
                }else {
                    // On an empty page nothing is added and pageIndex stays the same. A refresh
                    // hides the list behind the no-data view, while a load-more keeps the current
                    // rows and asks for the same page again on the next pull-up.
                    if(isRefresh){
                        showToast("暂无数据");
                        tvNoData.setVisibility(View.VISIBLE);
                        pullRefreshList.setVisibility(View.GONE);
                    }
                    if(isLoading){
                        showToast("没有更多数据");
                    }
                    pullRefreshList.onRefreshComplete();
                }
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Stopping the indicator lets the user pull again, and the rows and pageIndex are left
            // as they were.
            pullRefreshList.onRefreshComplete();
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extras are absent, monitorType defaults to 1 and monitorInfoID to -1. Both are
        // sent unchanged as resourceType and monitorInfoID.
        Intent intent = getIntent();
        monitorType = intent.getIntExtra("monitorType",1);
        monitorInfoID = intent.getIntExtra("monitorInfoID",-1);
        // The adapter is built around mDatas itself, the same list the callback later clears and
        // fills. This step relies on initView having already bound pullRefreshList.
        mAdapter = new RunningAlarmAdapter(mDatas);
        pullRefreshList.getRefreshableView().setAdapter(mAdapter);
        isRefresh = true;
        isLoading = false;
        pageIndex = 1;
        getAlarmList();
    }

    /**
     * Callers must set isRefresh, isLoading and pageIndex first, because the body captures
     * pageIndex now and the callback reads the flags later.
     */
    public void getAlarmList(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("resourceType",monitorType);
        jsonObject.put("monitorInfoID",monitorInfoID);
        jsonObject.put("pageIndex",pageIndex);

        // The header carries the stored user_id in two fields, plus role_id (default 1) turned
        // into a string by concatenation.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(this),
                Utils.getDeviceId(), String.valueOf(System.currentTimeMillis()), (String)SPUtil.get(this,"user_id",""),
                (String)SPUtil.get(this,"user_id",""),(""+SPUtil.get(this,"role_id","1")));
        AlarmListParams alarmListParams = new AlarmListParams(headerBean, jsonObject);

        String url = NetUrl.YUNWEI_URL + "/alarm/pageList";
        PostRequest postRequest = OkHttpUtils.post(url).tag(this).headers("Connection", "close").
                headers("Accept", "application/json")
                .headers("Content-Type", "application/json").upJson(JSON.toJSONString(alarmListParams));
        postRequest.execute(new HttpsCallBack(this, 1001));
    }

    private List<AlarmList.DataBean.ResultBean> mDatas = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        pullRefreshList.getRefreshableView().setAdapter(mAdapter);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form in
                // the pull header.
                String label = DateUtils.formatDateTime(
                        AlarmRecordsActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                pageIndex = 1;
                isRefresh = true;
                isLoading = false;
                getAlarmList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        AlarmRecordsActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Pull-up leaves pageIndex alone, so it asks for whatever page the last non-empty
                // reply advanced to.
                isRefresh = false;
                isLoading = true;
                getAlarmList();
            }
        });
        /**
         * 列表点击事件
         */
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlarmRecordsActivity.this,AlarmInfoActivity.class);
                // The position is shifted by one because the pull-to-refresh list puts its header
                // at position 0, so tapping position 1 reads mDatas index 0.
                int alarmId = mDatas.get(position-1).getAlarmId();
                intent.putExtra("alarmId",alarmId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_records);
    }
}
