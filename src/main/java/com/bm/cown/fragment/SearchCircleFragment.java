/*
 * Drives a circle-post search screen with two pull-to-refresh lists: a default list loaded by
 * request code 2000, topped by a header with up to three locally stored search keywords, and a
 * keyword result list loaded by code 2001. Both lists share one SearchCircleAdapter and one
 * backing list, circledetailarrayList, so whichever list is visible shows the same data. Paging
 * state (pageNo, isrefrash, canLoadMore) is shared by both lists, and onSuccess either replaces
 * the data or appends to it. Like and collect taps from the adapter post requests 7002 to 7005 and
 * pass the tapped view along, so onSuccess can update that row and its bean. showData picks which
 * list is visible, and requestResult also records the keyword in a three-slot history kept through
 * Tools.
 */
package com.bm.cown.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.adapter.SearchCircleAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.bean.SearchCircle;
import com.bm.cown.bean.SearchTopicBean;
import com.bm.cown.bean.SearchTopicResultBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchCircleFragment extends BaseFragment {

    private PullToRefreshListView search_new_list;
    private ListView search_new_listView;
    private ArrayList<SearchTopicBean.DataBean.ListBean> topicList = new ArrayList<>();
    private SearchCircleAdapter focusonFragmentAdapter;
    private ArrayList<SearchTopicResultBean.DataBean.ListBean> resultList = new ArrayList<>();
    /**
     * One-based page number sent as "page"; refresh resets it to 1 and load-more increments it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True when the next list response should replace circledetailarrayList, false when it should
     * be appended.
     */
    private boolean isrefrash = true;
    /**
     * Set to true only when the last page came back full (pageSize items), which is what allows
     * another page to be requested.
     */
    private boolean canLoadMore = false;
    private TextView tv_clear_all, tv_history_name, tv_no_history, tv_history_sum, tv_leibie;
    private RelativeLayout rl_search_history, rl_item_history;
    private LinearLayout ll_add_view;
    /**
     * Non-empty history keywords as built by readHistory; the row click handlers in setData index
     * into it.
     */
    private ArrayList<String> list;
    private ImageView iv_delete_history;
    /**
     * Static, so the value is shared by every instance of this fragment; showData sets it and
     * onStop resets it.
     */
    private static boolean newandold;
    private PullToRefreshListView search_new_list_result;
    private ListView search_new_result_listView;
    /**
     * Current search keyword, used by refresh, load-more, row clicks and save().
     */
    private String words;
    /**
     * Backing data for the adapter, and therefore for both lists; adapter positions index into it.
     */
    private ArrayList<CircleDetaileBean> circledetailarrayList = new ArrayList<CircleDetaileBean>();
    /**
     * Item of the most recent like or collect action; onSuccess restores it from the tapped view's
     * tag before using it.
     */
    private CircleDetaileBean circleDetaileBean;
    /**
     * Next history slot to write, in the range 1..3 after save() wraps it; it starts one past the
     * stored "circle" value, so a stored 3 gives 4, which save() wraps to slot 1.
     */
    int i = Tools.getAPPInt("circle") + 1;
    private SearchTopicBean.DataBean.ListBean topicBean;
    /**
     * Parsed result of the last successful 2001 response.
     */
    private SearchCircle articleBean;
    private int position=0;
    /**
     * Adapter callbacks; each position indexes circledetailarrayList, so it must match the data
     * the adapter was last given.
     */
    SearchCircleAdapter.OnItemActionListener listener = new SearchCircleAdapter.OnItemActionListener() {
        @Override
        public void jumpCircleTextActivity(View v, int position) {
            // Opens the post detail, passing the article id as "circle_id" and the author id as
            // "viewer_id".
            Intent intent = new Intent(getActivity(), CircleTextActivity.class);
            intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
            intent.putExtra("viewer_id", circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int position) {
            Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
            intent.putExtra("viewer_id", circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        @Override
        public void pointPraise(View v, int position) {
            // The bean is also stored on the tapped view, because the shared circleDetaileBean
            // field can be overwritten by another tap before this response arrives.
            circleDetaileBean = circledetailarrayList.get(position);
            v.setTag(R.id.isornot_point, circleDetaileBean);
            TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);
            // The current label decides the call: "点赞" posts an Interact with type 1 under code
            // 7002, "已点赞" posts a Cancel under code 7005, and any other text sends nothing.
            if (isornot_point.getText().toString().equals("点赞")) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Article");
                params.addBodyParameter("class", "Interact");
                // The sign is the MD5 of app plus class plus NetUrl.qiyunapi, the same pattern
                // that request() and requestResult() use.
                params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                params.addBodyParameter("type", "1");
                // The tapped view is passed along so onSuccess can find the row widgets and the
                // tagged bean.
                httpPost(7002, NetUrl.BASE_URL, params, true, v);
            } else if (isornot_point.getText().toString().equals("已点赞")) {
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
            // Commenting opens the same detail screen, with the same extras as
            // jumpCircleTextActivity.
            Intent intent = new Intent(getActivity(), CircleTextActivity.class);
            intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
            intent.putExtra("viewer_id", circledetailarrayList.get(position).getUser_id());
            startActivity(intent);
        }

        @Override
        public void share(View v, int position) {
            CircleDetaileBean bean = circledetailarrayList.get(position);
          //转发消息
            Intent intent = new Intent(getActivity(), ForWordMessageActivity.class);
            Bundle b = new Bundle();
            // The cast throws ClassCastException at runtime unless CircleDetaileBean implements
            // Serializable; the bean travels whole in the bundle, with its article id added as
            // "circle_id".
            b.putSerializable("circleDetaileBean", (Serializable) circledetailarrayList.get(position));
            intent.putExtras(b);
            intent.putExtra("circle_id", circledetailarrayList.get(position).getArticle_id());
            startActivity(intent);
        }

        @Override
        public void collection(View v, int position) {
            circleDetaileBean = circledetailarrayList.get(position);
            // The tag key is R.id.isornot_point here too, because onSuccess reads the bean back
            // only under that key.
            v.setTag(R.id.isornot_point, circleDetaileBean);
            TextView iscollection = (TextView) v.findViewById(R.id.collection);
            // Same scheme as pointPraise but with type 2: "收藏" posts an Interact under code 7003,
            // "已收藏" posts a Cancel under code 7004.
            if (iscollection.getText().toString().equals("收藏")) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Article");
                params.addBodyParameter("class", "Interact");
                params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                params.addBodyParameter("type", "2");
                httpPost(7003, NetUrl.BASE_URL, params, true, v);
            } else if (iscollection.getText().toString().equals("已收藏")) {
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

        @Override
        public void delete(View v, int position) {

        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both list views get the same adapter and listener, so switching visibility is enough to
        // switch screens without copying data.
        View view = inflater.inflate(R.layout.fg_search_topic, container, false);
        search_new_list = (PullToRefreshListView) view.findViewById(R.id.search_new_list);
        focusonFragmentAdapter = new SearchCircleAdapter(getContext(), "");
        search_new_list.setAdapter(focusonFragmentAdapter);
        focusonFragmentAdapter.setOnItemActionListener(listener);
        search_new_listView = search_new_list.getRefreshableView();
        // The default list's header holds the history area: the clear-all button, the
        // empty-history text and the container that setData fills with rows.
        View search_head = inflater.inflate(R.layout.item_search_history_all, null);
        tv_clear_all = (TextView) search_head.findViewById(R.id.tv_clear_all);
        tv_clear_all.setOnClickListener(this);
        tv_no_history = (TextView) search_head.findViewById(R.id.tv_no_history);
        rl_search_history = (RelativeLayout) search_head.findViewById(R.id.rl_search_history);
        tv_leibie = (TextView) search_head.findViewById(R.id.tv_leibie);
        ll_add_view = (LinearLayout) search_head.findViewById(R.id.ll_add_view);
        tv_leibie.setText("热门话题");
         tv_clear_all.setOnClickListener(this);
        search_new_listView.addHeaderView(search_head);
        // Pull-down restarts at page 1 in replace mode.
        search_new_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
               request();
            }
        });
        search_new_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // canLoadMore is cleared before the request, so repeated last-item callbacks while
                // a page is loading do not fetch the same page twice; onSuccess or onFailure sets
                // it again.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    request();
                }
            }
        });
        search_new_list_result = (PullToRefreshListView) view.findViewById(R.id.search_new_list_result);
        search_new_list_result.setAdapter(focusonFragmentAdapter);
        focusonFragmentAdapter.setOnItemActionListener(listener);
        search_new_result_listView = search_new_list_result.getRefreshableView();
        // The result header's count text is also written by the 2000 response.
        View search_result_head = inflater.inflate(R.layout.item_search_result_sum, null);
        tv_history_sum = (TextView) search_result_head.findViewById(R.id.tv_history_sum);
        search_new_result_listView.addHeaderView(search_result_head);
        search_new_list_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                requestResult(words);
            }
        });
        // Same load-more logic for keyword results, except that when no more pages are available
        // Tools.showToase is shown instead.
        search_new_list_result.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                   requestResult(words);
                } else {
                    Tools.showToase(getActivity());

                }
            }
        });
        // Starts on the default list; showData or a history-row click switches to results.
        search_new_list.setVisibility(View.VISIBLE);
        search_new_list_result.setVisibility(View.GONE);
        return view;
    }

    /**
     * Fetches one page of the default list (type "2") under code 2000; no view is passed, so
     * onSuccess leaves circleDetaileBean alone.
     */
    public void request() {
        RequestParams params = new RequestParams();
        String app = "User";
        String className="Search";
        String type="2";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class",className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type",type);
        params.addBodyParameter("pagesize",pageSize+"");
        params.addBodyParameter("page",pageNo+"");

        httpPost(2000, NetUrl.BASE_URL, params, false, null);
    }

    /**
     * Fetches one page of keyword results under code 2001, then calls save(). save() reads the
     * words field rather than keywords; every caller here passes words.
     */
    public void requestResult(String keywords) {
        RequestParams params = new RequestParams();
        String app = "User";
        String className="SearchResult";
        String type="2";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class",className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type",type);
        params.addBodyParameter("keywords", keywords);
        params.addBodyParameter("pagesize",pageSize+"");
        params.addBodyParameter("page",pageNo+"");

        httpPost(2001, NetUrl.BASE_URL, params, false, null);
        // Runs on every call, including refresh and load-more, but save() skips keywords that are
        // already stored.
        save();
    }


    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        // Only the like and collect requests pass a tagged view; for 2000 and 2001, v is null.
        if (v != null && v.getTag(R.id.isornot_point) instanceof CircleDetaileBean) circleDetaileBean = (CircleDetaileBean) v.getTag(R.id.isornot_point);
        switch (requestCode) {
            case 2000:
                LogUtil.e("Search_topic_result", result.toString());
                if (resultBean.getStatus()==0){
                    SearchCircle articleBean = JSON.parseObject(resultBean.getData().toString(), SearchCircle.class);
                    // A full page means more may follow: with pageSize 10, a page of 10 enables
                    // load-more and a page of 7 stops it.
                    int articlesize =articleBean.getList().size();
                    // The count shown is the size of this page only, not a running total.
                    tv_history_sum.setText(Html.fromHtml("为您搜索到了<font color=\"#eb651a\">" + articleBean.getList().size() + "</font>条相关内容"));
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // Replace mode swaps in the page and hands the list to the adapter again;
                    // append mode adds only items that contains() (that is,
                    // CircleDetaileBean.equals) does not already find.
                    if (isrefrash) {
                        circledetailarrayList.clear();
                        circledetailarrayList.addAll(articleBean.getList());
                        focusonFragmentAdapter.setArrayList(circledetailarrayList);
                        focusonFragmentAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < articleBean.getList().size(); i++) {
                            CircleDetaileBean circleDetaileBean = articleBean.getList().get(i);
                            if (!circledetailarrayList.contains(circleDetaileBean)) {
                                circledetailarrayList.add(circleDetaileBean);
                            }
                        }
                        focusonFragmentAdapter.notifyDataSetChanged();
                    }
                }else {
                    showToast(resultBean.getMsg());
                }
                // Stops the pull indicator whether the status was success or error.
                search_new_list.onRefreshComplete();
                break;
            case 2001:
                LogUtil.e("Search_topic_result", result.toString());
                if (resultBean.getStatus()==0){
                    // Same handling as 2000, but the parsed page is kept in the articleBean field.
                    articleBean = JSON.parseObject(resultBean.getData().toString(), SearchCircle.class);
                    int articlesize =articleBean.getList().size();
                    tv_history_sum.setText(Html.fromHtml("为您搜索到了<font color=\"#eb651a\">" + articleBean.getList().size() + "</font>条相关内容"));
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (isrefrash) {
                        circledetailarrayList.clear();
                        circledetailarrayList.addAll(articleBean.getList());
                        focusonFragmentAdapter.setArrayList(circledetailarrayList);
                        focusonFragmentAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < articleBean.getList().size(); i++) {
                            CircleDetaileBean circleDetaileBean = articleBean.getList().get(i);
                            if (!circledetailarrayList.contains(circleDetaileBean)) {
                                circledetailarrayList.add(circleDetaileBean);
                            }
                        }
                        focusonFragmentAdapter.notifyDataSetChanged();
                    }
                }else {
                    showToast(resultBean.getMsg());
                }
                search_new_list_result.onRefreshComplete();
                break;
            // Like succeeded: the count is parsed from the bean's string and raised by one, so "5"
            // becomes "6" (a non-numeric value throws NumberFormatException). The row is updated
            // in place.
            case 7002:
                if (resultBean.getStatus()==0) {
                    TextView textView = (TextView) v.findViewById(R.id.pointparse);
                    TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);
                    ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);
                    int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) + 1;
                    textView.setText("" + num);
                    if (circleDetaileBean.getIsPraise().equals("1")) {
                        imageView.setBackgroundResource(R.mipmap.xin);
                    } else {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");
                    }
                    // The bean is updated too, so the row shows the new state when the adapter
                    // binds it again.
                    circleDetaileBean.setPraiseNum("" + num);
                    circleDetaileBean.setIsPraise("1");
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            // Unlike succeeded: the count drops by one, so "6" becomes "5", and isPraise is set to
            // "0".
            case 7005:
                if (resultBean.getStatus()==0) {
                    TextView textView = (TextView) v.findViewById(R.id.pointparse);
                    TextView isornot_point = (TextView) v.findViewById(R.id.isornot_point);
                    ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);
                    int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) - 1;
                    textView.setText("" + num);
                    if (circleDetaileBean.getIsPraise().equals("0")) {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");
                    } else {
                        imageView.setBackgroundResource(R.mipmap.xin);
                        isornot_point.setText("点赞");
                    }
                    circleDetaileBean.setIsPraise("0");
                    circleDetaileBean.setPraiseNum("" + num);
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            // Collect succeeded: the label is chosen from the bean's old flag, the star icon is
            // set and isCollection becomes "1".
            case 7003:
                if (resultBean.getStatus()==0) {
                    TextView textView = (TextView) v.findViewById(R.id.collection);
                    if (circleDetaileBean.getIsCollection().equals("1")) {
                        textView.setText("收藏");
                    } else {
                        textView.setText("已收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.drawable.collect_star);
                    circleDetaileBean.setIsCollection("1");
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
            // Uncollect succeeded: the label is chosen from the old flag, the plain icon is set
            // and isCollection becomes "0".
            case 7004:
                if (resultBean.getStatus()==0) {
                    TextView textView = (TextView) v.findViewById(R.id.collection);
                    if (circleDetaileBean.getIsCollection().equals("0")) {
                        textView.setText("已收藏");
                    } else {
                        textView.setText("收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.mipmap.xing);
                    circleDetaileBean.setIsCollection("0");
                }else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only the list requests roll back; like and collect failures change nothing here.
        if (requestCode == 2000 || requestCode == 2001) {
            // Undoes the load-more step so the same page can be retried: if page 3 fails, pageNo
            // returns to 2 and the next scroll to the bottom asks for 3 again.
            if (!isrefrash && pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
            // Both lists are stopped, since the request code alone does not say which one is
            // visible.
            search_new_list.onRefreshComplete();
            search_new_list_result.onRefreshComplete();
        }
    }

    //将搜索记录存入到手机本地
    private void save() {
        // Slots rotate 1, 2, 3, then back to 1, so each new keyword overwrites the slot after the
        // last one written.
        if (i>3){
            i=1;//最多保存3条，超过后从第1条开始覆盖
        }
        // A keyword already in any slot is not stored again, and i does not advance.
        if (words.equals(Tools.getAPPString("circlename1"))||words.equals(Tools.getAPPString("circlename2"))||words.equals(Tools.getAPPString("circlename3"))){
        }else {
            // The slot number is stored under "circle" before the keyword is written, so the
            // counter carries over to the next fragment instance through field i.
            Tools.saveAPPInt("circle",i);
            Tools.circle(Tools.getAPPInt("circle"),words);
            i++;
        }
    }



    //获取本地搜索记录
    public ArrayList<String> readHistory() {
        // Slots are read in order 1 to 3 and empty ones are skipped, so a list index matches a
        // slot number only when there are no gaps.
        list = new ArrayList<>();
        list.clear();
            if (!TextUtils.isEmpty(Tools.getAPPString("circlename1"))){
                list.add(Tools.getAPPString("circlename1"));
            }
            if (!TextUtils.isEmpty(Tools.getAPPString("circlename2"))){
                list.add(Tools.getAPPString("circlename2"));
            }
            if (!TextUtils.isEmpty(Tools.getAPPString("circlename3"))){
                list.add(Tools.getAPPString("circlename3"));
            }
        // With no stored keywords, only the empty-history text is shown.
        if (list.size() < 1) {
            tv_no_history.setVisibility(View.VISIBLE);
            rl_search_history.setVisibility(View.GONE);
            ll_add_view.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.GONE);
            rl_search_history.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.VISIBLE);
        }
        return list;
    }

    //清空单条搜索历史
    public void clearOneHistory(int pos) {
        // Blanks slot pos when pos is 1, 2 or 3; any other value changes nothing.
        for (int i = 1; i <=3; i++) {
            if (i==pos){
                Tools.circle(i,"");
                break;
            }
        }
    }


    //清空所有历史
    public void clearHistory() {
        // Blanks all three slots but leaves the "circle" counter and i as they are, so the
        // rotation continues where it was.
        for (int i = 1; i <=3 ; i++) {
            Tools.circle(i,"");
        }
    }


    //通过动态添加布局加载历史记录
    public void setData() {
        // readHistory replaces the list field before the rows are built from it.
        readHistory();
        for (int i = 0; i < list.size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history, null);
            tv_history_name = (TextView) view.findViewById(R.id.tv_history_name);
            iv_delete_history = (ImageView) view.findViewById(R.id.iv_delete_history);
            // The delete tag is the zero-based slot index, not the list index, because readHistory
            // skips empty slots: with slots "a", "", "c" the list is [a, c], the row for "c" gets
            // tag 2, and the delete clears slot 3.
            iv_delete_history.setTag(java.util.Arrays.asList(Tools.getAPPString("circlename1"), Tools.getAPPString("circlename2"), Tools.getAPPString("circlename3")).indexOf(list.get(i)));
            rl_item_history = (RelativeLayout) view.findViewById(R.id.rl_item_history);
            // The row tag is the list index, used by the row click to look up the keyword.
            rl_item_history.setTag(i);
            iv_delete_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored slot and removes only this row; the other rows keep their
                    // tags because the slot indexes do not shift.
                    int pos=(int)v.getTag();
                    clearOneHistory(pos+1);
                    ll_add_view.removeView(view);
                    // When the last row is removed the history area collapses to the empty-history
                    // text.
                    if (ll_add_view.getChildCount() == 0) {
                        tv_no_history.setVisibility(View.VISIBLE);
                        rl_search_history.setVisibility(View.GONE);
                        ll_add_view.setVisibility(View.GONE);
                    } else {
                        tv_no_history.setVisibility(View.GONE);
                        rl_search_history.setVisibility(View.VISIBLE);
                        ll_add_view.setVisibility(View.VISIBLE);
                    }
                }
            });
            rl_item_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list field as it is at click time, then runs the keyword search
                    // from page 1 on the result list.
                    words = list.get((int)v.getTag());
                    LogUtil.e("words=", words);
                    search_new_list.setVisibility(View.GONE);
                    search_new_list_result.setVisibility(View.VISIBLE);
                    isrefrash = true;
                    pageNo = 1;
                    requestResult(words);
                }
            });
            // tv_history_name and iv_delete_history point at the newest row after the loop; the
            // listeners use v and the final view instead, so each row acts on itself.
            tv_history_name.setText(list.get(i));
            position++;
            ll_add_view.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebuilt on each resume, so they are cleared first to avoid duplicates.
        ll_add_view.removeAllViews();
        isrefrash = true;
        pageNo = 1;
        // Reloads page 1 of whichever list is visible.
        if (search_new_list_result.getVisibility() == View.VISIBLE) requestResult(words); else request();// both lists show circledetailarrayList
        readHistory();
        if (list.size() < 1) {
            tv_no_history.setVisibility(View.VISIBLE);
            rl_search_history.setVisibility(View.GONE);
            ll_add_view.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.GONE);
            rl_search_history.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.VISIBLE);
            // setData reads the history again and rebuilds one row per stored keyword.
            setData();
        }
    }


    @Override
    public void showData(boolean isChallenge, String keywords) {
        super.showData(isChallenge);
        newandold = isChallenge;
        words = keywords;
        pageNo = 1;
        isrefrash = true;
        if (newandold) {
            search_new_list.setVisibility(View.GONE);
            search_new_list_result.setVisibility(View.VISIBLE);
            requestResult(words);
        } else {
            search_new_list.setVisibility(View.VISIBLE);
            search_new_list_result.setVisibility(View.GONE);
            // The old rows are dropped before setData rebuilds them from storage.
            list.clear();// 清空历史记录
            ll_add_view.removeAllViews();
            setData();
            request();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_fg_add:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.tv_clear_all:
                // Clears storage and hides the history area; the row views stay in ll_add_view
                // until the next rebuild removes them.
                clearHistory();
                tv_no_history.setVisibility(View.VISIBLE);
                rl_search_history.setVisibility(View.GONE);
                ll_add_view.setVisibility(View.GONE);
                break;
        }
    }

        @Override
        public void onStop() {
        super.onStop();
        // Resets the shared static flag when the fragment stops.
        newandold=false;
    }
}
