/*
 * Lists topics page by page from the server and lets the user subscribe to or unsubscribe from
 * each one. getData posts request 7001 with the current pageNo and pageSize. onSuccess then either
 * replaces the list (pull-down refresh) or appends to it (load more), depending on isrefrash, and
 * sets canLoadMore only when a full page came back. Subscribe buttons in WorkDogAdapter call
 * listener, which sends request 7002 or 7003 by the button's label and passes the tapped view
 * along so onSuccess can update that row. Tapping a row opens JoinAndShareActivity for that topic.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.WorkDogAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.TopicListBean;
import com.bm.cown.bean.TopicListDetailBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 查看更多话题页面
 */
public class CheckMoreTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    private WorkDogAdapter workDogAdapter;
    /**
     * Topic of the last subscribe tap; onSuccess for 7002 and 7003 updates its isRss flag, so it
     * must still refer to the row whose view comes back.
     */
    public TopicListBean topicListBean;
    private ArrayList<TopicListBean> topicListBeans = new ArrayList<>();
    /**
     * 1-based page number sent to the server; a refresh resets it to 1 and each load-more step
     * increments it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isrefrash = true;//标识下拉刷新和上拉刷新
    /**
     * Stays false until a page arrives with exactly pageSize items, so reaching the end of the
     * list does nothing before the first response.
     */
    private boolean canLoadMore = false;//标识是否往上拉动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_checkmoretopic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText("话题");
        workDogAdapter = new WorkDogAdapter(this, "话题");
        listview.setAdapter(workDogAdapter);
        workDogAdapter.setOnItemActionListener(listener);
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                isrefrash = true;
                pageNo = 1;
                getData();
            }
        });
        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Clearing canLoadMore before the request stops repeated last-item events from
                // starting several page loads at once; onSuccess or onFailure set it again.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    getData();//上拉加载
                } else {
                    // When no further page is expected, the user gets the Tools.showToase message
                    // instead of a request.
                    Tools.showToase(CheckMoreTopicActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    //检索话题列表
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Circle");
        params.addBodyParameter("class", "MoreTopicList");
        // sign is the MD5 of the app and class values concatenated with NetUrl.qiyunapi; the
        // subscribe requests below follow the same pattern.
        params.addBodyParameter("sign", Utils.Md5("CircleMoreTopicList" + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        // The view argument is null here, so case 7001 in onSuccess must not touch view.
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 7001://检索话题
                if (resultBean.getStatus() == 0) {
                    TopicListDetailBean topicListDetailBean = JSON.parseObject(resultBean.getData().toString(), TopicListDetailBean.class);
                    int articlesize = topicListDetailBean.getList().size();
                    // For example, with pageSize 10, a page of 10 topics allows another load,
                    // while a page of 7 marks the end.
                    if (articlesize == pageSize) {//这里需要到底端才能继续上拉加载
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // isrefrash starts true, so the first load from initData takes the replace
                    // path and hands topicListBeans to the adapter; load more only appends and
                    // notifies, relying on that earlier setArrayList.
                    if (isrefrash) {
                        topicListBeans.clear();
                        topicListBeans.addAll(topicListDetailBean.getList());
                        workDogAdapter.setArrayList(topicListBeans);
                        workDogAdapter.notifyDataSetChanged();
                    } else {
                        topicListBeans.addAll(topicListDetailBean.getList());
                        workDogAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // Called for both success and error statuses, so the refresh indicator stops
                // either way.
                listview.onRefreshComplete();
                break;
            case 7002://关注话题
                if (resultBean.getStatus() == 0) {
                    ((TextView) view.findViewById(R.id.dingyue)).setText("已订阅");
                    topicListBean.setIsRss(1);
                    // The tapped view's tag holds the row position; the adapter's selection entry
                    // at that position is flipped along with the label.
                    int position = (int) view.getTag();
                    workDogAdapter.getSel_list().get(position).isSel = (!workDogAdapter.getSel_list().get(position).isSel);
                    workDogAdapter.notifyDataSetChanged();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7003://取消关注
                if (resultBean.getStatus() == 0) {
                    ((TextView) view.findViewById(R.id.dingyue)).setText("订阅");
                    topicListBean.setIsRss(0);
                    int position = (int) view.getTag();
                    workDogAdapter.getSel_list().get(position).isSel = (workDogAdapter.getSel_list().get(position).isSel) ? false : true;
                    workDogAdapter.notifyDataSetChanged();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only the list request is handled. A failed load-more undoes the pageNo step and
        // re-enables canLoadMore, so the next scroll to the end retries the same page; a failed
        // 7002 or 7003 changes nothing.
        if (requestCode == 7001) {
            if (!isrefrash) {
                pageNo--;
                canLoadMore = true;
            }
            if (listview != null) { // unbound once the screen is gone
                listview.onRefreshComplete();
            }
        }

    }

    public WorkDogAdapter.OnItemActionListener listener = new WorkDogAdapter.OnItemActionListener() {
        @Override
        public void subscribe(View v, int position) {
            // Stored before the login check, so topicListBean is the tapped topic even when no
            // request is sent.
            topicListBean = topicListBeans.get(position);
            TextView textView = (TextView) v.findViewById(R.id.dingyue);
            if (!MainApplication.getInstance().isLogin) {
                startActivity(LoginActivity.class);
            } else {
                // The action follows the button text: 订阅 subscribes (7002), 已订阅 unsubscribes
                // (7003), and any other text sends nothing. v goes to httpPost so onSuccess can
                // reach the same row.
                if (textView.getText().toString().equals("订阅")) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app", "Topic");
                    params.addBodyParameter("class", "Interact");
                    params.addBodyParameter("sign", Utils.Md5("TopicInteract" + NetUrl.qiyunapi));
                    params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params.addBodyParameter("topic_id", topicListBean.getTopic_id());
                    params.addBodyParameter("type", "1");
                    httpPost(7002, NetUrl.BASE_URL, params, true, v);
                } else if (textView.getText().toString().equals("已订阅")) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app", "Topic");
                    params.addBodyParameter("class", "Cancel");
                    params.addBodyParameter("sign", Utils.Md5("TopicCancel" + NetUrl.qiyunapi));
                    params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params.addBodyParameter("topic_id", topicListBean.getTopic_id());
                    params.addBodyParameter("type", "1");
                    httpPost(7003, NetUrl.BASE_URL, params, true, v);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, JoinAndShareActivity.class);
        // position is one higher than the topicListBeans index, so the first row maps to entry 0.
        intent.putExtra("title", topicListBeans.get(position - 1).getTopic_name());
        intent.putExtra("topic_id", topicListBeans.get(position - 1).getTopic_id());
        startActivity(intent);
    }
}
