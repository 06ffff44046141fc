/*
 * Shows a topic search screen with two pull-to-refresh lists that swap visibility: a paged list of
 * hot topics whose header shows up to three saved search terms, and a paged list of results for
 * one keyword. request and requestResult post signed form parameters to one endpoint under request
 * codes 2000 and 2001. onSuccess fills topicList or resultList, replacing on a refresh and
 * appending on load-more, while onFailure rolls the page number back. Both lists share pageNo,
 * isrefrash and canLoadMore, so a pull or scroll on either one resets or advances the same
 * counters. Subscribe taps post code 7001 or 7002 with the row view, whose tag carries the bean so
 * the reply can update the label.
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
import com.bm.cown.activity.JoinAndShareActivity;
import com.bm.cown.adapter.SearchTopicAdapter;
import com.bm.cown.adapter.SearchTopicResultAdapter;
import com.bm.cown.base.BaseFragment;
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

import java.util.ArrayList;

public class SearchTopicFragment extends BaseFragment {
    private PullToRefreshListView search_new_list;
    private ListView search_new_listView;
    private PullToRefreshListView search_new_list_result;
    private ListView search_new_result_listView;
    /**
     * Backing list for the hot-topic adapter; a refresh reply replaces its contents and a
     * load-more reply appends to it.
     */
    private ArrayList<SearchTopicBean.DataBean.ListBean> topicList = new ArrayList<SearchTopicBean.DataBean.ListBean>();
    private ArrayList<SearchTopicResultBean.DataBean.ListBean> resultList = new ArrayList<SearchTopicResultBean.DataBean.ListBean>();
    /**
     * One-based page requested next, shared by the hot-topic list and the result list.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True makes the next list reply replace the current rows; false makes it append them.
     */
    private boolean isrefrash = true;
    /**
     * Set by the last list reply: true only when that reply held exactly pageSize items, so
     * another page may exist.
     */
    private boolean canLoadMore = false;
    private SearchTopicAdapter adapter;
    private SearchTopicResultAdapter resultAdapter;
    /**
     * Hot-topic row last tapped in listener.
     */
    private SearchTopicBean.DataBean.ListBean topicBean;
    /**
     * Static, so it is shared by every instance; showData sets it and onStop clears it.
     */
    private static boolean newandold = false;
    private TextView tv_clear_all;
    private TextView tv_no_history;
    private RelativeLayout rl_search_history;
    /**
     * Names from the non-empty history slots in slot order, rebuilt by readHistory and indexed by
     * the history rows' tags.
     */
    private ArrayList<String> list;
    private TextView tv_leibie;
    private LinearLayout ll_add_view;
    /**
     * Next history slot that save writes. It starts one past the stored "topic" value, and save
     * wraps it back to 1 after 3: a stored 3 gives 4, which wraps to slot 1.
     */
    int i = Tools.getAPPInt("topic") + 1;
    private TextView tv_history_name;
    private ImageView iv_delete_history;
    private RelativeLayout rl_item_history;
    /**
     * Keyword currently searched; pull-to-refresh and load-more on the result list resend it.
     */
    private String words;
    private TextView tv_history_sum;
    /**
     * Incremented once for each history row that setData adds.
     */
    private int position = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_search_topic, container, false);
        search_new_list = (PullToRefreshListView) view.findViewById(R.id.search_new_list);
        adapter = new SearchTopicAdapter(getContext());
        search_new_list.setAdapter(adapter);
        // Row callbacks from the hot-topic adapter go to listener, which opens a topic or toggles
        // its subscription.
        adapter.setOnItemMyCollecListener(listener);
        search_new_listView = search_new_list.getRefreshableView();
        //头布局
        View search_head = inflater.inflate(R.layout.item_search_history_all, null);
        tv_clear_all = (TextView) search_head.findViewById(R.id.tv_clear_all);
        tv_clear_all.setOnClickListener(this);
        tv_no_history = (TextView) search_head.findViewById(R.id.tv_no_history);
        rl_search_history = (RelativeLayout) search_head.findViewById(R.id.rl_search_history);
        tv_leibie = (TextView) search_head.findViewById(R.id.tv_leibie);
        ll_add_view = (LinearLayout) search_head.findViewById(R.id.ll_add_view);
        tv_leibie.setText("热门话题");
        tv_clear_all.setOnClickListener(this);
        // The history block is added as a header, so it scrolls above the hot-topic rows.
        search_new_listView.addHeaderView(search_head);
        // Pulling down starts over: page 1 in replace mode.
        search_new_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                request();
            }
        });
        // Reaching the last row asks for the next page only when the previous reply was full.
        // pageNo is raised before the request, and onFailure lowers it again if the call fails.
        search_new_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    pageNo += 1;
                    request();
                }
            }
        });

        search_new_list_result = (PullToRefreshListView) view.findViewById(R.id.search_new_list_result);
        resultAdapter = new SearchTopicResultAdapter(getContext());
        search_new_list_result.setAdapter(resultAdapter);
        resultAdapter.setOnItemMyCollecResultListener(listener2);
        search_new_result_listView = search_new_list_result.getRefreshableView();
        // The result header holds tv_history_sum, which onSuccess fills with the number of
        // results.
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
        search_new_list_result.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    pageNo += 1;
                    requestResult(words);
                } else {
                    Tools.showToase(getActivity());
                }
            }
        });
        // The hot-topic list shows first; showData or a tap on a history row switches to the
        // result list.
        search_new_list.setVisibility(View.VISIBLE);
        search_new_list_result.setVisibility(View.GONE);
        return view;
    }

    /**
     * Requests one page of hot topics (type 3) for the current user. The sign is an MD5 of the app
     * and class names joined with NetUrl.qiyunapi, here Md5("UserSearch" + qiyunapi). onSuccess
     * handles the reply under code 2000, using pageNo and isrefrash to decide which page arrived
     * and whether it replaces or appends.
     */
    public void request() {
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "Search";
        String type = "3";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(2000, NetUrl.BASE_URL, params, false, null);
    }

    /**
     * Requests one page of results for keywords under code 2001, then calls save. save runs on
     * each call, including refresh and load-more, but it skips a term that is already stored.
     */
    public void requestResult(String keywords) {
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "SearchResult";
        String type = "3";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", type);
        params.addBodyParameter("keywords", keywords);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(2001, NetUrl.BASE_URL, params, false, null);
        save();
    }

    /**
     * Callbacks for hot-topic rows; position indexes topicList directly.
     */
    SearchTopicAdapter.OnItemSearchTopicListener listener = new SearchTopicAdapter.OnItemSearchTopicListener() {
        @Override
        public void jumpCircleTextActivity(View v, int position) {

            topicBean = topicList.get(position);
            Intent intent = new Intent(getActivity(), JoinAndShareActivity.class);
            intent.putExtra("title", topicBean.getTopic_name());
            intent.putExtra("topic_id", topicBean.getTopic_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int position) {

        }

        @Override
        public void getMessage(View v, int position) {

            topicBean = topicList.get(position);
            // The bean is tagged onto the clicked view under R.id.tv_read so onSuccess can read
            // its isRss and relabel the same view once the reply arrives.
            v.setTag(R.id.tv_read, topicBean);
            // isRss 0 sends a subscribe request (7001) and 1 sends a cancel (7002); any other
            // value sends nothing.
            if (topicBean.getIsRss() == 0) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Topic");
                params.addBodyParameter("class", "Interact");
                // The sign follows the same pattern as request: the app and class names joined,
                // then the API suffix, hashed.
                params.addBodyParameter("sign", Utils.Md5("TopicInteract" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("topic_id", topicBean.getTopic_id());
                params.addBodyParameter("type", "1");
                httpPost(7001, NetUrl.BASE_URL, params, false, v);
            } else if (topicBean.getIsRss() == 1) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Topic");
                params.addBodyParameter("class", "Cancel");
                params.addBodyParameter("sign", Utils.Md5("TopicCancel" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("topic_id", topicBean.getTopic_id());
                params.addBodyParameter("type", "1");
                httpPost(7002, NetUrl.BASE_URL, params, false, v);
            }
        }
    };

    /**
     * Same flow as listener, but for result rows indexed into resultList. The local topicBean
     * shadows the field, so the field keeps its value.
     */
    SearchTopicResultAdapter.OnItemSearchTopicResultListener listener2 = new SearchTopicResultAdapter.OnItemSearchTopicResultListener() {
        @Override
        public void jumpCircleTextActivity(View v, int position) {

            SearchTopicResultBean.DataBean.ListBean topicBean = resultList.get(position);
            Intent intent = new Intent(getActivity(), JoinAndShareActivity.class);
            intent.putExtra("title", topicBean.getTopic_name());
            intent.putExtra("topic_id", topicBean.getTopic_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int position) {

        }

        @Override
        public void getMessage(View v, int position) {

            SearchTopicResultBean.DataBean.ListBean topicBean = resultList.get(position);
            v.setTag(R.id.tv_read, topicBean);
            if (topicBean.getIsRss() == 0) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Topic");
                params.addBodyParameter("class", "Interact");
                params.addBodyParameter("sign", Utils.Md5("TopicInteract" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("topic_id", topicBean.getTopic_id());
                params.addBodyParameter("type", "1");
                httpPost(7001, NetUrl.BASE_URL, params, false, v);
            } else if (topicBean.getIsRss() == 1) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("app", "Topic");
                params.addBodyParameter("class", "Cancel");
                params.addBodyParameter("sign", Utils.Md5("TopicCancel" + NetUrl.qiyunapi));
                params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                params.addBodyParameter("topic_id", topicBean.getTopic_id());
                params.addBodyParameter("type", "1");
                httpPost(7002, NetUrl.BASE_URL, params, false, v);
            }
        }
    };

    private void save() {
        // Keeps the slot in 1..3, so a fourth distinct term overwrites slot 1, the oldest of
        // three.
        if (i > 3) {
            i = 1;
        }
        // Writes only when words matches none of the three stored names. Repeating a term, for
        // example on every refresh or load-more of the same search, changes neither the slots nor
        // the counter.
        if (!words.equals(Tools.getAPPString("topicname1")) && !words.equals(Tools.getAPPString("topicname2")) && !words.equals(Tools.getAPPString("topicname3"))) {
            // The slot number is stored first and read back as the slot for words; i then advances
            // so the next new term takes the following slot.
            Tools.saveAPPInt("topic", i);
            Tools.topic(Tools.getAPPInt("topic"), words);
            i = i + 1;
        }
    }

    //给列表赋值
    public ArrayList<String> readHistory() {

        // The list is rebuilt from scratch each call. Empty slots are skipped, so an index into
        // list can differ from the slot number: slot 1 empty and slot 2 set gives that term index
        // 0.
        list = new ArrayList<>();
        list.clear();
        if (!TextUtils.isEmpty(Tools.getAPPString("topicname1"))) {
            list.add(Tools.getAPPString("topicname1"));
        }
        if (!TextUtils.isEmpty(Tools.getAPPString("topicname2"))) {
            list.add(Tools.getAPPString("topicname2"));
        }
        if (!TextUtils.isEmpty(Tools.getAPPString("topicname3"))) {
            list.add(Tools.getAPPString("topicname3"));
        }
        // With no stored terms, the "no history" text replaces the header and the row container.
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

    //清空一条历史记录(记录的position值)
    public void clearOneHistory(int pos) {
        // pos is a one-based slot number; only 1, 2 or 3 blanks a slot, so 0 or anything above 3
        // leaves storage unchanged.
        final int position = pos;
        for (int i = 1; i <= 3; i++) {
            if (i == position) {
                Tools.topic(i, "");
                break;
            }
        }
    }

    //清空全部历史记录
    public void clearHistory() {
        // Writes an empty name into each of the three slots, which readHistory then skips.
        for (int i = 1; i <= 3; i++) {
            Tools.topic(i, "");
        }
    }

    /**
     * Inflates one row per stored term into ll_add_view. Callers empty ll_add_view first
     * (onResume, showData), otherwise rows would repeat.
     */
    public void setData() {

        readHistory();
        for (int i = 0; i < list.size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history, null);
            tv_history_name = (TextView) view.findViewById(R.id.tv_history_name);
            iv_delete_history = (ImageView) view.findViewById(R.id.iv_delete_history);
            // The delete tag is the zero-based slot index found by name, not the loop index,
            // because empty slots are skipped. With slot 1 empty and slot 2 "java", list is
            // ["java"] and i is 0, but the tag is 1, so clearOneHistory(2) blanks the right slot.
            // A name stored twice maps to its first slot.
            iv_delete_history.setTag(java.util.Arrays.asList(Tools.getAPPString("topicname1"), Tools.getAPPString("topicname2"), Tools.getAPPString("topicname3")).indexOf(list.get(i)));
            rl_item_history = (RelativeLayout) view.findViewById(R.id.rl_item_history);
            // The row tag is the index into list that the click handler reads back.
            rl_item_history.setTag(i);
            iv_delete_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    clearOneHistory(pos + 1);//position删除哪一个
                    // The row is removed from view, then the empty-state widgets are set from how
                    // many rows remain.
                    ll_add_view.removeView(view);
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
                    // Tapping a saved term switches to the result list and searches that term from
                    // page 1.
                    words = list.get((int) v.getTag());
                    LogUtil.e("words=", words);
                    search_new_list.setVisibility(View.GONE);
                    search_new_list_result.setVisibility(View.VISIBLE);
                    isrefrash = true;
                    pageNo = 1;
                    requestResult(words);
                }
            });
            tv_history_name.setText(list.get(i));
            position++;
            ll_add_view.addView(view);
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        // Codes 2000 and 2001 carry list pages; 7001 and 7002 carry subscribe and cancel replies
        // for the view passed in v. A status of 0 means success.
        switch (requestCode) {
            case 2000:
                if (resultBean.getStatus() == 0) {
                    SearchTopicBean topicBean = JSON.parseObject(result, SearchTopicBean.class);
                    int articlesize = topicBean.getData().getList().size();
                    // A full page suggests more to come: 10 items with pageSize 10 allows
                    // load-more, while 7 items stops it.
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (isrefrash) {
                        topicList.clear();
                        topicList.addAll(topicBean.getData().getList());
                        adapter.setArticleList(topicList);
                        adapter.notifyDataSetChanged();
                    } else {
                        topicList.addAll(topicBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // The refresh indicator stops whatever the status was.
                search_new_list.onRefreshComplete();
                break;
            case 2001:
                if (resultBean.getStatus() == 0) {
                    LogUtil.e("sujd789",result);
                    SearchTopicResultBean topicBean = JSON.parseObject(result, SearchTopicResultBean.class);
                    // The count shown is the size of this page only, so a load-more page replaces
                    // the number rather than adding to it.
                    tv_history_sum.setText(Html.fromHtml("为您搜索到了<font color=\"#eb651a\">" + topicBean.getData().getList().size() + "</font>" + "条相关内容"));
                    int articlesize = topicBean.getData().getList().size();
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (isrefrash) {
                        resultList.clear();
                        resultList.addAll(topicBean.getData().getList());
                        resultAdapter.setArticleList(resultList);
                        resultAdapter.notifyDataSetChanged();
                        search_new_list_result.setAdapter(resultAdapter);
                    } else {
                        resultList.addAll(topicBean.getData().getList());
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                search_new_list_result.onRefreshComplete();
                break;
            case 7001:
                if (resultBean.getStatus() == 0) {
                    // The tag may hold a bean from either list, so the type is checked before
                    // isRss is read.
                    TextView tv_read = (TextView) v.findViewById(R.id.tv_read);
                    Object item = v.getTag(R.id.tv_read);
                    int isRss = item instanceof SearchTopicBean.DataBean.ListBean ? ((SearchTopicBean.DataBean.ListBean) item).getIsRss() : ((SearchTopicResultBean.DataBean.ListBean) item).getIsRss();
                    // An isRss of 0 means the topic was unsubscribed before this request, so the
                    // label now reads subscribed ("已订阅").
                    if (isRss == 0){
                        tv_read.setText("已订阅");
                    }else {
                        tv_read.setText("订阅");
                    }
                    // Only a hot-topic bean is marked subscribed (1), so its next tap sends a
                    // cancel.
                    if (item instanceof SearchTopicBean.DataBean.ListBean) {
                        ((SearchTopicBean.DataBean.ListBean) item).setIsRss(1);
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7002:
                if (resultBean.getStatus() == 0) {
                    // The tag is read as a hot-topic bean.
                    SearchTopicBean.DataBean.ListBean topicBean = (SearchTopicBean.DataBean.ListBean) v.getTag(R.id.tv_read);
                    TextView tv_read = (TextView) v.findViewById(R.id.tv_read);
                    if (topicBean.getIsRss() == 1){
                        tv_read.setText("订阅");
                    }else {
                        tv_read.setText("已订阅");
                    }
                    // Marks the topic unsubscribed so its next tap sends a subscribe request.
                    topicBean.setIsRss(0);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == 2000 || requestCode == 2001) {
            // Undoes the page advance from a failed load-more: a scroll raised pageNo from 2 to 3,
            // the call failed, so it returns to 2 and the next scroll asks for 3 again. A failed
            // refresh stays on page 1.
            if (!isrefrash && pageNo > 1) {
                pageNo -= 1;
            }
            // Stops the indicator on whichever list sent the request.
            if (requestCode == 2000) {
                search_new_list.onRefreshComplete();
            } else {
                search_new_list_result.onRefreshComplete();
            }
            showToast("网络连接失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Existing history rows are removed before setData adds them again, so they never appear
        // twice.
        ll_add_view.removeAllViews();
        isrefrash = true;
        pageNo = 1;
        // The hot topics reload from page 1 each time the fragment resumes.
        request();
        readHistory();
        if (list.size()<1){
            tv_no_history.setVisibility(View.VISIBLE);
            rl_search_history.setVisibility(View.GONE);
            ll_add_view.setVisibility(View.GONE);
        }else {
            tv_no_history.setVisibility(View.GONE);
            rl_search_history.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.VISIBLE);
            // setData calls readHistory again and builds one row per stored term.
            setData();
        }
    }

    @Override
    public void showData(boolean isChallenge, String keywords) {
        super.showData(isChallenge);
        newandold = isChallenge;
        words = keywords;
        if (newandold) {
            isrefrash = true;
            pageNo = 1;
            search_new_list.setVisibility(View.GONE);
            search_new_list_result.setVisibility(View.VISIBLE);
            requestResult(words);
        } else {
            search_new_list.setVisibility(View.VISIBLE);
            search_new_list_result.setVisibility(View.GONE);
            // setData's readHistory replaces list anyway; clearing the rows here is what prevents
            // duplicates.
            list.clear();
            ll_add_view.removeAllViews();
            setData();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Clear-all erases the stored terms and hides the history widgets. Existing rows stay
            // in ll_add_view, hidden, until onResume or showData removes them.
            case R.id.tv_clear_all:
                clearHistory();
                tv_no_history.setVisibility(View.VISIBLE);
                rl_search_history.setVisibility(View.GONE);
                ll_add_view.setVisibility(View.GONE);
                break;
            // Hides the soft keyboard when an input method is active.
            case R.id.ll_fg_add:
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the static mode flag when the fragment stops, so a later showData must set it
        // again.
        newandold = false;
    }
}
