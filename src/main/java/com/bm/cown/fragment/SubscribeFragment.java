/*
 * Shows a paged, pull-to-refresh list of subscribed articles, with like and collect toggles on
 * each row. getData posts a page request under code 7001, and onSuccess either replaces or extends
 * circledetailarrayList, which the adapter renders. Row actions post like, unlike, collect or
 * uncollect requests (codes 7002 to 7005), each carrying the row's View. pendingBeans maps that
 * View back to its bean, so the matching success branch can update both the row's widgets and the
 * bean. Paging state (pageNo, isrefrash, canLoadMore) is shared between the scroll listeners,
 * getData, onSuccess and onFailure, and onFailure rolls it back after a failed load-more.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.activity.SubscribeTopicActivity;
import com.bm.cown.adapter.SubscribeFragmentAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.ArticleBean;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubscribeFragment extends BaseFragment {


    @Bind(R.id.listview)
    PullToRefreshListView listview;

    /**
     * Holds every loaded row in display order. After the first refresh the adapter is given this
     * same list, and the listener's position arguments index into it.
     */
    private ArrayList<CircleDetaileBean> circledetailarrayList = new ArrayList<CircleDetaileBean>();
    private SubscribeFragmentAdapter focusonFragmentAdapter ;
    /**
     * The page number sent as "page". It is reset to 1 by a refresh, onResume and showData, and
     * advanced by one for each load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * When true, the next 7001 response replaces the list; when false, it is appended.
     */
    private boolean isrefrash = true;
    /**
     * The bean of the most recent like or collect action. onSuccess switches it to the bean stored
     * for the responding View, so that overlapping requests update their own rows.
     */
    private CircleDetaileBean circleDetaileBean;
    /**
     * Keyed by the row View passed to httpPost. Entries are added when an action is sent and
     * removed when onSuccess sees the same View; failed requests leave their entry in place.
     */
    private final Map<View, CircleDetaileBean> pendingBeans = new HashMap<View, CircleDetaileBean>();

    /**
     * Set only from the size of the last page received. It starts false, so load-more stays
     * disabled until a full page has arrived.
     */
    private boolean canLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fg_subscribe, container, false);
        // Must run before listview is used below, because binding is what assigns the field.
        ButterKnife.bind(this, view);
        focusonFragmentAdapter = new SubscribeFragmentAdapter(getContext(),"");
        listview.setAdapter(focusonFragmentAdapter);
        focusonFragmentAdapter.setOnItemActionListener(listener);
        // The adapter calls showHead with the header view so that this fragment can attach the
        // subscribe-topic click handler.
        focusonFragmentAdapter.setShowHead(showHead);
        // A pull-down always restarts at page 1 and replaces the whole list.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                getData();
            }
        });
        // canLoadMore is cleared before the request, so repeated last-item events cannot ask for
        // the same page twice while it is in flight; onSuccess or onFailure sets it again.
        listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    getData();
                } else {
                    // Shown whenever the last page was short or a load is already pending.
                    Tools.showToase(getActivity());
                }
            }
        });

        // Loads page 1 as soon as the view is built. onResume then issues another page-1 request.
        getData();
        return view;
    }

    @Override
    public void onResume() {
        // Every resume reloads from page 1 and replaces the list, discarding any extra pages that
        // were loaded.
        isrefrash = true;
        pageNo = 1;
        getData();
        super.onResume();
    }
    @Override
    public void showData() {
        super.showData();
        // Reloads only for a logged-in user, since getData would send nothing otherwise.
        if (MainApplication.instance.isLogin) {
            isrefrash = true;
            pageNo = 1;
            getData();
        }
    }

    private void getData() {
        // With no logged-in user, no request is posted, so neither onSuccess nor onFailure runs
        // for this call.
        if (MainApplication.instance.isLogin) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("app", NetUrl.circleApp);
            params.addBodyParameter("class", "TopicRss");
            // The signature is the MD5 of the app value, "TopicRss" and NetUrl.qiyunapi,
            // concatenated in that order.
            params.addBodyParameter("sign", Utils.Md5(NetUrl.circleApp + "TopicRss" + NetUrl.qiyunapi));
            params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
            params.addBodyParameter("pagesize", "" + pageSize);
            params.addBodyParameter("page", "" + pageNo);
            // Passes a null View, so onSuccess finds nothing in pendingBeans for this code.
            httpPost(7001, NetUrl.BASE_URL, params, true, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, listview is null, which is why onFailure checks it before use.
        ButterKnife.unbind(this);
    }


    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        // Only row actions register their View, so a 7001 response leaves circleDetaileBean
        // unchanged.
        if (v != null && pendingBeans.containsKey(v)) {
            circleDetaileBean = pendingBeans.remove(v);
        }
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {
                    ArticleBean articleBean = JSON.parseObject(resultBean.getData().toString(), ArticleBean.class);
                    int articlesize = articleBean.getList().size();
                    // A full page suggests there may be more. For example, 10 items with pageSize
                    // 10 enables load-more, while 7 items disables it.
                    if (articlesize==pageSize){
                        canLoadMore = true;
                    }else {
                        canLoadMore = false;
                    }
                    // On refresh, the list is cleared and refilled in place and then handed to the
                    // adapter, so the adapter and this fragment share one list.
                    if (isrefrash) {
                        circledetailarrayList.clear();
                        circledetailarrayList.addAll(articleBean.getList());
                        focusonFragmentAdapter.setArrayList(circledetailarrayList);
                        focusonFragmentAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < articleBean.getList().size(); i++) {
                            CircleDetaileBean circleDetaileBean = articleBean.getList().get(i);
                            // Skips rows that are already present, judged by CircleDetaileBean
                            // equality. This keeps overlapping pages from showing a row twice.
                            if (!circledetailarrayList.contains(circleDetaileBean)) {
                                circledetailarrayList.add(circleDetaileBean);
                            }
                        }
                        focusonFragmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // Ends the pull-to-refresh indicator whether the status was success or error.
                listview.onRefreshComplete();
                break;
            //点赞
            case 7002:
                if (resultBean.getStatus() == 0) {
                    // v is the row View that was sent with the request. The lookups assume it
                    // contains the praise count, praise label and praise image.
                    TextView textView = (TextView) v.findViewById(R.id.pointparse);
                    TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);
                    ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);
                    //点赞数加一并刷新ui
                    int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) + 1;
                    // Shows the incremented count; for example, a praise count of "5" becomes 6.
                    // getPraiseNum must hold a decimal integer, or parseInt throws.
                    textView.setText("" + num);
                    if (circleDetaileBean.getIsPraise().equals("1")) {
                        imageView.setBackgroundResource(R.mipmap.xin);
                    } else {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");  // 文本变成已点赞

                    }

                    // Writes the new count and the liked flag back into the bean, so the row shows
                    // the same state when the adapter redraws it.
                    circleDetaileBean.setPraiseNum("" + num);
                    circleDetaileBean.setIsPraise("1");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            //收藏
            case 7003:
                if (resultBean.getStatus() == 0) {
                    TextView textView = (TextView) v.findViewById(R.id.collection);
                    // Swaps the label according to the bean's flag before the request. This label
                    // text is what collection() checks to choose the next request.
                    if (circleDetaileBean.getIsCollection().equals("1")) {
                        textView.setText("收藏");
                    } else {
                        textView.setText("已收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.drawable.collect_star);

                    // Marks the bean as collected so that later redraws agree with the widgets.
                    circleDetaileBean.setIsCollection("1");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            //取消收藏
            case 7004:
                if (resultBean.getStatus() == 0) {
                    TextView textView = (TextView) v.findViewById(R.id.collection);
                    // Mirror of the collect branch: the label depends on the previous flag, and
                    // the bean is then marked not collected.
                    if (circleDetaileBean.getIsCollection().equals("0")) {
                        textView.setText("已收藏");
                    } else {
                        textView.setText("收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.mipmap.xing);

                    circleDetaileBean.setIsCollection("0");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            //取消点赞
            case 7005:
                if (resultBean.getStatus() == 0) {
                    TextView textView = (TextView) v.findViewById(R.id.pointparse);
                    TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);
                    ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);
                    //点赞数减一并刷新ui
                    int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) - 1;
                    // Shows the decremented count; for example, "6" becomes 5.
                    textView.setText("" + num);
                    if (circleDetaileBean.getIsPraise().equals("0")) {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");  // 文本变成已点赞
                    } else {
                        imageView.setBackgroundResource(R.mipmap.xin);
                        isornot_point.setText("点赞");
                    }
                    // Clears the liked flag and stores the lowered count, keeping the bean in step
                    // with the row.
                    circleDetaileBean.setIsPraise("0");   //设置成取消点赞
                    circleDetaileBean.setPraiseNum("" + num);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;

        }
    }

    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == 7001) {
            // Undoes a failed load-more. For example, if page 3 fails, pageNo goes back to 2 and
            // load-more is re-enabled, so the next scroll to the bottom asks for page 3 again.
            // Refresh failures are left at page 1.
            if (!isrefrash && pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
            if (listview != null) { // unbound once the view is gone
                listview.onRefreshComplete();
            }
        }
    }

    //文章条目点击进入文章详情
    SubscribeFragmentAdapter.OnItemActionListener listener= new SubscribeFragmentAdapter.OnItemActionListener() {
        // Opens the article detail, passing the row's article id and its author's user id.
        @Override
        public void jumpCircleTextActivity(View v, int position) {
            Intent intent = new Intent(getActivity(), CircleTextActivity.class);
            intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
            intent.putExtra("viewer_id", circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        //用户详情界面
        @Override
        public void goUserNameActivity(View v, int position) {
            Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
            intent.putExtra("viewer_id", circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        // 点赞
        @Override
        public void pointPraise(View v, int position) {
            // Records the row's bean under its View before posting, so that onSuccess can find the
            // right bean when the reply arrives.
            circleDetaileBean = circledetailarrayList.get(position);
            pendingBeans.put(v, circleDetaileBean);
            // The request is chosen from the label shown in the row: "点赞" sends Interact (7002),
            // "已点赞" sends Cancel (7005), and any other text sends nothing.
            TextView isornot_point = (TextView)v.findViewById(R.id.isornot_point);
            if (isornot_point.getText().toString().equals("点赞")) {   //如果是未点赞，点击后调用点赞接口
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Article");
                params.addBodyParameter("class", "Interact");
                params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                params.addBodyParameter("type", "1");
                // type "1" marks this as a like in the Interact call, and the same value is sent
                // with the matching Cancel call.
                httpPost(7002, NetUrl.BASE_URL, params, true, v);

            } else if (isornot_point.getText().toString().equals("已点赞")) {   //如果是已点赞，点击后调用取消点赞接口
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Article");
                params.addBodyParameter("class", "Cancel");
                params.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                params.addBodyParameter("type", "1");
                httpPost(7005, NetUrl.BASE_URL, params, true, v);

            }

        }

        @Override
        public void saySay(View v, int position) {
            Intent intent = new Intent(getActivity(), CircleTextActivity.class);
            intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
            intent.putExtra("viewer_id", circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        //转发
        @Override
        public void share(View v, int position) {
            // Passes the whole bean so the forward screen can show the article. The cast requires
            // CircleDetaileBean to implement Serializable, otherwise a ClassCastException is
            // thrown.
            CircleDetaileBean circleDetaileBean = circledetailarrayList.get(position);
            Intent intent = new Intent(getActivity(), ForWordMessageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("circleDetaileBean", (Serializable) circledetailarrayList.get(position));
            intent.putExtras(bundle);
            intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
            startActivity(intent);
        }

        @Override
        public void collection(View v, int position) {
            // Works like pointPraise, except that the collection label picks the request: "收藏"
            // sends Interact (7003) and "已收藏" sends Cancel (7004). type "2" distinguishes
            // collection from like.
            circleDetaileBean = circledetailarrayList.get(position);
            pendingBeans.put(v, circleDetaileBean);
            TextView iscollection = (TextView) v.findViewById(R.id.collection);
            if (iscollection.getText().toString().equals("收藏")) {//收藏
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Article");
                params.addBodyParameter("class", "Interact");
                params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                params.addBodyParameter("type", "2");
                httpPost(7003, NetUrl.BASE_URL, params, true, v);

            } else if (iscollection.getText().toString().equals("已收藏")) {//取消收藏
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Article");
                params.addBodyParameter("class", "Cancel");
                params.addBodyParameter("sign", Utils.Md5("ArticleCancel" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                params.addBodyParameter("type", "2");
                httpPost(7004, NetUrl.BASE_URL, params, true, v);
            }

        }
        // The delete action has no effect in this list.
        @Override
        public void delete(View v, int position) {
        }
    };


    /**
     * Each time the adapter supplies a header view, a click listener is set that opens
     * SubscribeTopicActivity.
     */
    SubscribeFragmentAdapter.ShowHead showHead= new SubscribeFragmentAdapter.ShowHead() {
        @Override
        public void showHead(View v, int position) {
             TextView textView = (TextView) v.findViewById(R.id.subscribe_tv);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SubscribeTopicActivity.class);
                }
            });

        }
    };
}
