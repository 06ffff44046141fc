/*
 * Shows the current user's topics in two lists, filled from the rss and partin parts of one server
 * response, and opens a topic screen when a row is tapped. getData posts a request tagged 7001,
 * and onSuccess handles that code. It parses the data, shows or hides each section's header and
 * dividers, and hands each list to its adapter. initView must have created both adapters before a
 * response arrives, since onSuccess uses them without checks. Data is requested from initData and
 * again on every onResume.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.WorkDogAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.MyTopicBean;
import com.bm.cown.bean.TopicListBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.ListViewForScrollView;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class SubscribeTopicActivity extends BaseActivity {

    /**
     * The fields stay non-private because the generated binder assigns them directly.
     */
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.listview1)
    ListViewForScrollView listview1;
    @Bind(R.id.listview2)
    ListViewForScrollView listview2;
    @Bind(R.id.my_subscribe)
    TextView mySubscribe;
    @Bind(R.id.my_join)
    TextView myJoin;
    @Bind(R.id.my_join_xian)
    View myJoinXian;
    @Bind(R.id.my_subscribe_xian)
    View mySubscribeXian;
    @Bind(R.id.my_join_xian2)
    View myJoinXian2;
    @Bind(R.id.my_subscribe_xian2)
    View mySubscribeXian2;
    @Bind(R.id.checkmore_topic)
    TextView checkmoreTopic;
    @Bind(R.id.no_subscribe)
    View noSubscribe;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    private WorkDogAdapter workDogAdapter1;
    private WorkDogAdapter workDogAdapter2;

    /**
     * Each successful response replaces these lists. Item clicks index into them, so they must be
     * the same lists the adapters were given.
     */
    private ArrayList<TopicListBean> rssArray = new ArrayList<>();
    private ArrayList<TopicListBean> partlnArray = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_subscribetopic);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            // 7001 is the code getData tags its request with.
            case 7001:
                if (resultBean.getStatus() == 0) {
                    MyTopicBean myTopicBean = JSON.parseObject(resultBean.getData().toString(), MyTopicBean.class);
                    rssArray = myTopicBean.getRss().getList();
                    partlnArray = myTopicBean.getPartin().getList();
                    // When both lists are empty, every header, divider and the more link are
                    // hidden and the placeholder is shown. The two checks below then only hide
                    // their own section again, so this state stands.
                    if (rssArray.size() == 0 && partlnArray.size() == 0) {
                        mySubscribe.setVisibility(View.GONE);
                        mySubscribeXian.setVisibility(View.GONE);
                        mySubscribeXian2.setVisibility(View.GONE);
                        myJoin.setVisibility(View.GONE);
                        myJoinXian.setVisibility(View.GONE);
                        myJoinXian2.setVisibility(View.GONE);
                        checkmoreTopic.setVisibility(View.GONE);
                        noSubscribe.setVisibility(View.VISIBLE);
                    }
                    // For example, 3 rss topics and 0 partin topics show the subscribe header, its
                    // dividers and the more link, and make the placeholder INVISIBLE. The next
                    // check then hides the join section.
                    if (rssArray.size() == 0) {
                        mySubscribe.setVisibility(View.GONE);
                        mySubscribeXian.setVisibility(View.GONE);
                        mySubscribeXian2.setVisibility(View.GONE);
                    } else {
                        mySubscribe.setVisibility(View.VISIBLE);
                        mySubscribeXian.setVisibility(View.VISIBLE);
                        mySubscribeXian2.setVisibility(View.VISIBLE);
                        checkmoreTopic.setVisibility(View.VISIBLE);
                        noSubscribe.setVisibility(View.INVISIBLE);
                    }
                    if (partlnArray.size() == 0) {
                        myJoin.setVisibility(View.GONE);
                        myJoinXian.setVisibility(View.GONE);
                        myJoinXian2.setVisibility(View.GONE);
                    } else {
                        myJoin.setVisibility(View.VISIBLE);
                        myJoinXian.setVisibility(View.VISIBLE);
                        myJoinXian2.setVisibility(View.VISIBLE);
                        checkmoreTopic.setVisibility(View.VISIBLE);
                        noSubscribe.setVisibility(View.INVISIBLE);

                    }

                    // Both adapters get the newly parsed lists and are redrawn even when a list is
                    // empty, so rows from an earlier response disappear.
                    workDogAdapter1.setArrayList(rssArray);
                    workDogAdapter2.setArrayList(partlnArray);
                    workDogAdapter1.notifyDataSetChanged();
                    workDogAdapter2.notifyDataSetChanged();
                } else {
                    // A non-zero status shows the server's message and leaves the current lists
                    // and visibility as they were.
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText("我的话题");

        // Each list view gets its own adapter so the two sections hold separate data.
        workDogAdapter1 = new WorkDogAdapter(this, "我的话题");
        workDogAdapter2 = new WorkDogAdapter(this, "我的话题");
        listview1.setAdapter(workDogAdapter1);
        listview2.setAdapter(workDogAdapter2);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubscribeTopicActivity.this, JoinAndShareActivity.class);
                // position indexes rssArray directly. This matches the rows because
                // workDogAdapter1 was handed that same list in onSuccess.
                intent.putExtra("title", rssArray.get(position).getTopic_name());
                intent.putExtra("topic_id", rssArray.get(position).getTopic_id());
                startActivity(intent);
            }
        });
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SubscribeTopicActivity.this, JoinAndShareActivity.class);
                // Same lookup as above, but against partlnArray, the list behind workDogAdapter2.
                intent.putExtra("title", partlnArray.get(position).getTopic_name());
                intent.putExtra("topic_id", partlnArray.get(position).getTopic_id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means changes made on another screen show up when the user
        // comes back.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Circle");
        params.addBodyParameter("class", "MyTopicRss");
        // The signature is the MD5 of the app and class values joined together, followed by
        // NetUrl.qiyunapi.
        params.addBodyParameter("sign", Utils.Md5("CircleMyTopicRss" + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        // One page of up to 10000 entries, so all topics arrive in a single response and no paging
        // is handled.
        params.addBodyParameter("pagesize", "10000");
        params.addBodyParameter("page", "1");
        // Request code 7001 ties the response to the matching case in onSuccess.
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    /**
     * This link and checkmore_user both open CheckMoreTopicActivity.
     */
    @OnClick(R.id.checkmore_topic)
    void checkmore_topic(View view) {
        startActivity(CheckMoreTopicActivity.class);
    }

    @OnClick(R.id.checkmore_user)
    void checkMoreUser(View v) {
        startActivity(CheckMoreTopicActivity.class);

    }

}
