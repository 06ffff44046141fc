/*
 * Runs a user search screen with two pull-to-refresh lists, and only one of them is visible at a
 * time. The first shows recommended users (request 2002), with a header that lists up to three
 * saved search keywords. The second shows keyword results (request 2003), with a header that shows
 * how many items arrived. showData and taps on history rows switch between the two lists. Both
 * lists share one set of paging state: pageNo, isrefrash and canLoadMore. Replies come back
 * through onSuccess and onFailure, keyed by request code. Follow and unfollow taps send requests
 * 7003 to 7006 and update the tapped row's label when the reply arrives.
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
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.adapter.SearchUserAdapter;
import com.bm.cown.adapter.SearchUserResultAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.SearchUserBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class SearchUserFragment extends BaseFragment {
    private SearchUserAdapter adapter;
    private PullToRefreshListView search_user_list;
    /**
     * Backing data for the recommendation list. The follow and profile callbacks index into it by
     * the adapter position they receive.
     */
    private ArrayList<SearchUserBean.DataBean.ListBean> userList = new ArrayList<>();
    /**
     * Backing data for the keyword result list, indexed the same way by resultListener.
     */
    private ArrayList<SearchUserBean.DataBean.ListBean> resultList = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True when the next reply should replace its list, and false when it should be appended as
     * another page. Both lists read it, so a refresh on one list changes how a pending reply for
     * the other is merged.
     */
    private boolean isrefrash = true;
    /**
     * Set only when the last page came back full. It is cleared before each load-more request, so
     * repeated last-item events cannot send the same page twice.
     */
    private boolean canLoadMore = false;
    private TextView tv_clear_all;//清除所有记录
    private TextView tv_no_history;//暂无历史记录
    private RelativeLayout rl_search_history;//搜索历史记录
    private TextView tv_leibie;
    private LinearLayout ll_add_view;
    private ListView search_user_listView;
    /**
     * Static, so its value is shared by every instance of this fragment. showData sets it and
     * onStop resets it to false.
     */
    private static boolean newandold;
    private SearchUserResultAdapter resultAdapter;
    private PullToRefreshListView search_user_list_result;
    private TextView tv_history_name;
    private TextView tv_history_sum;
    private ImageView iv_delete_history;
    private int position = 0;
    private RelativeLayout rl_item_history;
    private ListView search_user_result_listView;
    private String words;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds both lists, their headers and their paging listeners. It starts with the
        // recommendation list shown and the result list hidden.
        View view = inflater.inflate(R.layout.fg_search_user, container, false);
        search_user_list = (PullToRefreshListView) view.findViewById(R.id.search_user_list);
        //搜索——联系人
        adapter = new SearchUserAdapter(getContext());
        search_user_list.setAdapter(adapter);
        adapter.setOnItemMyCollecListener(listener);
        search_user_listView = search_user_list.getRefreshableView();

        // The history header sits above the recommendation rows. onResume, showData and the delete
        // handlers fill ll_add_view with one row per saved keyword.
        View search_head = inflater.inflate(R.layout.item_search_history_all, null);
        tv_clear_all = (TextView) search_head.findViewById(R.id.tv_clear_all);
        tv_clear_all.setOnClickListener(this);
        tv_no_history = (TextView) search_head.findViewById(R.id.tv_no_history);
        rl_search_history = (RelativeLayout) search_head.findViewById(R.id.rl_search_history);
        tv_leibie = (TextView) search_head.findViewById(R.id.tv_leibie);
        ll_add_view = (LinearLayout) search_head.findViewById(R.id.ll_add_view);
        tv_leibie.setText("达人推荐");
        tv_clear_all.setOnClickListener(this);
        search_user_listView.addHeaderView(search_head);

        search_user_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down reloads page 1. isrefrash makes onSuccess clear userList instead of
                // appending.
                isrefrash = true;
                pageNo = 1;
                request();
            }
        });
        search_user_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Example with pageSize 10: a first page of 10 items sets canLoadMore, so reaching
                // the bottom requests page 2. A page of 7 leaves it false, so scrolling does
                // nothing more.
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    request();
                }
            }
        });
        //搜索结果
        search_user_list_result = (PullToRefreshListView) view.findViewById(R.id.search_user_list_result);
        //搜索——联系人
        resultAdapter = new SearchUserResultAdapter(getContext());
        search_user_list_result.setAdapter(resultAdapter);
        resultAdapter.setOnItemMyCollecListener(resultListener);
        search_user_result_listView = search_user_list_result.getRefreshableView();

        View search_result_head = inflater.inflate(R.layout.item_search_result_sum, null);
        tv_history_sum = (TextView) search_result_head.findViewById(R.id.tv_history_sum);
        // This header holds the count text that case 2003 of onSuccess fills.
        search_user_result_listView.addHeaderView(search_result_head);

        search_user_list_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                // Reuses the keyword last set by showData or by a history row tap.
                requestResult(words);
            }
        });
        search_user_list_result.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    requestResult(words);
                } else {
                    // When no further page is expected, reaching the bottom of the result list
                    // only shows a toast.
                    Tools.showToase(getActivity());
                }
            }
        });
        search_user_list.setVisibility(View.VISIBLE);
        search_user_list_result.setVisibility(View.GONE);
        return view;

    }

    /**
     * The next history slot that save will write, from 1 to 3. It is read from the stored counter
     * once, when the fragment is created. Example: a stored value of 3 gives 4, which save wraps
     * back to slot 1.
     */
    int i = Tools.getAPPInt("searchuser") + 1;

    /**
     * Requests one page of recommended users with the current pageNo. The sign is the MD5 of app,
     * class and NetUrl.qiyunapi joined together. The reply arrives in onSuccess as code 2002.
     */
    public void request() {
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "Search";
        String type = "4";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", type);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(2002, NetUrl.BASE_URL, params, false, null);
    }

    /**
     * Requests one page of users that match the keywords, as code 2003, then records the keyword
     * in history. words must already be set, because save compares it with the stored entries.
     */
    public void requestResult(String keywords) {
        RequestParams params = new RequestParams();
        String app = "User";
        String className = "SearchResult";
        String type = "4";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("type", type);
        params.addBodyParameter("keywords", keywords);
        params.addBodyParameter("pagesize", pageSize + "");
        params.addBodyParameter("page", pageNo + "");
        httpPost(2003, NetUrl.BASE_URL, params, false, null);
        save();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_clear_all:
                // Clears the stored keywords, then hides the history block. Its views are not
                // removed here, and onResume or setData rebuilds them later.
                clearHistory();
                tv_no_history.setVisibility(View.VISIBLE);
                rl_search_history.setVisibility(View.GONE);
                ll_add_view.setVisibility(View.GONE);
                break;
            case R.id.ll_fg_add:
                // Tapping the ll_fg_add view only hides the soft keyboard when the input method is
                // active.
                InputMethodManager imm = (InputMethodManager) v
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
        }
    }

    /**
     * Callbacks for rows of the recommendation list. Each receives the tapped row's position in
     * userList.
     */
    SearchUserAdapter.OnItemSearchTopicListener listener = new SearchUserAdapter.OnItemSearchTopicListener() {
        @Override
        public void jumpCircleTextActivity(View v, int position) {
            // Opens the profile screen of the tapped user. The id goes in the "viewer_id" extra.
            userBean = userList.get(position);
            Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
            intent.putExtra("viewer_id", userList.get(position).getUser_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int position) {

        }

        @Override
        public void getFollow(View v, int position) {
            // The bean is stored on the tapped view under the tv_follow key. httpPost hands this
            // view back to onSuccess, which reads the bean and the label from it.
            userBean = userList.get(position);
            v.setTag(R.id.tv_follow, userBean);
            // The flag is not changed until the reply arrives, so at most one of these two
            // branches sends a request per tap. A value of 0 follows the user (7003), and a value
            // of 1 unfollows (7004).
            if (userBean.getIsAttentionMe() == 0) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "User");
                params2.addBodyParameter("class", "Attention");
                params2.addBodyParameter("sign", Utils.Md5("UserAttention" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", userBean.getUser_id());
                params2.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                httpPost(7003, NetUrl.BASE_URL, params2, false, v);
            }
            if (userBean.getIsAttentionMe() == 1) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "User");
                params2.addBodyParameter("class", "CancelAttention");
                params2.addBodyParameter("sign", Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", userBean.getUser_id());
                params2.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                httpPost(7004, NetUrl.BASE_URL, params2, false, v);
            }
        }
    };

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        switch (requestCode) {
            case 2002:
                LogUtil.e("sujd55555", result);
                // Status 0 means success. Any other status shows the server message, and the list
                // is left unchanged.
                if (resultBean.getStatus() == 0) {
                    SearchUserBean userBean = JSON.parseObject(result, SearchUserBean.class);
                    int articlesize = userBean.getData().getList().size();
                    // A page holding exactly pageSize items means another page may exist. A
                    // shorter page ends paging.
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    // A refresh swaps in the new page and re-hands the list to the adapter.
                    // Load-more appends to the same list the adapter already holds, so notifying
                    // is enough.
                    if (isrefrash) {
                        userList.clear();
                        userList.addAll(userBean.getData().getList());
                        adapter.setArticleList(userList);
                        adapter.notifyDataSetChanged();
                    } else {
                        userList.addAll(userBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // Ends the pull animation whether the status was a success or an error.
                search_user_list.onRefreshComplete();
                break;
            case 2003:
                LogUtil.e("sujd666666", result);
                if (resultBean.getStatus() == 0) {
                    SearchUserBean userBean = JSON.parseObject(result, SearchUserBean.class);
                    // The count shows only the items in the page just received, with the number
                    // coloured by inline HTML. Example: a full page shows 10.
                    tv_history_sum.setText(Html.fromHtml("为您搜索到了" + "<font color=\"#eb651a\">" + userBean.getData().getList().size() + "</font>" + "条相关内容"));
                    int articlesize = userBean.getData().getList().size();
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }
                    if (isrefrash) {
                        resultList.clear();
                        resultList.addAll(userBean.getData().getList());
                        resultAdapter.setArticleList(resultList);
                        resultAdapter.notifyDataSetChanged();
                    } else {
                        resultList.addAll(userBean.getData().getList());
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                search_user_list_result.onRefreshComplete();
                break;
            case 7003:
                if (resultBean.getStatus() == 0) {
                    // 7003 is sent only when isAttentionMe was 0, so the label becomes "已关注" and
                    // the flag becomes 1.
                    SearchUserBean.DataBean.ListBean userBean = (SearchUserBean.DataBean.ListBean) v.getTag(R.id.tv_follow);
                    TextView tv_follow = (TextView) v.findViewById(R.id.tv_follow);
                    if (userBean.getIsAttentionMe() == 1) {
                        tv_follow.setText("关注");
                    } else {
                        tv_follow.setText("已关注");
                    }
                    userBean.setIsAttentionMe(1);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7004:
                if (resultBean.getStatus() == 0) {
                    // 7004 is sent only when isAttentionMe was 1, so the label returns to "关注" and
                    // the flag is set to 0.
                    SearchUserBean.DataBean.ListBean userBean = (SearchUserBean.DataBean.ListBean) v.getTag(R.id.tv_follow);
                    TextView tv_follow = (TextView) v.findViewById(R.id.tv_follow);
                    if (userBean.getIsAttentionMe() == 0) {
                        tv_follow.setText("已关注");
                    } else {
                        tv_follow.setText("关注");
                    }
                    userBean.setIsAttentionMe(0);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7005:
                if (resultBean.getStatus() == 0) {
                    // The result-list counterpart uses isAttention instead. 7005 unfollows: it is
                    // sent when the flag was 1, so the label becomes "关注" and the flag becomes 0.
                    SearchUserBean.DataBean.ListBean userBean = (SearchUserBean.DataBean.ListBean) v.getTag(R.id.tv_follow);
                    TextView tv_follow = (TextView) v.findViewById(R.id.tv_follow);
                    if (userBean.getIsAttention() == 0) {
                        tv_follow.setText("已关注");
                    } else {
                        tv_follow.setText("关注");
                    }
                    userBean.setIsAttention(0);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 7006:
                if (resultBean.getStatus() == 0) {
                    // 7006 follows: it is sent when isAttention was 0, so the label becomes "已关注"
                    // and the flag becomes 1.
                    SearchUserBean.DataBean.ListBean userBean = (SearchUserBean.DataBean.ListBean) v.getTag(R.id.tv_follow);
                    TextView tv_follow = (TextView) v.findViewById(R.id.tv_follow);
                    if (userBean.getIsAttention() == 1) {
                        tv_follow.setText("关注");
                    } else {
                        tv_follow.setText("已关注");
                    }
                    userBean.setIsAttention(1);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // For a failed list request, a load-more step rolls pageNo back and re-enables paging. The
        // next bottom reach then asks for the same page again. Both lists end their pull
        // animation, because the code does not track which one sent the request.
        if (requestCode == 2002 || requestCode == 2003) {
            if (!isrefrash && pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
            search_user_list.onRefreshComplete();
            search_user_list_result.onRefreshComplete();
        }
        // Shown for every failed request code, including the follow requests.
        showToast("网络请求失败");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the history rows from storage and reloads page 1 of the
        // recommendations. Removing the old views first keeps rows from being doubled.
        ll_add_view.removeAllViews();
        isrefrash = true;
        pageNo = 1;
        request();
        readHistory();
        if (list.size() < 1) {
            tv_no_history.setVisibility(View.VISIBLE);
            rl_search_history.setVisibility(View.GONE);
            ll_add_view.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.GONE);
            rl_search_history.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.VISIBLE);
            setData();
        }
    }

    @Override
    public void showData(boolean isChallenge, String keywords) {
        super.showData(isChallenge);
        newandold = isChallenge;
        words = keywords;
        if (newandold) {
            search_user_list.setVisibility(View.GONE);
            search_user_list_result.setVisibility(View.VISIBLE);
            isrefrash = true;
            pageNo = 1;
            requestResult(words);
        } else {
            search_user_list.setVisibility(View.VISIBLE);
            search_user_list_result.setVisibility(View.GONE);
            list.clear();
            ll_add_view.removeAllViews();
            setData();
        }
    }

    //搜索记录轮流保存在3个位置中
    private void save() {
        // Saved keywords rotate through slots 1 to 3, so the fourth new keyword overwrites slot 1.
        if (i > 3) {
            i = 1;
        }
        // A keyword already in any slot is not stored again. Neither the slot nor the counter
        // advances, so each keyword appears in history at most once.
        if (!words.equals(Tools.getAPPString("username1")) && !words.equals(Tools.getAPPString("username2")) && !words.equals(Tools.getAPPString("username3"))) {
            Tools.saveAPPInt("searchuser", i);
            Tools.searchuser(Tools.getAPPInt("searchuser"), words);
            i++;
        }

    }

    private ArrayList<String> list;

    /**
     * Collects the non-empty slots in order 1, 2, 3 into list and updates the history block's
     * visibility. Example: slots "", "a", "b" give [a, b].
     */
    public ArrayList<String> readHistory() {
        list = new ArrayList<>();
        list.clear();
        if (!TextUtils.isEmpty(Tools.getAPPString("username1"))) {
            list.add(Tools.getAPPString("username1"));
        }
        if (!TextUtils.isEmpty(Tools.getAPPString("username2"))) {
            list.add(Tools.getAPPString("username2"));
        }
        if (!TextUtils.isEmpty(Tools.getAPPString("username3"))) {
            list.add(Tools.getAPPString("username3"));
        }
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

    /**
     * Empties only slot pos. A pos outside 1 to 3 matches no slot and leaves storage unchanged.
     */
    public void clearOneHistory(int pos) {
        for (int i = 1; i <= 3; i++) {
            if (i == pos) {
                Tools.searchuser(i, "");
                break;
            }

        }

    }

    /**
     * Writes an empty string to all three slots, which readHistory then skips.
     */
    public void clearHistory() {
        for (int i = 1; i <= 3; i++) {
            Tools.searchuser(i, "");
        }
    }

    /**
     * Adds one row per saved keyword under the history header. It calls readHistory itself, so
     * list always matches storage when the rows are built.
     */
    public void setData() {
        readHistory();
        for (int i = 0; i < list.size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history, null);
            tv_history_name = (TextView) view.findViewById(R.id.tv_history_name);
            iv_delete_history = (ImageView) view.findViewById(R.id.iv_delete_history);
            // The delete tag is the keyword's 0-based index among the three stored slots, not its
            // index in list. Example: with slots "", "a", "b", the row for "b" gets 2, and a tap
            // clears slot 3. Because save keeps keywords unique, indexOf finds the right slot.
            iv_delete_history.setTag(java.util.Arrays.asList(Tools.getAPPString("username1"), Tools.getAPPString("username2"), Tools.getAPPString("username3")).indexOf(list.get(i)));
            rl_item_history = (RelativeLayout) view.findViewById(R.id.rl_item_history);
            // The row tag is the index in list, which the row click uses to read the keyword back.
            rl_item_history.setTag(i);
            iv_delete_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    clearOneHistory(pos + 1);
                    // Removes only this row's view. The block is hidden once the last row is gone.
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
                    // Tapping a saved keyword runs it as a fresh search on the result list.
                    // requestResult re-saves it only if the keyword is no longer stored.
                    words = list.get((Integer) v.getTag());
                    LogUtil.e("words=", words);
                    search_user_list.setVisibility(View.GONE);
                    search_user_list_result.setVisibility(View.VISIBLE);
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
    public void onStop() {
        super.onStop();
        // Resets the shared mode flag when the screen stops.
        newandold = false;
    }

    /**
     * The last bean picked by either listener. Each follow request gets its own bean through the
     * view tag, so replies do not depend on this field.
     */
    private SearchUserBean.DataBean.ListBean userBean;
    /**
     * Callbacks for rows of the result list. They mirror the recommendation listener, but index
     * into resultList and use isAttention with codes 7005 and 7006.
     */
    SearchUserResultAdapter.OnItemSearchTopicListener resultListener = new SearchUserResultAdapter.OnItemSearchTopicListener() {
        @Override
        public void jumpCircleTextActivity(View v, int position) {
            userBean = resultList.get(position);
            Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
            intent.putExtra("viewer_id", userBean.getUser_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int position) {

        }

        @Override
        public void getFollow(View v, int position) {
            userBean = resultList.get(position);
            v.setTag(R.id.tv_follow, userBean);

            // A value of 1 unfollows (7005), and a value of 0 follows (7006). The flag only
            // changes in onSuccess, so a tap sends one request.
            if (userBean.getIsAttention() == 1) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "User");
                params2.addBodyParameter("class", "CancelAttention");
                params2.addBodyParameter("sign", Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", userBean.getUser_id());
                params2.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                httpPost(7005, NetUrl.BASE_URL, params2, false, v);
            }
            if (userBean.getIsAttention() == 0) {
                RequestParams params2 = new RequestParams();
                params2.addBodyParameter("app", "User");
                params2.addBodyParameter("class", "Attention");
                params2.addBodyParameter("sign", Utils.Md5("UserAttention" + NetUrl.qiyunapi));
                params2.addBodyParameter("user_id", userBean.getUser_id());
                params2.addBodyParameter("fans_id", MainApplication.getInstance().getUser_2().getUser_id());
                httpPost(7006, NetUrl.BASE_URL, params2, false, v);
            }
        }
    };

}
