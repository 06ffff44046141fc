/*
 * Shows the users taking part in one topic as a paged pull-to-refresh list, and lets the viewer
 * follow or unfollow each of them. getData posts a page request. onSuccess either replaces the
 * shared topicJoinListBeans list (on pull-down refresh or resume) or appends to it (when the last
 * item is visible), steered by isrefrash, pageNo and canLoadMore, and onFailure rolls those back
 * after a failed load-more. The adapter's follow button calls listener.subscribe, which remembers
 * the row in topicJoinListBean and sends the tapped view with the request, so onSuccess can flip
 * that row's selection and attention flag. Tapping a row opens that user's profile.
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
import com.bm.cown.adapter.FocusActivityAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.TopJoinDetailBean;
import com.bm.cown.bean.TopicJoinListBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class FocusActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /*--------顶部的Title栏--------*/
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    /*--------参与用户列表-----*/
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    private FocusActivityAdapter focusActivityAdapter;
    private Intent intent;
    private ArrayList<TopicJoinListBean> topicJoinListBeans = new ArrayList<TopicJoinListBean>();
    // 页码
    private int pageNo = 1;
    // 页尺寸
    private int pageSize = 10;
    //是否刷新的数据
    private boolean isrefrash = true;
    // Request 回调
    private static final int REQUEST_GET_BASE_DATA = 7001;
    private static final int REQUEST_ATTENTION_ADD = 7002;
    private static final int REQUEST_ATTENTION_CANCLE = 7003;
    //是否可以加载更多
    private boolean canLoadMore = false;

    /**
     * Topic whose participants are listed, read from the "topic_id" extra in initView and sent
     * with every page request.
     */
    private String topic_id;

    /**
     * Row of the most recent follow or unfollow tap, set in subscribe so onSuccess can update its
     * attention flag.
     */
    private TopicJoinListBean topicJoinListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void setContentView() {

        setContentView(R.layout.ac_focusactivity);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        if (intent != null) {
            topic_id = intent.getStringExtra("topic_id");
        }
        toptitle.setOnTitleClickListener(this);
        focusActivityAdapter = new FocusActivityAdapter(this);
        listview.setAdapter(focusActivityAdapter);
        focusActivityAdapter.setOnItemActionListener(listener);
        listview.setOnItemClickListener(this);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and marks the response as a replacement rather than
                // an append.
                isrefrash = true;
                pageNo = 1;
                getData();
            }
        });
        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // canLoadMore is cleared before the request, so repeated last-item callbacks
                // cannot fetch the same page twice while it is in flight. A status 0 response or
                // onFailure sets it again. When it is false, only a toast is shown.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    getData();
                } else {
                    Tools.showToase(FocusActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one, reloads page 1 and replaces the whole list.
        isrefrash = true;
        pageNo = 1;
        getData();
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

        switch (requestCode) {
            case REQUEST_GET_BASE_DATA:
                if (resultBean.getStatus() == 0) {
                    TopJoinDetailBean topJoinDetailBean = JSON.parseObject(resultBean.getData().toString(), TopJoinDetailBean.class);
                    toptitle.setCenterText(topJoinDetailBean.getTopic_name());
                    // A full page means more may follow. With pageSize 10, a response of 10 rows
                    // enables load-more and a response of 7 rows disables it.
                    int articlesize = topJoinDetailBean.getPartInUser().getList().size();
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }

                    // A refresh swaps in the new rows and hands the list to the adapter. A
                    // load-more appends to the same list and only tells the adapter that the data
                    // changed.
                    if (isrefrash) {
                        topicJoinListBeans.clear();
                        topicJoinListBeans.addAll(topJoinDetailBean.getPartInUser().getList());
                        focusActivityAdapter.setTopicJoinListBeans(topicJoinListBeans);
                        focusActivityAdapter.notifyDataSetChanged();
                    } else {
                        topicJoinListBeans.addAll(topJoinDetailBean.getPartInUser().getList());
                        focusActivityAdapter.notifyDataSetChanged();

                    }

                } else {
                    showToast(resultBean.getMsg());
                }
                // Runs for any status, so the pull-to-refresh indicator also stops when the server
                // reports an error.
                listview.onRefreshComplete();
                break;
            case REQUEST_ATTENTION_ADD:
                if (resultBean.getStatus() == 0) {
                    // The row position comes from the tag of the view that subscribe passed to
                    // httpPost. The int cast requires an Integer tag.
                    int position = (int) view.getTag();
                    // Flips the row's isSel in the adapter's selection list and records attention
                    // as "1" on the row saved by subscribe, then redraws.
                    focusActivityAdapter.getSel_list().get(position).isSel = !focusActivityAdapter.getSel_list().get(position).isSel;
                    topicJoinListBean.setIsAttention("1");
                    focusActivityAdapter.notifyDataSetChanged();
                    showToast("关注成功");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case REQUEST_ATTENTION_CANCLE:
                if (resultBean.getStatus() == 0) {
                    int position = (int) view.getTag();
                    // Same flip as in the follow case, written as a conditional. Here attention is
                    // recorded as "0".
                    focusActivityAdapter.getSel_list().get(position).isSel = focusActivityAdapter.getSel_list().get(position).isSel ? false : true;
                    topicJoinListBean.setIsAttention("0");
                    focusActivityAdapter.notifyDataSetChanged();
                    showToast("取消关注成功");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == REQUEST_GET_BASE_DATA) {
            // Only a failed load-more is rolled back. If page 3 fails, pageNo returns to 2 and
            // canLoadMore to true, so the next last-item event asks for page 3 again. A failed
            // refresh keeps pageNo at 1.
            if (!isrefrash && pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
            if (listview != null) { // unbound once the screen is gone
                listview.onRefreshComplete();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getData() {
        RequestParams params = new RequestParams();

        // sign is the MD5 of the app and class values joined together and followed by
        // NetUrl.qiyunapi. The follow and unfollow requests build theirs the same way.
        params.addBodyParameter("app", "Topic");
        params.addBodyParameter("class", "PartIn");
        params.addBodyParameter("sign", Utils.Md5("TopicPartIn" + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("topic_id", topic_id);
        // page is whatever the caller set: 1 for a refresh, or the incremented value for a
        // load-more.
        params.addBodyParameter("pagesize", "" + pageSize);
        params.addBodyParameter("page", "" + pageNo);
        // The view argument is null, so onSuccess never reads a tag for this request code.
        httpPost(REQUEST_GET_BASE_DATA, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(FocusActivity.this, CircleUserMessageActivity.class);
        // position - 1 skips the header row that the pull-to-refresh list places before the data
        // rows. The adapter listener below indexes the list without that shift.
        intent.putExtra("viewer_id", topicJoinListBeans.get(position - 1).getUser_id());
        startActivity(intent);
    }

    public FocusActivityAdapter.OnItemActionListener listener = new FocusActivityAdapter.OnItemActionListener() {
        @Override
        public void subscribe(View v, int position) {
            // The button's current label decides the action: "已关注" or "互相关注" sends an unfollow,
            // "关注" sends a follow, and any other label sends nothing.
            topicJoinListBean = topicJoinListBeans.get(position);
            TextView isfouce = (TextView) v.findViewById(R.id.guanzhu);
            if (isfouce.getText().equals("已关注") || isfouce.getText().equals("互相关注")) {
                //取消关注
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "User");
                params.addBodyParameter("class", "CancelAttention");
                params.addBodyParameter("sign", Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
                // In both requests, user_id is the listed user and fans_id is the signed-in user.
                params.addBodyParameter("user_id", topicJoinListBean.getUser_id());
                params.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                // v travels with the request and comes back to onSuccess, which reads the row
                // position from its tag.
                httpPost(REQUEST_ATTENTION_CANCLE, NetUrl.BASE_URL, params, true, v);
            } else if (isfouce.getText().equals("关注")) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "User");
                params.addBodyParameter("class", "Attention");
                params.addBodyParameter("sign", Utils.Md5("UserAttention" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", topicJoinListBean.getUser_id());
                params.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                httpPost(REQUEST_ATTENTION_ADD, NetUrl.BASE_URL, params, true, v);
            }
        }
    };
}
