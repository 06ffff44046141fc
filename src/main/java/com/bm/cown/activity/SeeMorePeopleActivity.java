/*
 * Shows a pageable list of recommended users, each with a follow or unfollow button. The list is
 * fetched in pages of pageSize with request code 1001. Pull-to-refresh and onResume restart at
 * page 1 and replace the list. Reaching the last row asks for the next page and appends to it, but
 * only when the previous page came back full. Tapping a row's button sends request 7002 (follow)
 * or 7003 (unfollow). onSuccess then flips that row's selection flag and attention value in place.
 * The flags isrefrash and pageNo carry the intent of each list request through to onSuccess and
 * onFailure.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.SeeMoreAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.SeeMorePeopleBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 查看更多用户
 */
public class SeeMorePeopleActivity extends BaseActivity {
    private TopTitleView view;
    private PullToRefreshListView see_more_list;
    private SeeMoreAdapter adapter;
    /**
     * Backing list shared with the adapter. A refresh clears and refills it. A load-more appends
     * to it and only notifies, so it relies on the adapter having been handed this same list
     * instance in the refresh branch.
     */
    private ArrayList<SeeMorePeopleBean.DataBean.ListBean> topicJoinListBeans=new ArrayList<>();
    /**
     * Row whose follow button was last tapped; set in subscribe and read there for the target
     * user_id.
     */
    private SeeMorePeopleBean.DataBean.ListBean topicJoinListBean;
    /**
     * 1-based page index sent as "page". Only a failed load-more moves it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True when the pending list request is a refresh, so its result replaces the list; false when
     * it is a next-page load, so its result is appended.
     */
    private boolean isrefrash = true;
    /**
     * Set from the size of the last page received. It gates onLastItemVisible, so nothing is
     * loaded past a short page.
     */
    private boolean canLoadMore = false;


    /**
     * Builds the whole screen here; the empty setContentView, initView and initData overrides
     * below add nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_people);
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        see_more_list= (PullToRefreshListView) findViewById(R.id.see_more_list);
        adapter=new SeeMoreAdapter(this);
        // The adapter calls back into listener.subscribe when a row's follow button is tapped.
        adapter.setOnItemActionListener(listener);
        see_more_list.setAdapter(adapter);
        see_more_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        isrefrash = true;
                        pageNo = 1;
                        request();
                    }
                });
        see_more_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Example: a first page of 10 sets canLoadMore, so reaching the bottom asks for
                // page 2. A page of 7 clears it and bottom scrolls do nothing until the next
                // refresh.
                if (canLoadMore) {
                    isrefrash = false;
                    pageNo = pageNo + 1;
                    request();
                }
            }
        });

    }

    @Override
    protected void setContentView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 and replaces the list, discarding any pages
        // appended earlier.
        isrefrash = true;
        pageNo = 1;
        request();
    }

    /**
     * Posts the list query for the current pageNo. The sign parameter is the MD5 of "User" +
     * "UserList" joined with NetUrl.qiyunapi. The result is routed to onSuccess or onFailure under
     * code 1001.
     */
    private void request() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "UserList");
        params.addBodyParameter("sign", Utils.Md5("UserUserList" + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", "rmd");
        params.addBodyParameter("pagesize", "" + pageSize);
        params.addBodyParameter("page", "" + pageNo);
        httpPost(1001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, final String result, final View view) {
        switch (requestCode) {
            case 1001:
                if (resultBean.getStatus() == 0) {
                    LogUtil.e("sujd", result);
                    SeeMorePeopleBean morePeopleBean = JSON.parseObject(result,SeeMorePeopleBean.class);
                    int articlesize = morePeopleBean.getData().getList().size();
                    // Only an exactly full page means more may follow. If the last real page holds
                    // exactly 10, one extra request returns 0 items and then stops paging.
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (isrefrash) {
                        topicJoinListBeans.clear();
                        topicJoinListBeans.addAll(morePeopleBean.getData().getList());
                        adapter.setTopicJoinListBeans(topicJoinListBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        topicJoinListBeans.addAll(morePeopleBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // Ends the pull-to-refresh spinner whether or not the status was 0.
                see_more_list.onRefreshComplete();
                break;
            case 7002:
            if (resultBean.getStatus() == 0) {

                // Position comes from the tag of the view passed with the request in subscribe.
                // That one index updates both the adapter's selection list and topicJoinListBeans,
                // so the two must stay aligned.
                int position = (int) view.getTag();
                adapter.getSel_list().get(position).isSel = !adapter.getSel_list().get(position).isSel;
                topicJoinListBeans.get(position).setIsAttention("1");
                adapter.notifyDataSetChanged();
                showToast("关注成功");
            } else
                showToast(resultBean.getMsg());
            break;
            case 7003:
                if (resultBean.getStatus() == 0) {
                    int position = (int) view.getTag();
                    adapter.getSel_list().get(position).isSel = !adapter.getSel_list().get(position).isSel;
                    topicJoinListBeans.get(position).setIsAttention("0");
                    adapter.notifyDataSetChanged();
                    showToast("取消关注成功");
                } else
                    showToast(resultBean.getMsg());
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode) {
        // Only the list request has failure handling here.
        if (requestCode == 1001) {
            if (!isrefrash) {
                // Undoes the increment from onLastItemVisible so the next bottom scroll retries
                // the same page. Example: page 3 fails, pageNo goes back to 2, and the next
                // attempt asks for 3 again.
                pageNo = pageNo - 1;
            }
            see_more_list.onRefreshComplete();
        }
    }
    public SeeMoreAdapter.OnItemActionListener listener=new SeeMoreAdapter.OnItemActionListener() {
        @Override
        public void subscribe(View v, int position) {
            topicJoinListBean = topicJoinListBeans.get(position);
                TextView isfouce = (TextView) v.findViewById(R.id.guanzhu);
                if (isfouce.getText().equals("已关注")) {
                    RequestParams params2 = new RequestParams();
                    params2.addBodyParameter("app", "User");
                    params2.addBodyParameter("class", "CancelAttention");
                    params2.addBodyParameter("sign", Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
                    params2.addBodyParameter("user_id", topicJoinListBean.getUser_id());
                    params2.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                    // Passes the tapped view v with the request, which is where onSuccess later
                    // reads the position tag.
                    httpPost(7003, NetUrl.BASE_URL, params2, true, v);
                } else if (isfouce.getText().equals("关注")) {
                    RequestParams params2 = new RequestParams();
                    params2.addBodyParameter("app", "User");
                    params2.addBodyParameter("class", "Attention");
                    params2.addBodyParameter("sign", Utils.Md5("UserAttention" + NetUrl.qiyunapi));
                    params2.addBodyParameter("user_id", topicJoinListBean.getUser_id());
                    params2.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                    httpPost(7002, NetUrl.BASE_URL, params2, true, v);

                }

        }

    };
}
