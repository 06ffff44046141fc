/*
 * Lists the topics of one group in a pull-to-refresh list and lets a logged-in user subscribe to
 * or unsubscribe from each topic. The group id and title arrive as intent extras. getData posts
 * request 7001 for one page, and onSuccess either replaces topicListBeans or extends it, depending
 * on isrefrash. Subscribe taps come back from the adapter through listener, which posts 7002 or
 * 7003 together with the tapped row view. The matching onSuccess branch then updates that row and
 * the item's flags. Item clicks open JoinAndShareActivity for the chosen topic.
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

public class WorkDogActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.listview)
    PullToRefreshListView listview;

    private Intent intent;
    private String group_id;
    private String titlename;
    private WorkDogAdapter workDogAdapter;
    /**
     * Backing list shared with the adapter. A refresh hands it over with setArrayList, and a
     * load-more appends to it in place.
     */
    private ArrayList<TopicListBean> topicListBeans = new ArrayList<>();
    public TopicListBean topicListBean;

    /**
     * pageNo is 1-based. isrefrash decides whether a 7001 response replaces the list or appends to
     * it. canLoadMore records whether the last page came back full, and is cleared while a
     * load-more is pending.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isrefrash = true;
    private boolean canLoadMore = false;
    /**
     * Receives subscribe taps from the adapter. position indexes topicListBeans, and v must
     * contain the R.id.dingyue label and carry the row position as its tag for the result handler.
     */
    public WorkDogAdapter.OnItemActionListener listener = new WorkDogAdapter.OnItemActionListener() {
        @Override
        public void subscribe(View v, int position) {
            // Without a login, this opens LoginActivity and sends no request.
            if (!MainApplication.getInstance().isLogin) {
                startActivity(LoginActivity.class);
            } else {
                // Remembered for the request parameters below; the 7002/7003 handler finds the
                // item through the row's tag.
                topicListBean = topicListBeans.get(position);
                TextView tv = (TextView) v.findViewById(R.id.dingyue);
                // The label's current text picks the call: the first literal sends the cancel
                // request 7003, the second sends the subscribe request 7002, and any other text
                // sends nothing.
                if (tv.getText().toString().equals("\u5df2\u8ba2\u9605")) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app", "Topic");
                    params.addBodyParameter("class", "Cancel");
                    // The sign is an MD5 of the app and class names joined together, followed by
                    // NetUrl.qiyunapi. getData builds its sign the same way.
                    params.addBodyParameter("sign", Utils.Md5("TopicCancel" + NetUrl.qiyunapi));
                    params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params.addBodyParameter("topic_id", topicListBean.getTopic_id());
                    params.addBodyParameter("type", "1");
                    // v is passed as the request's view so that onSuccess can update this same
                    // row.
                    httpPost(7003, NetUrl.BASE_URL, params, true, v);
                } else if (tv.getText().toString().equals("\u8ba2\u9605")) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app", "Topic");
                    params.addBodyParameter("class", "Interact");
                    params.addBodyParameter("sign", Utils.Md5("TopicInteract" + NetUrl.qiyunapi));
                    params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params.addBodyParameter("topic_id", topicListBean.getTopic_id());
                    params.addBodyParameter("type", "1");
                    httpPost(7002, NetUrl.BASE_URL, params, true, v);
                }
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_workdog);
        ButterKnife.bind(this);
        // group_id and titlename stay null if the intent lacks these extras.
        intent = getIntent();
        if (intent != null) {
            group_id = intent.getStringExtra("group_id");
            titlename = intent.getStringExtra("name");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText(titlename);

        workDogAdapter = new WorkDogAdapter(this, "加班狗");
        workDogAdapter.setOnItemActionListener(listener);
        listview.setAdapter(workDogAdapter);
        listview.setOnItemClickListener(this);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts from page 1 in replace mode.
                isrefrash = true;
                pageNo = 1;
                getData();
            }
        });
        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads more only when the last page came back full. canLoadMore is cleared at
                // once, so repeated last-item callbacks send no second request before the response
                // arrives.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    getData();
                } else {
                    // When no more pages are expected, calls Tools.showToase instead of sending a
                    // request.
                    Tools.showToase(WorkDogActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests data on every resume, starting again from page 1 and replacing the list.
        isrefrash = true;
        pageNo = 1;
        getData();
    }

    /**
     * Requests page pageNo, of size pageSize, for group_id. The answer arrives in onSuccess or
     * onFailure under code 7001.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Circle");
        params.addBodyParameter("class", "GroupTopicList");
        params.addBodyParameter("sign", Utils.Md5("CircleGroupTopicList" + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("group_id", group_id);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {
                    TopicListDetailBean topicListDetailBean = JSON.parseObject(resultBean.getData().toString(), TopicListDetailBean.class);
                    int size = topicListDetailBean.getTopicList().size();
                    // A full page means more may follow. With pageSize 10, a page of 10 items sets
                    // canLoadMore so the next scroll asks for another page, while 7 items clear
                    // it. A last page of exactly 10 items leads to one more request, which returns
                    // fewer.
                    if (size == pageSize) {
                        //说明有更多数据
                        canLoadMore = true;

                    } else {
                        //说明数据加载到底了
                        canLoadMore = false;

                    }
                    // A refresh clears and refills the shared list and hands it to the adapter
                    // again. A load-more only appends and notifies, relying on an earlier refresh
                    // having given the adapter this same list.
                    if (isrefrash) {
                        topicListBeans.clear();
                        topicListBeans.addAll(topicListDetailBean.getTopicList());
                        workDogAdapter.setArrayList(topicListBeans);
                        workDogAdapter.notifyDataSetChanged();
                    } else {
                        topicListBeans.addAll(topicListDetailBean.getTopicList());
                        workDogAdapter.notifyDataSetChanged();

                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // Ends the refresh indicator for a zero and a non-zero status alike.
                listview.onRefreshComplete();
                break;
            case 7002:
                if (resultBean.getStatus() == 0) {
                    // view is the row that was sent with the request, and its tag is read as the
                    // item's index in topicListBeans.
                    TextView tv = (TextView) view.findViewById(R.id.dingyue);
                    tv.setText("\u5df2\u8ba2\u9605");
                    topicListBeans.get((Integer) view.getTag()).setIsRss(1);
                    int postion = (Integer) view.getTag();
                    // Flips the adapter's isSel for the same position while isRss is set to 1.
                    workDogAdapter.getSel_list().get(postion).isSel = !workDogAdapter.getSel_list().get(postion).isSel;
                    workDogAdapter.notifyDataSetChanged();

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7003:
                if (resultBean.getStatus() == 0) {
                    TextView tv = (TextView) view.findViewById(R.id.dingyue);
                    tv.setText("\u8ba2\u9605");
                    // Mirrors the 7002 branch: the label goes back to the other literal, isRss
                    // becomes 0 and isSel is flipped.
                    topicListBeans.get((Integer) view.getTag()).setIsRss(0);
                    int postion = (Integer) view.getTag();
                    workDogAdapter.getSel_list().get(postion).isSel = !workDogAdapter.getSel_list().get(postion).isSel;
                    workDogAdapter.notifyDataSetChanged();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only the list request is handled here. A failed 7002 or 7003 leaves the row as it was.
        if (requestCode == 7001) {
            // A failed load-more undoes the page step and allows load-more again. For example, if
            // page 3 fails, pageNo goes back to 2 and the next scroll asks for page 3 again.
            if (!isrefrash) {
                pageNo--;
                canLoadMore = true;
            }
            if (listview != null) { // unbound once the screen is gone
                listview.onRefreshComplete();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, JoinAndShareActivity.class);
        // position is one above the list index, so position 1 maps to topicListBeans.get(0).
        intent.putExtra("title", topicListBeans.get(position - 1).getTopic_name());
        intent.putExtra("topic_id", topicListBeans.get(position - 1).getTopic_id());
        startActivity(intent);
    }
}
