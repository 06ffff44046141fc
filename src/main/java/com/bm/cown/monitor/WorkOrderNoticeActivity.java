/*
 * Shows the current user's notice messages as a paged list with pull-to-refresh. initData and the
 * pull-down handler reset pageIndex to 0 and set isRefresh, while the pull-up handler sets
 * isLoading. getWorkOrderNotice then posts the request through the base class httpPost, whose
 * result arrives in onSuccess or onFailure. onSuccess reads the two flags and pageIndex to decide
 * whether the returned page replaces or extends mDatas, which the adapter shares. Both callbacks
 * end the refresh animation, and they use the adapter and views created in initView.
 */
package com.bm.cown.monitor;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.adapters.WorkOrderNoticeAdapter;
import com.bm.cown.monitor.bean.NoticeMessage;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单信息详情
 */
public class WorkOrderNoticeActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    private TopTitleView acSetTitle;
    private PullToRefreshListView pullRefreshList;
    private TextView tvNoData;

    /**
     * onSuccess changes this same list in place and hands it back to refeshData, so the adapter
     * and the activity always point at one list.
     */
    private List<NoticeMessage.DataBean.MessageBean> mDatas = new ArrayList<>();
    private WorkOrderNoticeAdapter mAdapter;
    /**
     * This zero-based page number is sent as "page". It only advances after a non-empty page
     * arrives, so a failed or empty load-more asks for the same page again.
     */
    private int pageIndex = 0;
    /**
     * Each place that starts a request sets isRefresh and isLoading to opposite values. This sends
     * onSuccess down either the replace branch or the append branch, never both.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        isRefresh = true;
        isLoading = false;
        pageIndex = 0;

        showProgressDialog();
        getWorkOrderNotice();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        acSetTitle.setOnTitleClickListener(this);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        mAdapter = new WorkOrderNoticeAdapter(mDatas);
        pullRefreshList.setAdapter(mAdapter);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WorkOrderNoticeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Going back to page 0 with isRefresh set makes the response replace every loaded
                // row instead of being appended.
                pageIndex = 0;
                isRefresh = true;
                isLoading = false;
                getWorkOrderNotice();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WorkOrderNoticeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // pageIndex is left alone here, so pull-up asks for the page after the last one
                // that returned data.
                isRefresh = false;
                isLoading = true;
                getWorkOrderNotice();

            }
        });

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_work_order_notice);


    }

    private void getWorkOrderNotice() {
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();

        RequestParams params = new RequestParams();
        String app = "Platform";
        String className = "DevicewarnGet";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);

        // The sign is the MD5 of app, class and NetUrl.qiyunapi joined in that order. If app or
        // className changes, the signature must be built from the same new values.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("page", pageIndex + "");
        // Pages are fixed at 10 items, and a page that comes back with no items ends the paging.
        params.addBodyParameter("page_size", "10");
        params.addBodyParameter("message_type", "1");
        httpPost(1000, NetUrl.BASE_URL, params, false, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View resultView) {
        cancelProgressDialog();
        QLog.i(TAG, "result : " + result);
        QLog.json(TAG, result);
        // Only status 0 is parsed as data. Any other status shows the server's error message and
        // leaves the list unchanged.
        if (resultBean.getStatus() == 0) {
            NoticeMessage noticeMessage = JSON.parseObject(result, NoticeMessage.class);
            List<NoticeMessage.DataBean.MessageBean> messageList = noticeMessage.getData().getMessage();
            if (messageList != null && messageList.size() > 0) {
                tvNoData.setVisibility(View.GONE);
                pullRefreshList.setVisibility(View.VISIBLE);

                // A refresh clears the list before adding the page, so old rows vanish only once
                // new data has arrived.
                if (isRefresh) {
                    mDatas.clear();
                    mDatas.addAll(messageList);
                    mAdapter.refeshData(mDatas);
                }

                if (isLoading) {
                    mDatas.addAll(messageList);
                    mAdapter.refeshData(mDatas);
                }

                // For example, the first load of page 0 returns items and pageIndex becomes 1, so
                // the next pull-up requests page 1.
                pageIndex++;
                pullRefreshList.onRefreshComplete();

            } else {
                // An empty first page hides the list and shows the no-data text. An empty
                // load-more keeps the rows already shown and only shows a toast.
                if (isRefresh){
                    showToast("暂无数据");
                    tvNoData.setVisibility(View.VISIBLE);
                    pullRefreshList.setVisibility(View.GONE);
                }
                if (isLoading){
                    showToast("没有更多数据");
                }

                pullRefreshList.onRefreshComplete();
            }

        } else {
            showToast(resultBean.getErrorMessage());
            pullRefreshList.onRefreshComplete();
        }


    }

    @Override
    protected void onFailure(int requestCode) {
        cancelProgressDialog();
        // A failure leaves pageIndex and both flags as they were, so the next pull repeats the
        // same request.
        pullRefreshList.onRefreshComplete();

    }
}
