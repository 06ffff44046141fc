/*
 * Lists the monitored items of one monitor type and opens RunningStateActivity for the tapped
 * item. Paging uses a cursor instead of a page number: mLastMonitorInfoID holds the ID of the last
 * row shown. The cursor is left out of the request when empty and sent as an integer otherwise.
 * initData loads the first page, pull-down clears the cursor and reloads, and pull-up requests the
 * rows after the cursor. The shared isRefresh and isLoading flags tell the response handler
 * whether to replace or append rows.
 */
package com.bm.cown.monitor;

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
import com.bm.cown.monitor.adapters.DeviceListAdapter;
import com.bm.cown.monitor.bean.MonitorSubTypeList;
import com.bm.cown.monitor.bean.request.MonitorSubTypeReq;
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
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DeviceListActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    private TopTitleView acSetTitle;
    private PullToRefreshListView pullRefreshList;
    private DeviceListAdapter mAdapter;
    private int monitorType;
    private String monitorTypeName;
    private List<MonitorSubTypeList.DataBean.ResultBean> mDatas = new ArrayList<>();
    private TextView tvNoData;
    /**
     * Empty means start from the first page. After each non-empty reply it holds the monitorInfoID
     * of the last row in mDatas.
     */
    private String mLastMonitorInfoID = "";
    private boolean isRefresh = false;//是否刷新
    private boolean isLoading = false;//是否加载更多

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View tag) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing monitorType extra becomes -1, which is still sent to the server. The type name
        // also becomes the screen title.
        monitorType = intent.getIntExtra("monitorType",-1);
        monitorTypeName = intent.getStringExtra("monitorTypeName");
        acSetTitle.setCenterText(monitorTypeName);
        mAdapter = new DeviceListAdapter(mDatas);
        // The adapter wraps mDatas itself, so the later clear and addAll calls change what it
        // shows once refeshData is called.
        pullRefreshList.setAdapter(mAdapter);
        isRefresh = true;
        isLoading = false;
        mLastMonitorInfoID = "";
        getMonitorSubTypeList();
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DeviceListActivity.this,RunningStateActivity.class);
                String monitorInfoID = mDatas.get(position-1).getMonitorInfoID();
                String title = mDatas.get(position - 1).getTitle();
                int monitorType = mDatas.get(position - 1).getMonitorType();
                String monitorTypeName = mDatas.get(position - 1).getMonitorTypeName();
                intent.putExtra("monitorInfoID",monitorInfoID);
                intent.putExtra("title",title);
                intent.putExtra("monitorType",monitorType);
                intent.putExtra("monitorTypeName",monitorTypeName);
                startActivity(intent);
            }
        });
    }

    private void getMonitorSubTypeList() {
        JSONObject body = new JSONObject();
        // The cursor must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise. With an empty cursor the body carries only monitorType.
        if(!TextUtils.isEmpty(mLastMonitorInfoID)){
            body.put("monitorInfoID",Integer.parseInt(mLastMonitorInfoID));
        }
        body.put("monitorType",monitorType);
        // The header sends the stored user_id twice, plus role_id (default 1) converted to text by
        // concatenation.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(this),
                Utils.getDeviceId(), String.valueOf(System.currentTimeMillis()), (String)SPUtil.get(this,"user_id",""),
                (String)SPUtil.get(this,"user_id",""),(""+SPUtil.get(this,"role_id","1")));
        MonitorSubTypeReq monitorSubTypeReq = new MonitorSubTypeReq(headerBean, body);
        String url = NetUrl.YUNWEI_URL + "/monitor/monitorSubTypeList";
        PostRequest postRequest = OkHttpUtils.post(url).tag(this).headers("Connection", "close").
                headers("Accept", "application/json")
                .headers("Content-Type", "application/json").upJson(JSON.toJSONString(monitorSubTypeReq));
        // The callback reads isRefresh and isLoading when the reply arrives, so they must be set
        // before this method runs and stay unchanged while the request is pending.
        postRequest.execute(new StringDialogCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "sss : "+s);
                // An empty body only shows an error toast and stops the pull indicator, and the
                // list and cursor stay as they were.
                if(TextUtils.isEmpty(s)){
                    showToast("服务器异常！");
                    pullRefreshList.onRefreshComplete();
                }else {
                    MonitorSubTypeList monitorSubTypeList = JSON.parseObject(s, MonitorSubTypeList.class);
                    List<MonitorSubTypeList.DataBean.ResultBean> result = monitorSubTypeList.getData().getResult();
                    //设置adapter刷新
                    if(result != null && result.size() > 0){
                        tvNoData.setVisibility(View.GONE);
                        pullRefreshList.setVisibility(View.VISIBLE);
                        if(isRefresh){
                            mDatas.clear();
                            mDatas.addAll(result);
                            mAdapter.refeshData(mDatas);
                        }
                        if(isLoading){
                            mDatas.addAll(result);
                            mAdapter.refeshData(mDatas);
                        }
                        // The cursor is taken from the merged list, not from the reply. For
                        // example, if the first page ends with ID 20, the next pull-up sends
                        // monitorInfoID 20.
                        mLastMonitorInfoID = mDatas.get(mDatas.size() - 1).getMonitorInfoID();
                        pullRefreshList.onRefreshComplete();
                    }else {
                        // With no rows, a refresh swaps the list for the no-data view. A load-more
                        // keeps the current rows and cursor, so the next pull-up repeats the same
                        // request.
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
                // Stopping the indicator on error lets the user pull again with the same cursor.
                pullRefreshList.onRefreshComplete();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        DeviceListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Clearing the cursor makes the next request start from the first page, and
                // isRefresh makes its reply replace all rows.
                mLastMonitorInfoID = "";
                isRefresh = true;
                isLoading = false;
                getMonitorSubTypeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        DeviceListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Pull-up keeps the cursor from the last non-empty reply and appends the rows that
                // follow it.
                isRefresh = false;
                isLoading = true;
                getMonitorSubTypeList();
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_device_list);
    }
}
