/*
 * Runs the recommended feed. getData posts a signed request for one page, and onSuccess with code
 * 7001 keeps page 1's header data in home and appends each page's posts to the list the adapter
 * shares. Pull-to-refresh and showData restart at page 1, and reaching the last row asks for the
 * next page only while canLoadMore is set. Row buttons go through listener, which checks login and
 * sends Interact or Cancel through interact; the replies, codes 7002 to 7005, update the tapped
 * row and its bean in place.
 */
package com.bm.cown.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.activity.JoinAndShareActivity;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.adapter.CommentFragmentAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.CircleCommentHomePageBean;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.bean.CircleTopicBean;
import com.bm.cown.bean.CircleTopicGroupBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.AdFlipperView;
import com.bm.cown.view.CircleTopicGroup_ll;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * 推荐: the banner, the recommended topics, the topic groups and the recommended posts (Circle/HomePage).
 */
public class CommentFragment extends BaseFragment {
    private PullToRefreshListView listview;
    private CommentFragmentAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced;
     * notifyDataSetChanged then shows the change.
     */
    private final ArrayList<CircleDetaileBean> posts = new ArrayList<>();
    /**
     * Latest page-1 response, which the header draws from; null until the first load succeeds.
     */
    private CircleCommentHomePageBean home;
    /**
     * Post acted on by the last praise or collect tap; onSuccess resets it from the tag on the
     * reply's view.
     */
    private CircleDetaileBean current;
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * True only when the last page came back full, e.g. 10 of 10 posts; it is cleared while a page
     * is loading.
     */
    private boolean canLoadMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_comment, container, false);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        adapter = new CommentFragmentAdapter(getContext(), "");
        adapter.setArrayList(posts);
        adapter.setOnItemActionListener(listener);
        adapter.setShowHead((head, position) -> showHead(head));
        listview.setAdapter(adapter);
        listview.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) refreshView -> {
            pageNo = 1;
            getData();
        });
        listview.setOnLastItemVisibleListener(() -> {
            if (canLoadMore) {
                // Cleared before the request so repeated last-row events send no duplicate load;
                // onSuccess or onFailure sets it again.
                canLoadMore = false;
                pageNo++;
                getData();
            } else {
                Tools.showToase(getActivity());
            }
        });
        getData();
        return view;
    }

    @Override
    public void showData() {
        super.showData();
        if (listview != null) {
            pageNo = 1;
            getData();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", NetUrl.circleApp);
        params.addBodyParameter("class", "HomePage");
        // The sign is the MD5 of app, class and NetUrl.qiyunapi joined in that order, so changing
        // app or class here means changing the sign too.
        params.addBodyParameter("sign", Utils.Md5(NetUrl.circleApp + "HomePage" + NetUrl.qiyunapi));
        // A user who is not logged in sends an empty user_id.
        params.addBodyParameter("user_id", MainApplication.getInstance().isLogin ? MainApplication.getInstance().getUser_2().getUser_id() : "");
        params.addBodyParameter("pagesize", "" + pageSize);
        params.addBodyParameter("page", "" + pageNo);
        // Code 7001 is what onSuccess and onFailure use to recognise a page load.
        httpPost(7001, NetUrl.BASE_URL, params, true, null);
    }

    /** Fills the header row, which the adapter inflates anew whenever it is shown. */
    private void showHead(View head) {
        // Before the first load there is nothing to show; the header is filled later from
        // onSuccess.
        if (home == null) return;
        AdFlipperView flipper = (AdFlipperView) head.findViewById(R.id.adflipper);
        if (home.getFocusImgs() != null) flipper.initImageViews(getResources().getDisplayMetrics().widthPixels, home.getFocusImgs());
        LinearLayout topics = (LinearLayout) head.findViewById(R.id.ll_topic);
        // Cleared first because the same header may be filled more than once, e.g. on every
        // refresh.
        topics.removeAllViews();
        if (home.getTopicList() != null) for (final CircleTopicBean topic : home.getTopicList()) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_circle_topic, topics, false);
            tv.setText("#" + topic.getTopic_name() + "#");
            tv.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), JoinAndShareActivity.class);
                intent.putExtra("title", topic.getTopic_name());
                intent.putExtra("topic_id", topic.getTopic_id());
                startActivity(intent);
            });
            topics.addView(tv);
        }
        LinearLayout groups = (LinearLayout) head.findViewById(R.id.ll_topicgroup);
        groups.removeAllViews();
        if (home.getTopicGroupList() != null) for (CircleTopicGroupBean group : home.getTopicGroupList()) {
            CircleTopicGroup_ll tile = new CircleTopicGroup_ll(getActivity());
            tile.setName(group.getGroup_name());
            tile.setGroup_id(group.getGroup_id());
            tile.getTextView().setText(group.getGroup_name());
            HttpImage.loadImage(NetUrl.IMAGE_URL + group.getIcon_img(), tile.getImageView(), MainApplication.defalutDrawable);
            // Width 0 with weight 1 gives each group tile an equal share of the row.
            groups.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Callers pass class Interact or Cancel, type 1 for praise or 2 for collect, and the code
     * onSuccess switches on. They check login first, because user_id is read from the logged-in
     * user. The tapped view goes along so the reply can update that row.
     */
    private void interact(String cls, int type, int code, View v) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "Article");
        params.addBodyParameter("class", cls);
        params.addBodyParameter("sign", Utils.Md5("Article" + cls + NetUrl.qiyunapi));
        params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("article_id", current.getArticle_id());
        params.addBodyParameter("publisher_id", current.getUser_id());
        params.addBodyParameter("type", "" + type);
        httpPost(code, NetUrl.BASE_URL, params, true, v);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        // Points current at the post tagged on the tapped view, so a reply updates the post it was
        // sent for even if another tap has changed current since.
        if (v != null && v.getTag(R.id.isornot_point) instanceof CircleDetaileBean) current = (CircleDetaileBean) v.getTag(R.id.isornot_point);
        // The pull indicator is stopped before the status check, so it also ends when the status
        // is an error.
        if (requestCode == 7001) listview.onRefreshComplete();
        if (resultBean.getStatus() != 0) {
            showToast(resultBean.getMsg());
            return;
        }
        switch (requestCode) {
            case 7001:
                CircleCommentHomePageBean page = JSON.parseObject(resultBean.getData().toString(), CircleCommentHomePageBean.class);
                // A missing article block or list counts as an empty page, which also ends paging.
                ArrayList<CircleDetaileBean> list = page.getArticle() == null || page.getArticle().getList() == null ? new ArrayList<CircleDetaileBean>() : page.getArticle().getList();
                canLoadMore = list.size() == pageSize;
                // Page 1 replaces the header data and every post; later pages only append.
                if (pageNo == 1) {
                    home = page;
                    posts.clear();
                    // the header is inflated again only when it scrolls back, so fill the one shown now
                    ListView lv = listview.getRefreshableView();
                    for (int i = 0; i < lv.getChildCount(); i++) {
                        View child = lv.getChildAt(i);
                        // The header row is the child that holds an adflipper.
                        if (child.findViewById(R.id.adflipper) != null) showHead(child);
                    }
                }
                posts.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 7002:
            case 7005:
                boolean praise = requestCode == 7002;
                // The count is stored as a string in the bean: praise adds 1 and cancel (7005)
                // takes 1 away, e.g. "4" becomes 5 or 3.
                int num = Integer.parseInt(current.getPraiseNum()) + (praise ? 1 : -1);
                ((TextView) v.findViewById(R.id.pointparse)).setText("" + num);
                ((TextView) v.findViewById(R.id.isornot_point)).setText(praise ? "已点赞" : "点赞");
                v.findViewById(R.id.pointparse_imageview).setBackgroundResource(praise ? R.drawable.my_like : R.mipmap.xin);
                // The bean is updated too, so the row shows the new state when the adapter draws
                // it again.
                current.setPraiseNum("" + num);
                current.setIsPraise(praise ? "1" : "0");
                break;
            case 7003:
            case 7004:
                boolean collect = requestCode == 7003;
                ((TextView) v.findViewById(R.id.collection)).setText(collect ? "已收藏" : "收藏");
                ((ImageView) v.findViewById(R.id.collection_imageview)).setBackgroundResource(collect ? R.drawable.collect_star : R.mipmap.xing);
                // Only the flag changes, since collecting keeps no count.
                current.setIsCollection(collect ? "1" : "0");
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only page loads are handled; a failed praise or collect leaves the row as it was.
        if (requestCode == 7001) {
            listview.onRefreshComplete();
            // Step back and allow loading again so the next last-row event retries the failed
            // page: if page 3 fails, pageNo returns to 2 and page 3 is requested again.
            if (pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
        }
    }

    /**
     * When not logged in, calls startActivity with LoginActivity and returns true so the caller
     * skips its action.
     */
    private boolean needLogin() {
        if (MainApplication.getInstance().isLogin) return false;
        startActivity(LoginActivity.class);
        return true;
    }

    private final CommentFragmentAdapter.OnItemActionListener listener = new CommentFragmentAdapter.OnItemActionListener() {
        @Override
        public void delete(View v, int position) {
        }

        @Override
        public void collection(View v, int position) {
            if (needLogin()) return;
            current = posts.get(position);
            // Tags the view with the post so onSuccess can tell which post the reply belongs to.
            v.setTag(R.id.isornot_point, current);
            // The current state comes from the row's label, not the bean: 已收藏 sends Cancel (7004),
            // and anything else sends Interact (7003).
            boolean collected = "已收藏".equals(((TextView) v.findViewById(R.id.collection)).getText().toString());
            interact(collected ? "Cancel" : "Interact", 2, collected ? 7004 : 7003, v);
        }

        @Override
        public void share(View v, int position) {
            if (needLogin()) return;
            Intent intent = new Intent(getActivity(), ForWordMessageActivity.class);
            intent.putExtra("circleDetaileBean", posts.get(position));
            intent.putExtra("circle_id", posts.get(position).getArticle_id());
            startActivity(intent);
        }

        @Override
        public void saySay(View v, int position) {
            jumpCircleTextActivity(v, position);
        }

        @Override
        public void pointPraise(View v, int position) {
            if (needLogin()) return;
            current = posts.get(position);
            v.setTag(R.id.isornot_point, current);
            // As in collection, the label 已点赞 sends Cancel (7005), and anything else sends
            // Interact (7002).
            boolean praised = "已点赞".equals(((TextView) v.findViewById(R.id.isornot_point)).getText().toString());
            interact(praised ? "Cancel" : "Interact", 1, praised ? 7005 : 7002, v);
        }

        @Override
        public void jumpCircleTextActivity(View v, int position) {
            // Opening a post needs no login, unlike share, praise, collect and the user page.
            Intent intent = new Intent(getActivity(), CircleTextActivity.class);
            intent.putExtra("circle_id", posts.get(position).getArticle_id());
            intent.putExtra("viewer_id", posts.get(position).getUser_id());
            startActivity(intent);
        }

        @Override
        public void goUserNameActivity(View v, int position) {
            if (needLogin()) return;
            Intent intent = new Intent(getActivity(), CircleUserMessageActivity.class);
            intent.putExtra("viewer_id", posts.get(position).getUser_id());
            startActivity(intent);
        }
    };
}
