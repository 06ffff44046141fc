/*
 * Shows one circle article with a paged list of comments, and lets the user comment or reply,
 * like, collect, share, report and enlarge images. setContentView reads circle_id from the intent,
 * initView wires the list, adapter callbacks and input box, and initData fires the first getData.
 * Server replies return to onSuccess by request code: 7001 fills the header views that showHead
 * captured and merges the comment page into commentAndReplyBeans. falg, name1ORname2 and
 * commentAndReply decide whom the next send addresses, while pageNo, isrefrash and canLoadMore
 * drive paging. Tapping the thumbnail zooms a ViewPager out from the image.
 */
package com.bm.cown.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.CircleTextActivityAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.bean.CircleTextBean;
import com.bm.cown.bean.commentAndReplyBean;
import com.bm.cown.dialog.DialogManager;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.BitmapUtil;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.NoDoubleClickUtils;
import com.bm.cown.util.ShareTools;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomBiaoQian;
import com.bm.cown.view.HackyViewPager;
import com.bm.cown.view.PhotoView;
import com.bm.cown.view.PhotoViewAttacher;
import com.bm.cown.view.TopTitleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * Handles comment-list taps and input focus changes. View clicks land in onClick, because showHead
 * and the share dialog register this activity as their click listener.
 */
public class CircleTextActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnFocusChangeListener {


    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in setContentView, and null
     * before that.
     */
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.totle_listview)
    PullToRefreshListView totleListview;

    private CircleTextActivityAdapter circleTextActivityAdapter;
    /**
     * Backing list for the comment adapter. The same instance is handed to the adapter on refresh,
     * so the indexes used by onItemClick and the row callbacks all refer to it.
     */
    private ArrayList<commentAndReplyBean> commentAndReplyBeans = new ArrayList<>();
    private EditText et_context;
    /**
     * Article id from the launching intent. It is sent as article_id on every detail load and
     * appended to the share and copy link.
     */
    private String circle_id;
    private CircleTextBean circleTextBean;
    private CircleDetaileBean circleDetaileBean;
    private Intent intent;
    /**
     * Whose profile the header avatar opens. It is first read from the intent, then overwritten
     * with the article author's user id on each successful load.
     */
    private String viewer_id;
    /**
     * Tag text that is wrapped in # for share titles. It stays empty when the article has no tags.
     */
    private String sharetitle = "";
    private ClipboardManager myClipboard;
    /**
     * Author photo decoded on a background thread after each load and passed to the share calls.
     * It stays null until that thread has finished.
     */
    private Bitmap bmp;
    @Bind(R.id.inputtext)
    LinearLayout inputtext;

    @Bind(R.id.id_chat_big_layout)
    LinearLayout idChatBigLayout;

    /**
     * Comment the next send replies to. It is set by list taps and by the name and head callbacks,
     * and ok reads it only when falg is false.
     */
    private commentAndReplyBean commentAndReply;

    /**
     * When true, the next send is a top-level comment on the article. Tapping a comment sets it to
     * false, and a successful send or the talk button sets it back to true.
     */
    private boolean falg = true;
    /**
     * Comment page number, starting at 1. It is reset to 1 on refresh and after a send,
     * incremented when the last row becomes visible, and stepped back by onFailure if that load
     * fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Tells onSuccess whether the new page replaces the list (true) or is appended to it (false).
     */
    private boolean isrefrash = true;
    /**
     * Set only when a page came back full. It is cleared as soon as a next-page load starts, so
     * repeated last-item events cannot request the same page twice.
     */
    private boolean canLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs before initView. On KitKat and later it tints the status bar; it then inflates the
     * layout, binds the annotated fields and reads circle_id and viewer_id, which getData and the
     * avatar click need.
     */
    @Override
    protected void setContentView() {
        //状态栏需要修改颜色的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.top_color2));
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.ac_circletext);
        ButterKnife.bind(this);
        // Kept in a field because initView later reads its tag extra.
        intent = getIntent();
        if (intent != null) {
            circle_id = intent.getStringExtra("circle_id");
            viewer_id = intent.getStringExtra("viewer_id");
        }
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    }

    private ImageView add_pic;
    private TextView count_txt;
    private LinearLayout ll;
    /**
     * Adapter callback that hands over the header row view. It stores the header widgets in fields
     * that onSuccess fills later, so those fields stay null until the adapter has called it. Most
     * of these widgets send their clicks to onClick.
     */
    CircleTextActivityAdapter.ShowHead showHead = new CircleTextActivityAdapter.ShowHead() {
        @Override
        public void showHead(View view, int position) {
            fragmentLayout = (FrameLayout) view.findViewById(R.id.fragmentlayout_image_num);
            dustbinPic = (ImageView) view.findViewById(R.id.dustbin_pic);
            userhead = (CircleImageView) view.findViewById(R.id.userhead);
            username = (TextView) view.findViewById(R.id.username);
            sendtime = (TextView) view.findViewById(R.id.sendtime);
            totleimage = (TextView) view.findViewById(R.id.totleimage);
            circlecontent = (TextView) view.findViewById(R.id.circle_content);
            addbiaoqian = (LinearLayout) view.findViewById(R.id.add_biaoqian);
            ll_pointparse = (LinearLayout) view.findViewById(R.id.ll_pointparse);
            pointparse_imageview = (ImageView) view.findViewById(R.id.pointparse_imageview);
            pointparse_textnum = (TextView) view.findViewById(R.id.pointparse);
            ll_saysay = (LinearLayout) view.findViewById(R.id.ll_saysay);
            saysay_imageview = (ImageView) view.findViewById(R.id.saysay_imageview);
            saysay_textnum = (TextView) view.findViewById(R.id.saysay);
            ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            share_imageview = (ImageView) view.findViewById(R.id.share_imageview);
            share_textnum = (TextView) view.findViewById(R.id.share);
            ll_collection = (LinearLayout) view.findViewById(R.id.ll_collection);
            collection_imageview = (ImageView) view.findViewById(R.id.collection_imageview);
            collection_textnum = (TextView) view.findViewById(R.id.collection);
            isornot_point = (TextView) view.findViewById(R.id.isornot_point);
            zhengwentitle = (LinearLayout) view.findViewById(R.id.zhengwentitle);
            // The delete icon is never shown in this detail header.
            dustbinPic.setVisibility(View.GONE);
            gridView = (ImageView) view.findViewById(R.id.item_image);
            ll_forword_detail = (LinearLayout) view.findViewById(R.id.ll_forword_detail);
            add_pic = (ImageView) view.findViewById(R.id.add_pic);
            count_txt = (TextView) view.findViewById(R.id.count_txt);

            userhead.setOnClickListener(CircleTextActivity.this);
            gridView.setOnClickListener(CircleTextActivity.this);
            ll_pointparse.setOnClickListener(CircleTextActivity.this);
            ll_saysay.setOnClickListener(CircleTextActivity.this);
            ll_share.setOnClickListener(CircleTextActivity.this);
            ll_collection.setOnClickListener(CircleTextActivity.this);
            zhengwentitle.setOnClickListener(CircleTextActivity.this);
            // Opens the forwarded original in a new instance of this screen, passing its article
            // id as circle_id. This needs circleDetaileBean loaded with a forward; onSuccess hides
            // this row when there is none.
            ll_forword_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CircleTextActivity.this, CircleTextActivity.class);
                    intent.putExtra("circle_id", circleDetaileBean.getForward().getArticle_id());
                    // viewer_id here is the current article's author id, taken from
                    // circleDetaileBean.
                    intent.putExtra("viewer_id", circleDetaileBean.getUser_id());
                    startActivity(intent);
                }
            });
        }
    };


    private LinearLayout ll_pointparse, ll_saysay, ll_share, ll_collection, zhengwentitle;
    private TextView pointparse_textnum, saysay_textnum, share_textnum, collection_textnum;
    private CircleImageView userhead;
    private ImageView pointparse_imageview, saysay_imageview, share_imageview, collection_imageview, dustbinPic;
    private ArrayList<TextView> arrayListpoint = new ArrayList<>();
    private TextView username, sendtime, totleimage, circlecontent, isornot_point;
    private LinearLayout addbiaoqian;
    public LinearLayout ll_forword_detail;

    /**
     * Wires the title bar, input box, list adapter with its two callbacks, and the paging
     * listeners. It relies on setContentView having bound toptitle and totleListview and stored
     * the intent.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
        toptitle.setRightImgMagintop(12);
        et_context = (EditText) findViewById(R.id.et_context);
        et_context.setOnFocusChangeListener(this);
        circleTextActivityAdapter = new CircleTextActivityAdapter(this);
        totleListview.setAdapter(circleTextActivityAdapter);
        circleTextActivityAdapter.setOnItemActionListener(listener);
        circleTextActivityAdapter.setShowHead(showHead);
        totleListview.setOnItemClickListener(this);
        ll = (LinearLayout) findViewById(R.id.addpoint);
        // A tag extra means the screen was opened to reply. The hint becomes a reply prompt naming
        // the tag, and the keyboard is shown on the input at once.
        if (intent.getStringExtra("tag") != null) {
            et_context.setHint("回复" + intent.getStringExtra("tag") + ":");
            et_context.setFocusable(true);
            et_context.setFocusableInTouchMode(true);
            et_context.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) et_context.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et_context, 0);
        }

        // Pulling down reloads page 1 and replaces the whole list.
        totleListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                isrefrash = true;
                pageNo = 1;
                getData();
            }
        });
        // Reaching the last row loads the next page only if the previous page was full; otherwise
        // Tools.showToase is called. With pageSize 10, a page of 10 rows loads page 2 on the next
        // visit, while a page of 7 does not.
        totleListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (canLoadMore) {
                    isrefrash = false;
                    canLoadMore = false;
                    pageNo++;
                    getData();
                } else {
                    Tools.showToase(CircleTextActivity.this);
                }
            }
        });
    }


    /**
     * Starts the first load, with pageNo 1 and isrefrash true from their initial values.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Posts the detail request for circle_id with the current pageNo and pageSize under request
     * code 7001; onSuccess handles the reply and onFailure handles a failure. The sign is the MD5
     * of the action name joined with NetUrl.qiyunapi, a pattern that every request in this class
     * repeats.
     */
    private void getData() {
        RequestParams params2 = new RequestParams();
        params2.addBodyParameter("app", "Article");
        params2.addBodyParameter("class", "Detail");
        params2.addBodyParameter("sign", Utils.Md5("ArticleDetail" + NetUrl.qiyunapi));
        params2.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        params2.addBodyParameter("article_id", circle_id);
        params2.addBodyParameter("pagesize", pageSize + "");
        params2.addBodyParameter("page", pageNo + "");
        httpPost(7001, NetUrl.BASE_URL, params2, true, null);
    }


    /**
     * Picks a comment to reply to from a list tap. Positions 0 and 1 are ignored and the rest map
     * to commentAndReplyBeans at position − 2, so a tap at position 2 selects the first comment.
     * name1ORname2 = 1 makes ok address that comment's reviewer.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 2) return;
        falg = false;
        if (commentAndReply == null) {
            commentAndReply = new commentAndReplyBean();
        }
        commentAndReply = commentAndReplyBeans.get(position - 2);
        name1ORname2 = 1;
        et_context.setHint("回复" + commentAndReply.getReviewer_name());
        et_context.setFocusable(true);
        et_context.requestFocus();
        ((InputMethodManager) et_context.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 1 when a reply targets the comment's reviewer, 2 when it targets its be_reviewer. ok reads
     * it only for comments of type "2".
     */
    private int name1ORname2;//判断是点击的name1 还是name2

    /**
     * Callbacks from rows inside the comment adapter. Here position indexes commentAndReplyBeans
     * directly, with no offset.
     */
    private CircleTextActivityAdapter.OnItemActionListener listener = new CircleTextActivityAdapter.OnItemActionListener() {
        @Override
        public void name1(View v, int position) {
            TextView name1 = (TextView) v.findViewById(R.id.name1);
            name1ORname2 = 1;
            falg = false;
            commentAndReply = commentAndReplyBeans.get(position);
            // The hint uses the text before the first ':' of the tapped label, so a label "A:hi"
            // gives the reply prompt plus "A:".
            et_context.setHint("回复" + name1.getText().toString().split(":")[0] + ":");
            et_context.setFocusable(true);
            et_context.requestFocus();
            ((InputMethodManager) et_context.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void name2(View v, int position) {
            TextView name2 = (TextView) v.findViewById(R.id.name2);
            name1ORname2 = 2;
            falg = false;
            commentAndReply = commentAndReplyBeans.get(position);
            // Unlike name1, this hint carries no reply prefix: only the name and ':'.
            et_context.setHint(name2.getText().toString().split(":")[0] + ":");
            et_context.setFocusable(true);
            et_context.requestFocus();
            InputMethodManager imm = (InputMethodManager) et_context.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Opens the commenter's profile, or the login screen when not logged in.
        @Override
        public void head(View v, int position) {
            //进入评论人的动态
            commentAndReply = commentAndReplyBeans.get(position);
            if (!MainApplication.getInstance().isLogin) {
                startActivity(LoginActivity.class);
            } else {
                Intent intent = new Intent(CircleTextActivity.this, CircleUserMessageActivity.class);
                intent.putExtra("viewer_id", commentAndReply.getReviewer_id());
                startActivity(intent);
            }
        }

        // Same as head, but opens the profile of the user this comment replied to.
        @Override
        public void userhead1(View v, int position) {
            //进入被评论人的动态
            commentAndReply = commentAndReplyBeans.get(position);
            if (!MainApplication.getInstance().isLogin) {
                startActivity(LoginActivity.class);
            } else {
                Intent intent = new Intent(CircleTextActivity.this, CircleUserMessageActivity.class);
                intent.putExtra("viewer_id", commentAndReply.getBe_reviewer_id());
                startActivity(intent);
            }
        }
    };

    /**
     * Sends the typed text as a comment or reply under request code 7006, after a double-click
     * check and an empty-text check. The fields sent depend on falg, the selected comment's type
     * and name1ORname2, and every path reads circleDetaileBean, so the article must have loaded.
     */
    @OnClick(R.id.send_pinglun_circle)
    void ok(View v) {
        //发送评论或回复
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (TextUtils.isEmpty(et_context.getText().toString())) {
                showToast("评论内容不能为空！");
            } else {
                // Top-level comment: type "1", publisher and be_reviewer are both the article
                // author, and id is empty.
                if (falg) {//对文章的评论
                    RequestParams params2 = new RequestParams();
                    params2.addBodyParameter("app", "Article");
                    params2.addBodyParameter("class", "ReviewRespond");
                    params2.addBodyParameter("sign", Utils.Md5("ArticleReviewRespond" + NetUrl.qiyunapi));
                    params2.addBodyParameter("type", "1");
                    params2.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                    params2.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                    params2.addBodyParameter("be_reviewer_id", circleDetaileBean.getUser_id());
                    params2.addBodyParameter("reviewer_id", MainApplication.getInstance().getUser_2().getUser_id());
                    params2.addBodyParameter("content", et_context.getText().toString());
                    params2.addBodyParameter("id", "");
                    httpPost(7006, NetUrl.BASE_URL, params2, true, null);
                } else {//用户点击已存在的信息
                    //判断点击的是否是一层楼的评论
                    if (commentAndReply.getType().equals("1")) {//一层楼
                        // Reply to a first-level comment: type "2", addressed to that comment's
                        // reviewer, and carrying the comment's id.
                        RequestParams params2 = new RequestParams();
                        params2.addBodyParameter("app", "Article");
                        params2.addBodyParameter("class", "ReviewRespond");
                        params2.addBodyParameter("sign", Utils.Md5("ArticleReviewRespond" + NetUrl.qiyunapi));
                        params2.addBodyParameter("type", "2");
                        params2.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                        params2.addBodyParameter("publisher_id", commentAndReply.getPublisher_id());
                        params2.addBodyParameter("be_reviewer_id", commentAndReply.getReviewer_id());
                        params2.addBodyParameter("reviewer_id", MainApplication.getInstance().getUser_2().getUser_id());
                        params2.addBodyParameter("content", et_context.getText().toString());
                        params2.addBodyParameter("id", commentAndReply.getId());
                        httpPost(7006, NetUrl.BASE_URL, params2, true, null);
                    } else if (commentAndReply.getType().equals("2")) {
                        if (name1ORname2 == 1) {
                            RequestParams params2 = new RequestParams();
                            params2.addBodyParameter("app", "Article");
                            params2.addBodyParameter("class", "ReviewRespond");
                            params2.addBodyParameter("sign", Utils.Md5("ArticleReviewRespond" + NetUrl.qiyunapi));
                            params2.addBodyParameter("type", "2");
                            params2.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                            params2.addBodyParameter("publisher_id", commentAndReply.getPublisher_id());
                            params2.addBodyParameter("be_reviewer_id", commentAndReply.getReviewer_id());
                            params2.addBodyParameter("reviewer_id", MainApplication.getInstance().getUser_2().getUser_id());
                            params2.addBodyParameter("content", et_context.getText().toString());
                            params2.addBodyParameter("id", commentAndReply.getId());
                            httpPost(7006, NetUrl.BASE_URL, params2, true, null);
                        } else if (name1ORname2 == 2) {
                            //点击的name2
                            RequestParams params2 = new RequestParams();
                            params2.addBodyParameter("app", "Article");
                            params2.addBodyParameter("class", "ReviewRespond");
                            params2.addBodyParameter("sign", Utils.Md5("ArticleReviewRespond" + NetUrl.qiyunapi));
                            params2.addBodyParameter("type", "2");
                            params2.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                            params2.addBodyParameter("publisher_id", commentAndReply.getPublisher_id());
                            // This is the only field that differs from the name1 branch:
                            // be_reviewer_id comes from the comment's be_reviewer.
                            params2.addBodyParameter("be_reviewer_id", commentAndReply.getBe_reviewer_id());
                            params2.addBodyParameter("reviewer_id", MainApplication.getInstance().getUser_2().getUser_id());
                            params2.addBodyParameter("content", et_context.getText().toString());
                            params2.addBodyParameter("id", commentAndReply.getId());
                            httpPost(7006, NetUrl.BASE_URL, params2, true, null);
                        }
                    }
                }
            }
        } else {
            showToast("请勿重复点击");
        }
    }


    /**
     * Dispatches server replies by the request code given to httpPost. v is the clicked row for
     * 7002–7005 and null for 7001 and 7006. In every case a non-zero status shows the server's
     * message instead.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        switch (requestCode) {
            case 7001:
                if (resultBean.getStatus() == 0) {

                    // The article header and the comment page come in the same reply, so every
                    // page load also refreshes the header.
                    circleTextBean = JSON.parseObject(resultBean.getData().toString(), CircleTextBean.class);
                    circleDetaileBean = circleTextBean.getArticleDetail();

                    // Photo values that already contain http: or https: are used as they are; any
                    // other value is treated as a path under NetUrl.IMAGE_URL.
                    if (circleDetaileBean.getPhoto().contains("http:") || circleDetaileBean.getPhoto().contains("https:")) {
                        HttpImage.loadImage(circleDetaileBean.getPhoto(), userhead, getResources().getDrawable(R.drawable.perfect_person));
                    } else {
                        HttpImage.loadImage(NetUrl.IMAGE_URL + circleDetaileBean.getPhoto(), userhead, getResources().getDrawable(R.drawable.perfect_person));
                    }
                    final String photoUrl = circleDetaileBean.getPhoto().contains("http:") || circleDetaileBean.getPhoto().contains("https:") ? circleDetaileBean.getPhoto() : NetUrl.IMAGE_URL + circleDetaileBean.getPhoto();
                    // Glide's get() blocks, so the full-size author photo is fetched on a plain
                    // thread and stored in bmp for sharing. A failure only prints the stack trace
                    // and leaves bmp as it was.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bmp = Glide.with(CircleTextActivity.this)
                                        .load(photoUrl)
                                        .asBitmap()
                                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // From here on, the header avatar opens the author's profile.
                    viewer_id = circleDetaileBean.getUser_id();
                    // The avatar is loaded a second time, this time with
                    // MainApplication.defalutDrawable as the placeholder.
                    if (circleDetaileBean.getPhoto().contains("http:") || circleDetaileBean.getPhoto().contains("https:")) {
                        HttpImage.loadImage(circleDetaileBean.getPhoto(), userhead, MainApplication.defalutDrawable);
                    } else {
                        HttpImage.loadImage(NetUrl.IMAGE_URL + circleDetaileBean.getPhoto(), userhead, MainApplication.defalutDrawable);
                    }
                    // Only the first image is shown as the thumbnail; the pager shows all of them.
                    if (circleDetaileBean.getImg().size() > 0) {
                        HttpImage.loadImage(NetUrl.IMAGE_URL + circleDetaileBean.getImg().get(0), gridView, MainApplication.defalutDrawable);
                    }
                    // A forwarded article shows its first image, or its author photo when it has
                    // none, followed by "@nick" and its content. Without a forward, the forward
                    // row is hidden.
                    if (circleDetaileBean.getForward() != null) {
                        if (circleDetaileBean.getForward().getImg() != null && circleDetaileBean.getForward().getImg().size() > 0) {
                            Glide.with(CircleTextActivity.this).load(NetUrl.IMAGE_URL + circleDetaileBean.getForward().getImg().get(0)).asBitmap().placeholder(R.drawable.perfect_person).into(add_pic);
                        } else {
                            Glide.with(this).load(NetUrl.IMAGE_URL + circleDetaileBean.getForward().getPhoto()).asBitmap().placeholder(R.drawable.perfect_person).into(add_pic);
                        }
                        count_txt.setText("@" + circleDetaileBean.getForward().getNick_name() + "\n    " + circleDetaileBean.getForward().getContent());
                    } else {
                        ll_forword_detail.setVisibility(View.GONE);
                    }
                    username.setText(circleDetaileBean.getNick_name());
                    sendtime.setText(circleDetaileBean.getPublishTime());
                    // With zero images, the thumbnail frame, image and count are hidden; the count
                    // text is set in both cases.
                    if (circleDetaileBean.getImg().size() != 0) {
                        totleimage.setText("" + circleDetaileBean.getImg().size());
                    } else {
                        totleimage.setText("" + circleDetaileBean.getImg().size());
                        fragmentLayout.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        totleimage.setVisibility(View.GONE);

                    }
                    if (TextUtils.isEmpty(circleDetaileBean.getContent())) {
                        circlecontent.setVisibility(View.GONE);
                    } else {
                        circlecontent.setVisibility(View.VISIBLE);
                        circlecontent.setText(circleDetaileBean.getContent());
                    }

                    // Counts arrive from the server as strings and are shown as they are.
                    pointparse_textnum.setText(circleDetaileBean.getPraiseNum());
                    saysay_textnum.setText(circleDetaileBean.getCommentNum());
                    share_textnum.setText(circleDetaileBean.getRelayNum());
                    // onClick later reads the isornot_point label to choose between like and
                    // unlike, so both branches keep that label in step with isPraise.
                    if (circleDetaileBean.getIsPraise().equals("1")) {
                        //点过赞
                        isornot_point.setText("已点赞");
                        pointparse_imageview.setBackgroundResource(R.drawable.my_like);
                    } else {
                        //没点过赞
                        pointparse_imageview.setBackgroundResource(R.mipmap.xin);
                        isornot_point.setText("点赞");
                    }
                    // In the same way, the collection label text decides between collect and
                    // uncollect in onClick.
                    if (circleDetaileBean.getIsCollection().equals("1")) {
                        collection_imageview.setBackgroundResource(R.drawable.collect_star);
                        collection_textnum.setText("已收藏");
                    } else {
                        collection_imageview.setBackgroundResource(R.mipmap.xing);
                        collection_textnum.setText("收藏");
                    }
                    // Tag chips are rebuilt on every load. After the loop, sharetitle holds the
                    // first tag, and it is left unchanged when there are no tags.
                    addbiaoqian.removeAllViews();
                    for (int i = 0; i < circleDetaileBean.getTags().size(); i++) {
                        CustomBiaoQian customBiaoQian = new CustomBiaoQian(this);
                        customBiaoQian.setValue(circleDetaileBean.getTags().get(i));
                        sharetitle = circleDetaileBean.getTags().get(0);//取得是标签中第一个
                        addbiaoqian.addView(customBiaoQian);
                    }
                    // Builds one 20×20 dot per image, with the first dot marked selected.
                    // onPageSelected recolours them by index, and both the dots and the pager
                    // pages come from getImg().size().
                    ll.removeAllViews();
                    arrayListpoint.clear();
                    for (int i = 0; i < circleDetaileBean.getImg().size(); i++) {
                        TextView textView = new TextView(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
                        layoutParams.setMargins(3, 0, 3, 0);
                        textView.setLayoutParams(layoutParams);
                        ll.addView(textView);
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.paypoint);
                        } else {
                            textView.setBackgroundResource(R.drawable.nopaypoint);
                        }
                        arrayListpoint.add(textView);
                    }

                    // A full page is the only sign that more comments may exist: 10 of 10 enables
                    // loading, 4 of 10 disables it.
                    int articlesize = circleTextBean.getReview().getList().size();
                    if (articlesize == pageSize) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                    }

                    // A refresh replaces the list and hands it to the adapter again; paging
                    // appends to the same list the adapter already holds.
                    if (isrefrash) {
                        commentAndReplyBeans.clear();
                        commentAndReplyBeans.addAll(circleTextBean.getReview().getList());
                        circleTextActivityAdapter.setCommentAndReplyBeans(commentAndReplyBeans);
                        circleTextActivityAdapter.notifyDataSetChanged();
                    } else {
                        commentAndReplyBeans.addAll(circleTextBean.getReview().getList());
                        circleTextActivityAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                // Ends the pull-to-refresh spinner whether or not the status was 0.
                totleListview.onRefreshComplete();
                break;
            // Like succeeded: the count goes up by one, for example "12" to "13", and the bean is
            // updated so a later unlike counts down from 13. The icon chosen depends on the bean's
            // isPraise before the update. getPraiseNum must parse as an int.
            case 7002://点赞
                if (resultBean.getStatus() == 0) {
                    // v is the ll_pointparse row clicked in onClick, so these lookups search
                    // inside that row.
                    TextView textView = (TextView) v.findViewById(R.id.pointparse);
                    ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);
                    int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) + 1;
                    textView.setText(num + "");
                    if (circleDetaileBean.getIsPraise().equals("1")) {
                        imageView.setBackgroundResource(R.mipmap.xin);
                    } else {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");
                    }
                    circleDetaileBean.setPraiseNum(num + "");
                    circleDetaileBean.setIsPraise("1");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            // Collect succeeded: the label is chosen from the previous isCollection, the icon
            // becomes the star, and the bean is then marked collected.
            case 7003://收藏的接口
                if (resultBean.getStatus() == 0) {
                    //收藏成功后将imageview和textview的文字都要做出改变
                    TextView textView = (TextView) v.findViewById(R.id.collection);
                    if (circleDetaileBean.getIsCollection().equals("1")) {
                        textView.setText("收藏");
                    } else {
                        textView.setText("已收藏");
                    }
                    ImageView imageView = (ImageView) v.findViewById(R.id.collection_imageview);
                    imageView.setBackgroundResource(R.drawable.collect_star);
                    circleDetaileBean.setIsCollection("1");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            // Uncollect mirrors 7003, ending with the plain icon and isCollection "0".
            case 7004://取消收藏
                if (resultBean.getStatus() == 0) {
                    TextView textView = (TextView) v.findViewById(R.id.collection);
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
            // Unlike succeeded: the count goes down by one, for example "13" to "12". The label
            // and icon are picked from the previous isPraise, and the bean is then set to not
            // liked.
            case 7005://取消点赞
                if (resultBean.getStatus() == 0) {
                    TextView textView = (TextView) v.findViewById(R.id.pointparse);
                    ImageView imageView = (ImageView) v.findViewById(R.id.pointparse_imageview);
                    int num = Integer.parseInt(circleDetaileBean.getPraiseNum()) - 1;
                    textView.setText(num + "");
                    if (circleDetaileBean.getIsPraise().equals("0")) {
                        imageView.setBackgroundResource(R.drawable.my_like);
                        isornot_point.setText("已点赞");
                    } else {
                        imageView.setBackgroundResource(R.mipmap.xin);
                        isornot_point.setText("点赞");
                    }
                    circleDetaileBean.setIsPraise("0");
                    circleDetaileBean.setPraiseNum(num + "");
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            // After a comment is sent, the input is cleared, the next send defaults again to a
            // top-level comment, and page 1 is reloaded so the new comment appears.
            case 7006://评论
                if (resultBean.getStatus() == 0) {
                    et_context.setText("");
                    et_context.setHint("");
                    falg = true;
                    isrefrash = true;
                    pageNo = 1;
                    getData();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }

    }

    /**
     * Only detail loads are handled here. A failed next-page load undoes its pageNo step and
     * re-enables loading, so reaching the end again retries that page: a failed page 3 puts pageNo
     * back to 2.
     */
    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == 7001) {
            if (!isrefrash && pageNo > 1) {
                pageNo--;
                canLoadMore = true;
            }
            if (totleListview != null) { // unbound once the screen is gone
                totleListview.onRefreshComplete();
            }
            showToast("网络请求失败");
        }

    }

    /**
     * The title bar's right button opens the share dialog with this activity as listener. Its
     * buttons come back through onClick, which handles the share, copy, report and home ids.
     */
    @Override
    public void onRightClick() {//分享
        super.onRightClick();
        DialogManager.getInstance().circleShare(CircleTextActivity.this, this, 1);
    }

    /**
     * Tapping the outer chat layout sends a logged-out user to login, and otherwise hides the soft
     * keyboard.
     */
    @OnClick(R.id.id_chat_big_layout)
    void setInputtext(View v) {
        if (!MainApplication.getInstance().isLogin) {
            startActivity(LoginActivity.class);
        } else {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                //隐藏输入框
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }


    private FrameLayout fragmentLayout;
    ImageView gridView;
    HackyViewPager viewPager;
    /**
     * Length in ms of the zoom-in and the tap-to-close fade.
     */
    private int mShortAnimationDuration = 300;
    /**
     * The running zoom or close animation. It is cancelled before a new one starts and cleared
     * when it ends or is cancelled.
     */
    private Animator mCurrentAnimator;
    /**
     * Thumbnail rectangle relative to the container, rewritten by each zoom and by
     * getScaleFinalBounds.
     */
    Rect startBounds;
    private ClipData myClip;

    /**
     * Shared click handler for header widgets and dialog buttons. It first dismisses any open
     * DialogManager dialog, so choosing a share, copy or report option also closes the share
     * dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        DialogManager.getInstance().disMissDialog();
        switch (v.getId()) {
            case R.id.userhead://跳转到原创人的朋友圈

                //判断本人是否登陆
                if (!MainApplication.getInstance().isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(this, CircleUserMessageActivity.class);
                    intent.putExtra("viewer_id", viewer_id);
                    startActivity(intent);
                }
                break;
            // Opens the forward screen with the whole article bean and its id; circleDetaileBean
            // must be loaded first.
            case R.id.ll_share://分享论坛的文章
                Intent intent = new Intent(this, ForWordMessageActivity.class);
                intent.putExtra("circleDetaileBean", circleDetaileBean);
                intent.putExtra("circle_id", circleDetaileBean.getArticle_id());
                startActivity(intent);
                break;
            // Like or unlike is chosen from the label text set in onSuccess, not from the bean.
            // The row view is passed as v so the 7002 or 7005 handler can update it.
            case R.id.ll_pointparse://赞
                if (!MainApplication.getInstance().isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    if (isornot_point.getText().toString().equals("点赞")) {
                        if (circleDetaileBean != null) {
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("app", "Article");
                            params.addBodyParameter("class", "Interact");
                            params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                            params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                            params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                            params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                            params.addBodyParameter("type", "1");

                            httpPost(7002, NetUrl.BASE_URL, params, true, v);
                        }
                    } else if (isornot_point.getText().toString().equals("已点赞")) {
                        //取消点赞
                        if (circleDetaileBean != null) {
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
                }
                break;
            // Marks the next send as a top-level comment and toggles the soft keyboard.
            case R.id.ll_saysay://说两句
                if (!MainApplication.getInstance().isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    falg = true;
                    InputMethodManager iMm = (InputMethodManager) et_context.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    iMm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Collect or uncollect is chosen from the collection label text inside the clicked
            // row.
            case R.id.ll_collection://收藏
                //判断用户是否登陆，登陆后才能收藏
                if (!MainApplication.getInstance().isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    TextView iscollection = (TextView) v.findViewById(R.id.collection);
                    if (iscollection.getText().toString().equals("收藏")) {
                        //进行收藏
                        if (circleDetaileBean != null) {
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("app", "Article");
                            params.addBodyParameter("class", "Interact");
                            params.addBodyParameter("sign", Utils.Md5("ArticleInteract" + NetUrl.qiyunapi));
                            params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
                            params.addBodyParameter("article_id", circleDetaileBean.getArticle_id());
                            params.addBodyParameter("publisher_id", circleDetaileBean.getUser_id());
                            params.addBodyParameter("type", "2");

                            httpPost(7003, NetUrl.BASE_URL, params, true, v);
                        }
                    } else if (iscollection.getText().toString().equals("已收藏")) {
                        //取消收藏
                        if (circleDetaileBean != null) {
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
                }
                break;
            // Every share button sends the same payload: bmp as the picture (null until the
            // background fetch finishes), the first tag wrapped in #, the article content, and the
            // share URL built from circle_id.
            case R.id.weixin_zone:
                ShareTools.getInstance().shareToWxCircle(CircleTextActivity.this, "", bmp, "#" + sharetitle + "#", circleDetaileBean.getContent(),
                        NetUrl.circle_shareurl + circle_id);
                break;
            case R.id.weixin_frient:
                ShareTools.getInstance().shareToWX(CircleTextActivity.this, "", bmp, "#" + sharetitle + "#", circleDetaileBean.getContent(),
                        NetUrl.circle_shareurl + circle_id);
                break;
            case R.id.weibo:
                ShareTools.getInstance().shareToWeibo(CircleTextActivity.this, "", bmp, "#" + sharetitle + "#", circleDetaileBean.getContent(),
                        NetUrl.circle_shareurl + circle_id);
                break;
            case R.id.qq_frient:
                ShareTools.getInstance().shareToQQ(CircleTextActivity.this, "", bmp, "#" + sharetitle + "#", circleDetaileBean.getContent(),
                        NetUrl.circle_shareurl + circle_id);
                break;
            case R.id.qq_zone:
                ShareTools.getInstance().shareToQzone(CircleTextActivity.this, "", bmp, "#" + sharetitle + "#", circleDetaileBean.getContent(),
                        NetUrl.circle_shareurl + circle_id);
                break;
            // Copies the share URL, NetUrl.circle_shareurl plus circle_id, as plain text. The
            // toast is shown before the copy.
            case R.id.copy:
            case R.id.fuzhi_text:
                showToast("复制成功");
                //复制分享链接到剪贴板
                String copeText = NetUrl.circle_shareurl + circle_id;
                myClip = ClipData.newPlainText("text", copeText);
                myClipboard.setPrimaryClip(myClip);
                break;
            // Reporting requires login and passes circle_id to the report screen.
            case R.id.jubao_bt:
            case R.id.jubao_text:
                if (!MainApplication.getInstance().isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent1 = new Intent(this, JuBaoActivity.class);
                    intent1.putExtra("circle_id", circle_id);
                    startActivity(intent1);
                }
                break;
            // Returns to the main screen and finishes this one.
            case R.id.zhuye:
            case R.id.zhuye_text:
                startActivity(MainActivity.class);
                finish();
                break;
            // Tapping the article body hides the keyboard for a logged-in user.
            case R.id.zhengwentitle:
                //判断用户是否已经登陆
                if (!MainApplication.getInstance().isLogin) {
                    startActivity(LoginActivity.class);
                } else {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //隐藏输入框
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                break;
            // Thumbnail tap: switches the status bar to the dark tint and opens the pager at image
            // 0. The close handler in onPhotoTap restores the normal tint.
            case R.id.item_image:
                if (circleDetaileBean != null) {
                    if (circleDetaileBean.getImg().size() != 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            SystemStatusManager tintManager = new SystemStatusManager(this);
                            tintManager.setStatusBarTintColor(getResources().getColor(R.color.black_light));
                            tintManager.setStatusBarTintEnabled(true);
                        }

                        zoomImageFromThumb(v, 0);
                    } else {
                        showToast("没有图片可以展示");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Passed into SamplePagerAdapter, whose pages and count are read from circleDetaileBean's
     * images instead.
     */
    public int[] mThumbIds = {
            R.mipmap.backimg, R.mipmap.backimg
    };

    /**
     * Thumbnail-to-full scale computed by zoomImageFromThumb and getScaleFinalBounds;
     * startScaleFinal keeps a copy of it.
     */
    float startScale, startScaleFinal;

    /**
     * Shows the full-screen pager and animates it from the thumbnail's bounds to the container's.
     * Any running animation is cancelled first, and the pager gets a fresh adapter on every call.
     */
    private void zoomImageFromThumb(final View thumbView, int position) {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        ll = (LinearLayout) findViewById(R.id.addpoint);
        viewPager = (HackyViewPager) (HackyViewPager) findViewById(R.id.expanded_image);
        viewPager.setAdapter(new SamplePagerAdapter(mThumbIds, CircleTextActivity.this));
        viewPager.setCurrentItem(position);

        // Keeps the dot row in step with the pager: dot i gets the selected background only when i
        // equals the selected page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < arrayListpoint.size(); i++) {
                    if (i == position) {
                        ll.getChildAt(i).setBackgroundResource(R.drawable.paypoint);
                    } else {
                        ll.getChildAt(i).setBackgroundResource(R.drawable.nopaypoint);
                    }
                }
                ll.postInvalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        thumbView.getGlobalVisibleRect(startBounds);  //获取当前视图的显示范围
        findViewById(R.id.container).getGlobalVisibleRect(finalBounds,
                globalOffset);  //确定视图的范围最终的开始的坐标原点要在一起，所以作偏移
        // Both rectangles are shifted by the container's offset so they share its origin, which
        // the pager's x and y properties are measured from.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);


        // Stretches the start rectangle to the final aspect ratio so the scaling stays uniform.
        // For a 1080×1920 container and a 300×300 thumb, 0.5625 < 1 selects the else branch:
        // startScale = 300/1080 ≈ 0.278, start height ≈ 533, so the rectangle grows by about 117
        // px at the top and at the bottom.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // The pager and dots are made visible before the animation starts.
        viewPager.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);


        // A 1 ms set that moves the pivot to the top-left corner, so scaling grows from the x and
        // y position, and sets alpha to full.
        AnimatorSet animSet = new AnimatorSet();
        //设置动画显示的持续时间
        animSet.setDuration(1);
        animSet.play(ObjectAnimator.ofFloat(viewPager, "pivotX", 0f))
                .with(ObjectAnimator.ofFloat(viewPager, "pivotY", 0f))
                .with(ObjectAnimator.ofFloat(viewPager, "alpha", 1f));
        animSet.start();


        // Main zoom: the thumbnail fades out while the pager moves from the start corner to the
        // final corner and scales from startScale to 1.
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(gridView, "alpha",
                        1f, 0f))
                .with(ObjectAnimator.ofFloat(viewPager, "x",
                        startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(viewPager, "y",
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(viewPager, "scaleX",
                        startScale, 1f))
                .with(ObjectAnimator.ofFloat(viewPager,
                        "scaleY", startScale, 1f));

        set.setDuration(mShortAnimationDuration);//动画时间
        set.setInterpolator(new DecelerateInterpolator());//一直减速到0
        //mCurrentAnimator用来判断当前是否在动画过程中，避免连续点击带来的奇怪的UI表现
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }

        });
        set.start();
        // Stored after start so the next zoom or a photo tap can cancel it.
        mCurrentAnimator = set;
        startScaleFinal = startScale;

    }

    /**
     * Pager adapter with one zoomable PhotoView per article image, loaded from NetUrl.IMAGE_URL
     * plus the image path. getCount reads circleDetaileBean, so the article must be loaded before
     * the pager is shown.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private int[] sDrawables;
        private Context mContext;

        public SamplePagerAdapter(int[] imgIds, Context context) {
            sDrawables = imgIds;
            mContext = context;
        }

        @Override
        public int getCount() {
            return circleDetaileBean.getImg().size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(param);

            HttpImage.loadImage(NetUrl.IMAGE_URL + circleDetaileBean.getImg().get(position), photoView, MainApplication.defalutDrawable);
            // A long press opens a save dialog whose button downloads the image on a new thread
            // and saves it. The toast and dialog dismissal run as soon as that thread has been
            // started. Returning false leaves the event to other long-click handling.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogManager.getInstance().saveBigImage(CircleTextActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    BitmapUtil.saveCroppedImage(BitmapUtil.getBitMBitmap(NetUrl.IMAGE_URL + circleDetaileBean.getImg().get(position)));

                                }
                            }.start();
                            showToast("保存成功");
                            DialogManager.getInstance().disMissDialog();

                        }
                    });
                    return false;
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A tap closes the viewer. It cancels any running animation, resets the photo's zoom,
            // recomputes the thumbnail bounds, and fades the thumbnail back in; when the fade ends
            // it hides the pager and dots and restores the normal status bar tint.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mCurrentAnimator != null) {
                        mCurrentAnimator.cancel();
                    }
                    photoView.clearZoom();
                    getScaleFinalBounds(position);//position:图片的位置
                    AnimatorSet as = new AnimatorSet();
                    as.play(ObjectAnimator.ofFloat(gridView, "alpha", 0f, 1f));
                    as.setDuration(mShortAnimationDuration);
                    as.setInterpolator(new DecelerateInterpolator());
                    as.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            viewPager.clearAnimation();
                            viewPager.setVisibility(View.GONE);
                            ll.setVisibility(View.GONE);
                            mCurrentAnimator = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                SystemStatusManager tintManager = new SystemStatusManager(CircleTextActivity.this);
                                tintManager.setStatusBarTintColor(getResources().getColor(R.color.top_color2));
                                tintManager.setStatusBarTintEnabled(true);
                            }
                        }

                        // On cancel only the pager is hidden; the dots and status bar tint are
                        // left as they are.
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            viewPager.clearAnimation();
                            viewPager.setVisibility(View.GONE);
                            mCurrentAnimator = null;
                        }
                    });
                    as.start();
                    mCurrentAnimator = as;
                }
            });
            return photoView;
        }

        /**
         * Removes a page when the pager drops it, matching the addView in instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Focusing the input while logged out opens the login screen; the input keeps its focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            //判断用户是否已经登陆
            if (!MainApplication.getInstance().isLogin) {
                startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Recomputes startBounds and startScale from the thumbnail gridView's current on-screen
     * rectangle, using the same aspect fitting as zoomImageFromThumb. Returns false when the
     * rectangle lookup throws, which leaves startBounds as a new empty Rect, and true otherwise.
     */
    public boolean getScaleFinalBounds(int position) {
        ImageView childAt = (ImageView) gridView;
        startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        try {
            childAt.getGlobalVisibleRect(startBounds);  //获取当前视图的显示范围
        } catch (Exception e) {
            return false;
        }
        findViewById(R.id.container).getGlobalVisibleRect(finalBounds,
                globalOffset);  //确定视图的范围最终的开始的坐标原点要在一起，所以作偏移
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);


        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        // Keeps startScaleFinal equal to the newly computed scale.
        startScaleFinal = startScale;
        return true;
    }

}
