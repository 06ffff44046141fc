/*
 * Shows the signed-in user's own circle posts in a pull-to-refresh list and lets the user open,
 * like, collect or delete them. onCreateView wires the list and the adapter's row callbacks, then
 * request() posts page queries. onSuccess (code 104) either replaces or appends to
 * myActiveBeanList, the list the adapter shows. Row actions post requests under codes 7001 to
 * 7005. The fields pageNo, isrefrash, canLoadMore and pos carry state from the sending method to
 * onSuccess or onFailure, and pendingBeans ties each row view to the bean its like or collect
 * request was sent for.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.adapter.MyActiveCircleAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.MyActiveBean;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的=======圈子
 */
public class MyCircleFragment extends BaseFragment {
    private PullToRefreshListView my_active_list;
    private MyActiveCircleAdapter adapter;
    /**
     * Row index chosen by deleteActive. onClick reads it to build the delete request, and case
     * 7005 of onSuccess removes that same index.
     */
    private int pos;
    /**
     * onSuccess hands this list to the adapter on each refresh and only calls notifyDataSetChanged
     * after appends and removals.
     */
    private List<MyActiveBean.ListBean> myActiveBeanList;  //存放数据的集合
    /**
     * 1-based page sent as "page". It is raised before a load-more request and lowered again if
     * that request is rejected or fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while the pending page request is a pull-to-refresh or the first load, telling
     * onSuccess to clear the list instead of appending.
     */
    private boolean isrefrash = true;
    /**
     * Becomes true only when the last page came back full. It stays false until the first reply,
     * so reaching the end before then requests nothing.
     */
    private boolean canLoadMore = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_my_circle, container, false);
        my_active_list = (PullToRefreshListView) view.findViewById(R.id.my_active_list_1);
        adapter = new MyActiveCircleAdapter(getActivity());
        my_active_list.setAdapter(adapter);

        myActiveBeanList = new ArrayList<>();
        adapter.setOnItemMyCollecListener(listener);
        // Pull-to-refresh restarts from page 1 and marks the reply as a replacement.
        my_active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                request();
            }
        });
        my_active_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Load-more runs only if the previous page was full. canLoadMore is cleared before
                // sending, so repeated last-item events while a request is in flight do not fetch
                // the same page twice. Otherwise Tools.showToase is called.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    request();
                } else {
                    Tools.showToase(getActivity());
                }
            }
        });
        // Initial load: isrefrash starts true and pageNo 1, so the first reply replaces the empty
        // list.
        request();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the query for the current user's dynamics with type "1", pagesize and page, and posts
     * it under code 104. It reads pageNo at call time, so callers set it first. The sign is the
     * MD5 of app, class and NetUrl.qiyunapi joined together, the scheme every request in this
     * class uses.
     */
    private void request() {
        RequestParams params = new RequestParams();
        String app = "User";
        String aClass = "MyDynamic";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        String type = "1";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", aClass);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        params.addBodyParameter("sign", Utils.Md5(app + aClass + NetUrl.qiyunapi));

        // No row view is passed, and case 104 of onSuccess never touches v.
        httpPost(104, NetUrl.BASE_URL, params, false, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_delete:
                DialogManager.getInstance().disMissDialog();
                RequestParams params = new RequestParams();
                String app = "User";
                String aClass = "CancelDynamic";
                String user_id = MainApplication.getInstance().getUser_2().getUser_id();
                String type = myActiveBeanList.get(pos).getType();
                params.addBodyParameter("app", app);
                params.addBodyParameter("class", aClass);
                params.addBodyParameter("sign", Utils.Md5(app + aClass + NetUrl.qiyunapi));
                params.addBodyParameter("id", myActiveBeanList.get(pos).getId());
                params.addBodyParameter("user_id", user_id);
                // Rows whose type is "1" are sent without relayer_id; every other type includes
                // it.
                if (!"1".equals(type)) {
                    params.addBodyParameter("relayer_id", myActiveBeanList.get(pos).getRelayer_id());
                }
                params.addBodyParameter("type", type);
                httpPost(7005, NetUrl.BASE_URL, params, false, null);
                break;
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        MyActiveBean.ListBean listBean = pendingBeans.containsKey(v) ? pendingBeans.get(v) : this.listBean;
        switch (requestCode) {
            case 104:
                LogUtil.e("sujd222", result);
                if (resultBean.getStatus() == 0) {
                    MyActiveBean myActiveBean = JSON.parseObject(resultBean.getData().toString(), MyActiveBean.class);
                    // a full page means more may follow
                    int articlesize = myActiveBean.getList().size();
                    // With pageSize 10, a reply of 10 items enables another load; 7 items means
                    // this was the last page.
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // A refresh replaces the contents and hands the list to the adapter; a
                    // load-more appends to the list already shown.
                    if (isrefrash) {
                        myActiveBeanList.clear();
                        myActiveBeanList.addAll(myActiveBean.getList());
                        adapter.setArticleList(myActiveBeanList);
                        adapter.notifyDataSetChanged();
                    } else {
                        myActiveBeanList.addAll(myActiveBean.getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A rejected load-more undoes the page increment and re-enables loading. For
                    // example, pageNo 3 falls back to 2, so the next scroll to the end asks for
                    // page 3 again.
                    if (!isrefrash) {
                        pageNo--;
                        canLoadMore = true;
                    }
                    showToast(resultBean.getMsg());
                }
                // Runs after both accepted and rejected replies so the refresh indicator stops.
                my_active_list.onRefreshComplete();
                break;
            case 7001:
                // Like succeeded. The count string is parsed and raised by one, so "5" becomes
                // "6". It is stored back with isPraise "1", so the next tap on this row sends the
                // cancel request. Integer.parseInt throws if the count is not a plain integer.
                if (resultBean.getStatus() == 0) {
                    TextView tv_like = (TextView) v.findViewById(R.id.tv_like);
                    ImageView iv_like = (ImageView) v.findViewById(R.id.iv_like);
                    int num = Integer.parseInt(listBean.getPraiseNum()) + 1;
                    if (listBean.getIsPraise().equals("1")) {
                        iv_like.setImageResource(R.drawable.search_up_hui);
                    } else {
                        iv_like.setImageResource(R.drawable.search_up_cheng);
                        tv_like.setText(num + "");
                    }
                    listBean.setPraiseNum(num + "");
                    listBean.setIsPraise("1");

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7002:
                // Like cancelled. The count drops by one and isPraise returns to "0", so the next
                // tap in pointPraise sends a like again.
                if (resultBean.getStatus() == 0) {
                    TextView tv_like = (TextView) v.findViewById(R.id.tv_like);
                    ImageView iv_like = (ImageView) v.findViewById(R.id.iv_like);
                    int num = Integer.parseInt(listBean.getPraiseNum()) - 1;
                    if (listBean.getIsPraise().equals("0")) {
                        iv_like.setImageResource(R.drawable.my_like);
                        tv_like.setText(num + "");
                    } else {

                        iv_like.setImageResource(R.mipmap.xin);
                        tv_like.setText(num + "");
                    }
                    listBean.setIsPraise("0");
                    listBean.setPraiseNum(num + "");

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7003:
                // Collect succeeded. The star image is set and the bean is marked "1"; the label
                // chosen depends on the bean's state before this update.
                if (resultBean.getStatus() == 0) {

                    TextView textView = (TextView) v.findViewById(R.id.tv_collect);
                    if (listBean.getIsCollection().equals("1")) {
                        textView.setText("收藏");
                    } else {
                        textView.setText("已收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.iv_collect);
                    imageView.setImageResource(R.drawable.collect_star);
                    listBean.setIsCollection("1");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7004:
                // Collect cancelled. The outline image is set and the bean is marked "0", so the
                // next tap in collection sends an Interact request.
                if (resultBean.getStatus() == 0) {
                    TextView textView = (TextView) v.findViewById(R.id.tv_collect);
                    if (listBean.getIsCollection().equals("0")) {
                        textView.setText("已收藏");
                    } else {
                        textView.setText("收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.iv_collect);
                    imageView.setImageResource(R.mipmap.xing);
                    listBean.setIsCollection("0");

                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7005:
                // Removes the row at the index deleteActive stored and redraws the list.
                if (resultBean.getStatus() == 0) {
                    myActiveBeanList.remove(pos);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == 104) {
            if (!isrefrash) {
                pageNo--;
                canLoadMore = true;
            }
            my_active_list.onRefreshComplete();
        }
    }

    /**
     * Bean of the row most recently tapped for like or collect. onSuccess uses it only when v is
     * not a key in pendingBeans.
     */
    private MyActiveBean.ListBean listBean;
    /**
     * Maps a row view to the bean its pending like or collect request belongs to. Tapping the same
     * view again overwrites the entry.
     */
    private Map<View, MyActiveBean.ListBean> pendingBeans = new HashMap<>();
    /**
     * Adapter callbacks, each given the tapped view and its position in myActiveBeanList.
     * goUserNameActivity, saySay, share and delete do nothing.
     */
    MyActiveCircleAdapter.OnItemMyCollectListener listener = new MyActiveCircleAdapter.OnItemMyCollectListener() {
        @Override
        public void jumpCircleTextActivity(View v, int pos) {
            // Opens the post, passing its article id and publisher id as extras.
            Intent intent = new Intent(getActivity(), CircleTextActivity.class);
            intent.putExtra("circle_id", myActiveBeanList.get(pos).getArticle_id());
            intent.putExtra("viewer_id",myActiveBeanList.get(pos).getPublisher_id());
            startActivity(intent);
        }

        @Override
        public void jumpCircleUserMessageActivity(View v, int pos) {
            // Opens the publisher's page, passing the publisher id as viewer_id.
            Intent intent=new Intent(getActivity(), CircleUserMessageActivity.class);
            intent.putExtra("viewer_id",myActiveBeanList.get(pos).getPublisher_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int pos) {

        }

        @Override
        public void deleteActive(View v, int pos) {
            // Only shows the confirmation and stores pos; the request itself waits for btn_delete
            // in onClick.
            DialogManager.getInstance().deleteShowDialog(getActivity(), MyCircleFragment.this);
            MyCircleFragment.this.pos = pos;
        }

        @Override
        public void pointPraise(View v, int pos) {
            // Chooses like (code 7001, class Interact) or cancel (code 7002, class Cancel) from
            // isPraise, both with type "1". The bean is not changed between the two checks, so at
            // most one request goes out, and none if isPraise is neither "0" nor "1".
            listBean = myActiveBeanList.get(pos);
            pendingBeans.put(v, listBean);
            if (listBean.getIsPraise().equals("0")) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "Article");
                params2.addBodyParameter("class", "Interact");
                params2.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params2.addBodyParameter("article_id", listBean.getArticle_id());
                params2.addBodyParameter("publisher_id", listBean.getPublisher_id());
                params2.addBodyParameter("type", "1");
                // Passing the row view lets onSuccess find this bean in pendingBeans and the like
                // icon and count inside the view.
                httpPost(7001, NetUrl.BASE_URL, params2, false, v);
            }

            if (listBean.getIsPraise().equals("1")) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "Article");
                params2.addBodyParameter("class", "Cancel");
                params2.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params2.addBodyParameter("article_id", listBean.getArticle_id());
                params2.addBodyParameter("publisher_id", listBean.getPublisher_id());
                params2.addBodyParameter("type", "1");
                httpPost(7002, NetUrl.BASE_URL, params2, false, v);
            }
        }

        @Override
        public void saySay(View v, int pos) {

        }

        @Override
        public void share(View v, int pos) {

        }

        @Override
        public void collection(View v, int pos) {
            // Same pattern as pointPraise but driven by isCollection, with type "2" and codes 7003
            // for collect and 7004 for cancel.
            listBean = myActiveBeanList.get(pos);
            pendingBeans.put(v, listBean);
            if (listBean.getIsCollection().equals("0")) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "Article");
                params2.addBodyParameter("class", "Interact");
                params2.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                params2.addBodyParameter("article_id", listBean.getArticle_id());
                params2.addBodyParameter("publisher_id", listBean.getPublisher_id());
                params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params2.addBodyParameter("type", "2");
                httpPost(7003, NetUrl.BASE_URL, params2, false, v);
            }

            if (listBean.getIsCollection().equals("1")) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "Article");
                params2.addBodyParameter("class", "Cancel");
                params2.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
                params2.addBodyParameter("article_id", listBean.getArticle_id());
                params2.addBodyParameter("publisher_id", listBean.getPublisher_id());
                params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params2.addBodyParameter("type", "2");
                httpPost(7004, NetUrl.BASE_URL, params2, false, v);
            }
        }

        @Override
        public void delete(View v, int pos) {

        }
    };
}
