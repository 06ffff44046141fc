/*
 * Lists the fans or the followed users of the user whose id arrives in the intent, with paging,
 * pull-to-refresh, an optional keyword search and a follow button on each row. The intent's title
 * decides the list type ("粉丝" asks for otherFans, "关注" for otherAttention and shows the search
 * bar) and also which id a row uses. Every list request goes through initListData to
 * getWeiboFriendList with code 117. currentPage is the shared page counter that onRefresh,
 * onLoadMore, the search action and onResume set before sending. Follow and unfollow calls use
 * codes 118 and 119, and onSuccess and onFailure dispatch on these codes.
 */
package com.bm.cown.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.OtherFansList;
import com.bm.cown.bean.OtherFansOrAttention;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.PixelUtil;
import com.bm.cown.util.ScreenUtils;
import com.bm.cown.util.Utils;
import com.bm.cown.view.RoundImageView;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.view.XListView;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OtherFansOrAttentionActivity extends BaseActivity implements XListView.IXListViewListener {

    private Context mContext = null;
    private StringBuffer str_friend_phone = new StringBuffer();
    private UMShareAPI mShareAPI = null;
    private LinearLayout ll_all;
    private TopTitleView view;
    private XListView people_list;
    private BaseCommonAdapter adapter;
    private List<String> list, colorList, fensiList, guanzhuList;
    private EditText et_search_friend;
    private LinearLayout ll_search_people;
    private TextView tv_cancel;
    /**
     * Rows shown in the list, accumulated across pages; reset to the first page's rows whenever a
     * reply arrives while currentPage is 1.
     */
    private ArrayList<OtherFansList> phoneFriendList;
    /**
     * One-based page number sent as "page"; it is changed before each request and read again when
     * that request's reply arrives.
     */
    private int currentPage = 1;
    private Intent intent;
    private String title;
    private String Id;
    private String token, user_id, uid;
    /**
     * Page size sent as "pagesize"; a reply shorter than this means the last page was reached.
     */
    private int num = 10;
    private OtherFansOrAttention otherFansOrAttention;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_person_list);
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mShareAPI = UMShareAPI.get(this);

        //通过intent传递进来的title
        intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            Id = intent.getStringExtra("user_id");
        }

        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);

        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);

        et_search_friend = (EditText) findViewById(R.id.et_search_friend);
        et_search_friend.setCursorVisible(false);
        et_search_friend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toggles the cursor on each edit so it shows only while the box holds text.
                if (TextUtils.isEmpty(et_search_friend.getText())) {
                    et_search_friend.setCursorVisible(false);
                } else {
                    et_search_friend.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search_friend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // A search from the keyboard restarts at page 1 with the typed text as keyword;
                // returning true consumes the action, while other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 1;

                    if (!TextUtils.isEmpty(et_search_friend.getText())) {
                        initListData(et_search_friend.getText().toString());
                    } else {
                        initListData("");
                    }
                    flag = true;

                }
                return flag;
            }
        });

        ll_search_people = (LinearLayout) findViewById(R.id.ll_search_people);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        people_list = (XListView) findViewById(R.id.people_list);
        people_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        View v = new View(this);
        // Adds a blank footer row, screen-wide and 6 dp high, below the last item.
        v.setLayoutParams(new AbsListView.LayoutParams(ScreenUtils.getScreenWidth(), PixelUtil.dp2px(6.0F)));
        people_list.addFooterView(v);
        people_list.setPullRefreshEnable(true);
        people_list.setXListViewListener(this);
        // getTime formats the current moment as month-day and hour:minute for the refresh label.
        people_list.setRefreshTime(getTime());

        people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Adapter positions are one higher than list indexes, so position 1 opens index 0;
                // position 0 and anything past the last row, such as the spacer footer, are
                // ignored.
                if (phoneFriendList == null || position < 1 || position > phoneFriendList.size()) {
                    return;
                }
                Intent intent = new Intent(OtherFansOrAttentionActivity.this, CircleUserMessageActivity.class);
                Bundle b = new Bundle();
                // In the fans list the other person is fans_id, and in the following list it is
                // user_id; that id is passed on as viewer_id.
                if ("粉丝".equals(title)) {
                    b.putString("viewer_id", phoneFriendList.get(position - 1).getFans_id());

                    LogUtil.e("viewer_id", phoneFriendList.get(position - 1).getFans_id());

                } else {
                    b.putString("viewer_id", phoneFriendList.get(position - 1).getUser_id());

                }
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        view.setCenterText(title);
        // Only the "关注" list makes the search bar visible here.
        if ("关注".equals(title)) {
            ll_search_people.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requests the first list without a keyword; onResume also requests page 1 each time the
        // screen comes back.
        initListData("");
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            case 117: //用户关注（粉丝）列表

                if (resultBean.getStatus() == 0) {

                    // On page 1 the old rows are dropped and replaced by the new page; on later
                    // pages the new rows are appended, so page 2 with 10 rows grows a 10-row list
                    // to 20.
                    if (phoneFriendList != null && currentPage == 1) {
                        phoneFriendList.clear();
                    }

                    LogUtil.e("phoneFriend", result);
                    otherFansOrAttention = JSON.parseObject(resultBean.getData().toString(), OtherFansOrAttention.class);
                    ArrayList<OtherFansList> pageList = otherFansOrAttention.getList();
                    if (currentPage == 1 || phoneFriendList == null) {
                        phoneFriendList = pageList;
                    } else if (pageList != null) {
                        phoneFriendList.addAll(pageList);
                    }

                    // A non-empty page decides paging from its size against num. With num at 10, a
                    // 7-row page disables load-more because it is the last page, and a 10-row page
                    // enables it. A larger page only shows a toast and leaves the flags as they
                    // were.
                    if (pageList != null && pageList.size() > 0) {
                        // 显示页数为10 时
                        if (pageList.size() < num) {
                            people_list.setPullLoadEnable(false);
                            people_list.setPullRefreshEnable(true);
                        } else if (pageList.size() == num) {
                            people_list.setPullLoadEnable(true);
                            people_list.setPullRefreshEnable(true);

                        } else {
                            showToast("未匹配到好友信息");
                        }

                        colorList = new ArrayList<String>();
                        // A new adapter over the whole phoneFriendList is built and set after each
                        // successful non-empty page, so the list is rebuilt rather than updated in
                        // place.
                        adapter = new BaseCommonAdapter<OtherFansList>(OtherFansOrAttentionActivity.this, phoneFriendList, R.layout.item_friend) {

                            @Override
                            public void convert(ViewHolder helper, final OtherFansList item, int position) {
                                super.convert(helper, item, position);
                                RoundImageView iv_friend_head = (RoundImageView) helper.getView(R.id.iv_friend_head);

                                Glide.with(OtherFansOrAttentionActivity.this.getContext()).load(NetUrl.IMAGE_URL + item.getPhoto()).asBitmap().into(iv_friend_head);

                                TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                                tv_name.setText(item.getNick_name());

                                final TextView btn_type = (TextView) helper.getView(R.id.btn_type);
                                // Label rule: toAttention "0" shows "关注"; "1" shows "互相关注" in
                                // colorTell when beAttention is also "1", and "已关注" otherwise.
                                if ("粉丝".equals(title)) {
                                    if (item.getToAttention().equals("0")) {
                                        btn_type.setText("关注");
                                        btn_type.setTextColor(getResources().getColor(R.color.black));
                                    } else if (item.getToAttention().equals("1")) {
                                        if (item.getBeAttention().equals("1")) {
                                            btn_type.setText("互相关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.colorTell));
                                        } else {
                                            btn_type.setText("已关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    }

                                } else if ("关注".equals(title)) {
                                    if (item.getToAttention().equals("0")) {
                                        btn_type.setText("关注");
                                        btn_type.setTextColor(getResources().getColor(R.color.black));
                                    } else if (item.getToAttention().equals("1")) {
                                        if (item.getBeAttention().equals("1")) {
                                            btn_type.setText("互相关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.colorTell));
                                        } else {
                                            btn_type.setText("已关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    }
                                }
                                btn_type.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The current label decides the action: either followed
                                        // label sends an unfollow and anything else sends a
                                        // follow. The label switches at once, without waiting for
                                        // the reply.
                                        if (btn_type.getText().equals("互相关注") || btn_type.getText().equals("已关注")) {

                                            if ("粉丝".equals(title)) {
                                                cancleAttention(item.getFans_id());
                                            } else {
                                                cancleAttention(item.getUser_id());
                                            }
                                            btn_type.setText("关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.black));

                                        } else {

                                            // When the title is neither value, tapping an
                                            // unfollowed row sends nothing.
                                            if ("粉丝".equals(title)) {
                                                attention(item.getFans_id());
                                                btn_type.setText("已关注");
                                                btn_type.setTextColor(getResources().getColor(R.color.black));
                                            } else if ("关注".equals(title)) {
                                                attention(item.getUser_id());
                                                btn_type.setText("已关注");
                                                btn_type.setTextColor(getResources().getColor(R.color.black));
                                            }


                                        }

                                    }
                                });

                            }


                        };

                        // The adapter is set in every state; after a refresh or load-more, onLoad
                        // also stops the header and footer spinners.
                        if (people_list.isRefreshing()) {
                            people_list.setAdapter(adapter);
                            onLoad();
                        } else if (people_list.isLodingMore()) {
                            people_list.setAdapter(adapter);
                            onLoad();
                        } else {
                            people_list.setAdapter(adapter);
                        }


                    } else {
                        // An empty or missing page shows a toast, refreshes the existing adapter
                        // if one exists and stops the spinners.
                        showToast("未匹配到好友信息");
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        onLoad();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }

                break;
            case 118: // 关注用户

                // Follow and unfollow replies only surface the server message on a nonzero status;
                // the row label was already changed when it was tapped.
                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }


                break;
            case 119: // 取消关注


                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }


                break;

            default:
                break;
        }

    }

    @Override
    protected void onFailure(int requestCode) {
        if (requestCode == 117) {
            // A failed load-more steps the page back so the next pull asks for the same page
            // again. If page 3 fails, currentPage returns to 2, and onLoadMore then raises it to
            // 3.
            if (currentPage > 1 && people_list.isLodingMore()) {
                currentPage--;
            }
            onLoad();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_all:

                // Tapping the outer layout hides the soft keyboard if the input method is active.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                break;

            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * Sends code 119 with the other person's id as user_id and the logged-in user's id as fans_id.
     * The signature covers only the app and class names plus NetUrl.qiyunapi.
     */
    private void cancleAttention(String fans_id) {

        String user_id = MainApplication.getInstance().getUser_2().getUser_id();

        RequestParams params = new RequestParams();
        String app = "User";
        String classname = "CancelAttention";


        params.addBodyParameter("app", app);
        params.addBodyParameter("class", classname);
        params.addBodyParameter("user_id", fans_id);
        params.addBodyParameter("fans_id", user_id);

        params.addBodyParameter("sign", Utils.Md5(app + classname + NetUrl.qiyunapi));


        httpPost(119, NetUrl.BASE_URL, params, true, null);


    }


    /**
     * Same body layout as cancleAttention, with class Attention and code 118.
     */
    private void attention(String fans_id) {

        String user_id = MainApplication.getInstance().getUser_2().getUser_id();

        RequestParams params = new RequestParams();
        String app = "User";
        String classname = "Attention";


        params.addBodyParameter("app", app);
        params.addBodyParameter("class", classname);
        params.addBodyParameter("user_id", fans_id);
        params.addBodyParameter("fans_id", user_id);

        params.addBodyParameter("sign", Utils.Md5(app + classname + NetUrl.qiyunapi));


        httpPost(118, NetUrl.BASE_URL, params, true, null);


    }


    /**
     * Requests one page with code 117. user_id is the id from the intent, column is the logged-in
     * user's id, type is the list kind and keywords is the search text; pagesize and page come
     * from num and currentPage.
     */
    private void getWeiboFriendList(String type, String uid, String key) {

        String user_id = Id;
        LogUtil.e("user_id", Id);

        RequestParams params = new RequestParams();
        String app = "User";
        String classname = "UserList";


        params.addBodyParameter("app", app);
        params.addBodyParameter("class", classname);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("keywords", key);
        params.addBodyParameter("column", MainApplication.getInstance().getUser_2().getUser_id());
        params.addBodyParameter("pagesize", num + "");
        params.addBodyParameter("page", currentPage + "");

        params.addBodyParameter("sign", Utils.Md5(app + classname + NetUrl.qiyunapi));

        httpPost(117, NetUrl.BASE_URL, params, true, null);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 without a keyword, even if a search was active.
        currentPage = 1;

        if ("关注".equals(title)) {
            getWeiboFriendList("otherAttention", "", "");
        }
        if ("粉丝".equals(title)) {
            getWeiboFriendList("otherFans", "", "");
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Pull-to-refresh restarts at page 1 and drops the keyword.
        initListData("");

    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current search text, so later pages match the same filter as long as
        // the box is unchanged.
        currentPage++;
        initListData(et_search_friend.getText().toString());

    }

    /**
     * Stops both spinners and stamps the refresh time; it runs after list failures and after list
     * replies that came from a refresh or load-more.
     */
    private void onLoad() {
        people_list.stopRefresh();
        people_list.stopLoadMore();
        people_list.setRefreshTime(getTime());
    }

    private String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    private void initListData(String key) {  // 根据不同的类型判断请求什么列表
        // A title other than the two values sends no request.
        if ("关注".equals(title)) {
            getWeiboFriendList("otherAttention", "", key);
        }
        if ("粉丝".equals(title)) {
            getWeiboFriendList("otherFans", "", key);
        }
    }


}
