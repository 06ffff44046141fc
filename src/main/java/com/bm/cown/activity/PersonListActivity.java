/*
 * Shows a paged list of people for one of four modes chosen by the "title" extra: phone contacts,
 * Weibo friends, people followed, or fans. Each mode posts a request with code 117 to the app
 * server. onSuccess parses the response into phoneFriendList and rebuilds the adapter, replacing
 * the list on a refresh or appending to it on a load-more. The contacts mode first reads the phone
 * book into a comma-joined number string. The Weibo mode first authorizes through the share SDK
 * and then fetches friend ids from Weibo. Row buttons send follow (118) or unfollow (119) requests
 * and relabel themselves at once.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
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
import com.bm.cown.AppToast;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.base.BaseCommonAdapter;
import com.bm.cown.base.ViewHolder;
import com.bm.cown.bean.PhoneFriend;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.Base64Util;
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
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonListActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Assigned in setContentView, and used later to reach the content resolver when reading
     * contacts.
     */
    private Context mContext = null;
    // 定义一个StringBuffer，存放携带手机号码的集合，用逗号隔开
    private StringBuffer str_friend_phone = new StringBuffer();
    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    // 电话号码
    private static final int PHONES_NUMBER_INDEX = 1;
    // 头像ID
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    // 联系人的ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    // 联系人名称
    private ArrayList<String> mContactsName = new ArrayList<String>();
    // 联系人号码
    private ArrayList<String> mContactsNumber = new ArrayList<String>();
    // 联系人头像
    private ArrayList<Bitmap> mContactsPhonto = new ArrayList<Bitmap>();
    /**
     * The column order here must match the PHONES_*_INDEX constants above, because the cursor
     * reads columns by those positions.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
    /**
     * Title bar; setCenterText shows the mode title on it.
     */
    private TopTitleView view;
    private String user_id;
    private Intent intent;
    /**
     * Mode selector read from the intent. Exact string matches against it decide the request type,
     * the row button labels, which id a click uses and whether the search bar is shown.
     */
    private String title;
    private XListView people_list;
    private List<String> fensiList;
    private List<String> guanzhuList;
    /**
     * Declared but not read or written by the methods shown.
     */
    private List<String> list;
    private List<String> colorList;
    private BaseCommonAdapter adapter;
    private PhoneFriend phoneFriend;
    /**
     * Rows of the current list, shared by onSuccess, which fills it, and the item click handler,
     * which reads it. After a load-more it holds every page loaded so far.
     */
    private ArrayList<PhoneFriend.PhoneFriendList> phoneFriendList;
    private UMShareAPI mShareAPI = null;
    /**
     * Filled by umAuthListener after Weibo authorization. A non-null uid lets onLoadMore skip
     * authorizing again.
     */
    private String token, uid;
    /**
     * 1-based page sent as "page". It is reset to 1 on search, refresh and resume, raised by
     * onLoadMore, and lowered again by onFailure when a load-more fails.
     */
    private int currentPage = 1;
    /**
     * Page size. onSuccess compares the size of each returned page with it to decide whether more
     * pages can be loaded.
     */
    private int num = 10;
    private LinearLayout ll_all;
    private EditText et_search_friend;
    private TextView tv_cancel;
    private LinearLayout ll_search_people;


    /**
     * 页面授权和第三方回调接口
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Keeps the token and uid from the authorization result and goes straight on to fetch the
        // friend ids with them.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            token = data.get("access_token");
            uid = data.get("uid");

            getWeiBoFriend();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            AppToast.getToast().show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AppToast.getToast().show("取消授权");
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_person_list);
        // Stored here so that later contact queries have a Context.
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be set before auth or onActivityResult runs, since both go through this instance.
        mShareAPI = UMShareAPI.get(this);
        intent = getIntent();
        if (intent != null) {
            user_id = intent.getStringExtra("user_id");
            title = intent.getStringExtra("title");
        }

        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);
        et_search_friend = (EditText) findViewById(R.id.et_search_friend);
        // The cursor stays hidden until text is typed; the watcher below shows it only while the
        // field has text.
        et_search_friend.setCursorVisible(false);
        et_search_friend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // Only the keyboard's search key triggers a query. Page 1 is used so the results
                // replace the list. Returning true consumes the action; other actions fall
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 1;
                    // An empty field searches with an empty keyword, so the unfiltered list comes
                    // back.
                    if (!TextUtils.isEmpty(et_search_friend.getText())) {
                        initListData(et_search_friend.getText().toString());
                    } else {
                        initListData("");
                    }
                    return true;
                }
                return false;
            }
        });

        ll_search_people = (LinearLayout) findViewById(R.id.ll_search_people);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        people_list = (XListView) findViewById(R.id.people_list);
        // Stops the overscroll glow, so the parent's background doesn't show past the last row.
        people_list.setOverScrollMode(View.OVER_SCROLL_NEVER);//listview 滚到最底部不显示外层viewgroup背景色
        // A blank 6dp footer that only adds space under the last row; the click handler ignores it
        // through its range check.
        View footerView = new View(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ScreenUtils.getScreenWidth(), PixelUtil.dp2px(6.0F));
        footerView.setLayoutParams(layoutParams);
        people_list.addFooterView(footerView);

        people_list.setPullRefreshEnable(true);
        people_list.setXListViewListener(this);
        people_list.setRefreshTime(getTime());//获取系统时间
        people_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView puts its pull-to-refresh header at position 0, so rows start at 1 and
                // map to index position - 1. With 10 rows, positions 1 to 10 are valid; 0 is the
                // header and 11 is the footer.
                if (phoneFriendList == null || position < 1 || position > phoneFriendList.size()) {
                    return;
                }
                Intent intent = new Intent(PersonListActivity.this, CircleUserMessageActivity.class);
                Bundle b = new Bundle();
                // In fans mode the row's fans_id names the other person; in every other mode
                // user_id does.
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
        // The search bar stays hidden in fans mode and in any title not listed here.
        if ("关注".equals(title) || "手机通讯录好友".equals(title) || "新浪微博好友".equals(title)) {
            ll_search_people.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First load uses no keyword. For the Weibo mode this starts authorization rather than a
        // direct request.
        initListData("");
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View diaLogView) {
        switch (requestCode) {
            case 117://好友列表
                if (resultBean.getStatus() == 0) {
                    // A load-more appends to the rows already shown. For any other reply the old
                    // rows are cleared, and shown stays null so the new page replaces them.
                    ArrayList<PhoneFriend.PhoneFriendList> shown = people_list.isLodingMore() ? phoneFriendList : null;// load-more appends
                    if (phoneFriendList != null && shown == null) {
                        phoneFriendList.clear();
                    }
                    LogUtil.e("phoneFriend", result);
                    // Parses only the data part of the result, not the whole body.
                    phoneFriend = JSON.parseObject(resultBean.getData().toString(), PhoneFriend.class);
                    phoneFriendList = (ArrayList<PhoneFriend.PhoneFriendList>) phoneFriend.getList();
                    // An empty or missing list shows a toast. A null list becomes an empty one so
                    // the size checks and adapter below never see null.
                    if ((phoneFriendList == null) || (phoneFriendList.size() <= 0)) {
                        showToast("未匹配到好友信息");
                        if (phoneFriendList == null) {
                            phoneFriendList = new ArrayList<>();
                        }
                    }
                    // The size test uses only the newly returned page, before any merge. With num
                    // = 10, a page of 7 rows disables load-more and a page of exactly 10 keeps it
                    // enabled. A larger page only shows the toast and leaves the load flags
                    // unchanged.
                    if (phoneFriendList.size() < num) {
                        people_list.setPullLoadEnable(false);
                        people_list.setPullRefreshEnable(true);
                    } else if (phoneFriendList.size() == num) {
                        people_list.setPullLoadEnable(true);
                        people_list.setPullRefreshEnable(true);
                    } else {
                        showToast("未匹配到好友信息");
                    }
                    // Appends the new page to the earlier rows, then points phoneFriendList back
                    // at the merged list so item clicks index the whole list.
                    if (shown != null) {
                        shown.addAll(phoneFriendList);
                        phoneFriendList = shown;
                    }
                    colorList = new ArrayList<>();
                    // A new adapter is built on every reply and bound to the current
                    // phoneFriendList.
                    adapter = new BaseCommonAdapter<PhoneFriend.PhoneFriendList>(this, phoneFriendList, R.layout.item_friend) {
                        @Override
                        public void convert(ViewHolder helper, final PhoneFriend.PhoneFriendList item, int position) {
                            super.convert(helper, item, position);

                            RoundImageView iv_friend_head = helper.getView(R.id.iv_friend_head);
                            Glide.with(PersonListActivity.this.getContext()).load(NetUrl.IMAGE_URL + item.getPhoto()).asBitmap()
                                    .placeholder(R.drawable.perfect_person).into(iv_friend_head);
                            TextView tv_name = helper.getView(R.id.tv_name);
                            tv_name.setText(item.getNick_name());
                            final TextView btn_type = helper.getView(R.id.btn_type);
                            // Button label by mode and flag. In fans mode isAttention "1" means
                            // both follow each other. In following mode isAttentionMe decides
                            // between "已关注" (followed) and mutual. Other modes show follow or
                            // followed. A flag other than "0" or "1" leaves the label as inflated.
                            if ("粉丝".equals(title)) {
                                if (item.getIsAttention().equals("0")) {
                                    btn_type.setText("关注");
                                    btn_type.setTextColor(getResources().getColor(R.color.black));
                                } else if (item.getIsAttention().equals("1")) {
                                    btn_type.setText("互相关注");
                                    btn_type.setTextColor(getResources().getColor(R.color.colorTell));
                                }
                            } else if ("关注".equals(title)) {
                                if (item.getIsAttentionMe().equals("0")) {
                                    btn_type.setText("已关注");
                                    btn_type.setTextColor(getResources().getColor(R.color.black));
                                } else if (item.getIsAttentionMe().equals("1")) {
                                    btn_type.setText("互相关注");
                                    btn_type.setTextColor(getResources().getColor(R.color.colorTell));
                                }
                            } else {
                                if (item.getIsAttention().equals("0")) {
                                    btn_type.setText("关注");
                                    btn_type.setTextColor(getResources().getColor(R.color.black));
                                } else if (item.getIsAttention().equals("1")) {
                                    btn_type.setText("已关注");
                                    btn_type.setTextColor(getResources().getColor(R.color.black));
                                }
                            }

                            btn_type.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The label decides the action. A followed or mutual label
                                    // sends an unfollow; anything else sends a follow. The label
                                    // changes at once, without waiting for the server, and a
                                    // failed reply only shows a toast through codes 118 and 119.
                                    if (btn_type.getText().equals("互相关注") || btn_type.getText().equals("已关注")) {
                                        //取消关注
                                        if ("粉丝".equals(title)) {
                                            cancleAttention(item.getFans_id());
                                        } else {
                                            cancleAttention(item.getUser_id());
                                        }
                                        btn_type.setText("关注");
                                        btn_type.setTextColor(getResources().getColor(R.color.black));
                                    } else {
                                        if ("粉丝".equals(title)) {
                                            attention(item.getFans_id());
                                            btn_type.setText("互相关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.colorTell));
                                        } else if ("关注".equals(title)) {
                                            attention(item.getUser_id());
                                            btn_type.setText("已关注");
                                        } else {
                                            attention(item.getUser_id());
                                            btn_type.setText("已关注");
                                            btn_type.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    }
                                }
                            });
                        }

                    };

                    // Each branch binds the new adapter. After a pull-refresh or load-more, onLoad
                    // also stops the spinner and updates the refresh time; the first load has no
                    // spinner to stop.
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
                    showToast(resultBean.getMsg());
                }
                break;
            case 118://添加关注
                // Follow and unfollow replies only report errors. Success keeps the label already
                // set when the button was clicked.
                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }
                break;
            case 119://取消关注
                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Only list requests roll back. A failed load-more lowers currentPage again, so the next
        // pull asks for the same page, and onLoad stops whichever spinner is running.
        if (requestCode == 117) {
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
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping the page background hides the soft keyboard.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    // 得到手机通讯录联系人信息
    private void getPhoneContacts() {
        // Cleared first because this runs on every resume and search. Without it, numbers would
        // pile up in the query string and the lists.
        str_friend_phone.setLength(0);
        mContactsName.clear();
        mContactsNumber.clear();
        mContactsPhonto.clear();
        ContentResolver resolver = mContext.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null,
                null, null);
        if (phoneCursor != null) {
            // Rows with an empty number are skipped. Each kept number is appended with a trailing
            // comma, so two contacts give "13800000000,13900000000,".
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // 得到联系人名称
                String contactName = phoneCursor
                        .getString(PHONES_DISPLAY_NAME_INDEX);
                // 得到联系人ID
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                // 得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
                // 得到联系人头像Bitamp
                Bitmap contactPhoto = null;
                // photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
                if (photoid > 0) {
                    // A photo id above 0 means the contact has a photo. Its stream is opened by
                    // contact id, decoded, then closed; contacts without a photo get the head_icon
                    // drawable.
                    Uri uri = ContentUris.withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts
                            .openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    contactPhoto = BitmapFactory.decodeResource(getResources(),
                            R.drawable.head_icon);
                }
                mContactsName.add(contactName);
                str_friend_phone.append(phoneNumber + ",");
                mContactsNumber.add(phoneNumber);
                mContactsPhonto.add(contactPhoto);

            }
            phoneCursor.close();
        }
    }

    //得到手机SIM卡联系人人信息
    private void getSIMContacts() {
        // Reads the SIM card's contact list. It adds names and numbers to the same lists as
        // getPhoneContacts, without clearing them first, and does not add to str_friend_phone.
        ContentResolver resolver = mContext.getContentResolver();
        // 获取Sims卡联系人
        Uri uri = Uri.parse("content://icc/adn");
        Cursor phoneCursor = resolver.query(uri, PHONES_PROJECTION, null, null,
                null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                // 得到联系人名称
                String contactName = phoneCursor
                        .getString(PHONES_DISPLAY_NAME_INDEX);
                mContactsName.add(contactName);
                mContactsNumber.add(phoneNumber);
            }
            phoneCursor.close();
        }
    }

    // 获取手机通讯录好友列表
    private void getContactsFrientList(String str_colun) {
        // The signed-in user's id, taken from the application singleton.
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "UserList");
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", "phoneFriend");

        // The phone numbers collected by getPhoneContacts go in the column field. When none were
        // found, "1" is sent so the field is never empty.
        if (!TextUtils.isEmpty(str_friend_phone.toString())) {
            params.addBodyParameter("column", str_friend_phone.toString());

        } else {
            params.addBodyParameter("column", "1");
        }
        params.addBodyParameter("keywords", str_colun);//模糊查询关键字
        // The page size is written as the literal "10" here, while num is also 10 and is used for
        // the end-of-list check.
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("page", currentPage + "");
        LogUtil.e("sign=", Utils.Md5("UserUserList" + NetUrl.qiyunapi));
        // The sign is an MD5 of the app and class names joined to NetUrl.qiyunapi: "User" +
        // "UserList" gives "UserUserList". The other requests follow the same pattern with their
        // own class name.
        params.addBodyParameter("sign", Utils.Md5("UserUserList" + NetUrl.qiyunapi));
        httpPost(117, NetUrl.BASE_URL, params, true, null);
    }

    private void cancleAttention(String s) {
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "CancelAttention");
        // Here user_id is the person being unfollowed and fans_id is the signed-in user; attention
        // uses the same layout.
        params.addBodyParameter("user_id", s);
        params.addBodyParameter("fans_id", user_id);
        LogUtil.e("sign=", Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5("UserCancelAttention" + NetUrl.qiyunapi));
        httpPost(119, NetUrl.BASE_URL, params, true, null);
    }

    private void attention(String attention) {
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "Attention");
        params.addBodyParameter("user_id", attention);
        params.addBodyParameter("fans_id", user_id);

        LogUtil.e("sign=", Utils.Md5("UserAttention" + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5("UserAttention" + NetUrl.qiyunapi));
        httpPost(118, NetUrl.BASE_URL, params, true, null);
    }

    public void auth(SHARE_MEDIA platform) {
        // Starts Weibo authorization. The result comes back through onActivityResult and then
        // umAuthListener.
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }


    // 获取新浪微博好友列表
    private void getWeiBoFriend() {
        // Always requests page 1 with a count of 1000 from Weibo. Paging of the displayed list is
        // done later by the app server through currentPage.
        String count = "1000";
        String page = "1";
        String sort = "0";

        try {
            PostRequest request = OkHttpUtils.post(NetUrl.WeiBoFriend).tag(this)
                    .headers("Connection", "close")
                    .params("access_token", token)
                    .params("uid", uid)
                    .params("count", count)
                    .params("page", page)
                    .params("sort", sort);
            // The reply is handled by HttpsCallBack, which turns the friend ids into an app-server
            // query.
            request.execute(new HttpsCallBack(this));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取好友列表
     *
     * @param typ       列表类型
     * @param colunName 查询字段
     * @param str_colun 模糊查询关键字
     */
    private void getWeiboFriendList(String typ, String colunName, String str_colun) {
        // Shared by the following, fans and Weibo modes. typ picks the list on the server,
        // colunName carries the Weibo friend ids or is empty, and str_colun is the search keyword.
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        LogUtil.e("user_id", MainApplication.getInstance().getUser_2().getUser_id());
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "UserList");
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("type", typ);
        params.addBodyParameter("keywords", str_colun);//模糊查询关键字
        params.addBodyParameter("column", colunName);
        params.addBodyParameter("pagesize", num + "");
        params.addBodyParameter("page", currentPage + "");
        LogUtil.e("sign=", Utils.Md5("UserUserList" + NetUrl.qiyunapi));
        params.addBodyParameter("sign", Utils.Md5("UserUserList" + NetUrl.qiyunapi));
        httpPost(117, NetUrl.BASE_URL, params, true, null);
    }

    /**
     * Turns a Weibo friend-id reply into an app-server list request of type MicroBlogFriend.
     */
    private class HttpsCallBack extends StringDialogCallback {
        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String data, Call call, Response response) {
            LogUtil.e("data", data);
            try {
                JSONObject object = new JSONObject(data);
                // getString on a JSON array returns its text, for example "[11,22,33]". The
                // substring drops the brackets and leaves "11,22,33" as the column value.
                String ids = object.getString("ids");
                ids = ids.substring(1, ids.length() - 1);
                getWeiboFriendList("MicroBlogFriend", ids, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that umAuthListener receives the authorization
        // outcome.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a JSON login body and a Basic authorization header, which is Base64 of
     * "user:password" taken from NetUrl, then posts to the monitor login URL. The reply goes
     * through HttpsCallBack.
     */
    private void getTest() {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", "user@mail.example");
            params.put("password", "PASSWORD_PLACEHOLDER");
            params.put("domain", "sampledomain");
            JSONObject jsonObject = new JSONObject(params);
            String username = NetUrl.MonitorUser;
            String password = NetUrl.MonitorPassword;
            String strBasic = null;
            try {
                strBasic = username + ":" + password;
                String strbase64 = Base64Util.encode(strBasic.getBytes());
                String strBasicContent = "Basic " + strbase64;

                PostRequest request = OkHttpUtils.post(NetUrl.MonitorBaseURL + NetUrl.MonitorLogin)
                        .tag(this).headers("Connection", "close")
                        .headers("Accept", "application/json")
                        .headers("Content-Type", "application/json")
                        .headers("Authorization", strBasicContent)
                        .upJson(jsonObject.toString());
                request.execute(new HttpsCallBack(this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    /**
     * Ends both the refresh and the load-more animations, since only one of them can be running,
     * and stamps the current time on the header.
     */
    private void onLoad() {
        people_list.stopRefresh();
        people_list.stopLoadMore();
        people_list.setRefreshTime(getTime());
    }

    private String getTime() {
        // Formats as month-day hour:minute for the pull-refresh header.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on each resume for the contacts, following and fans modes. The Weibo mode
        // is not reloaded here because it needs authorization first.
        currentPage = 1;
        if ("手机通讯录好友".equals(title)) {
            getPhoneContacts();
            getContactsFrientList("");
        }
        if ("关注".equals(title)) {
            getWeiboFriendList("attention", "", "");
        }
        if ("粉丝".equals(title)) {
            getWeiboFriendList("fans", "", "");
        }
    }


    /**
     * Chooses the request by title. An unknown title sends nothing. Callers set currentPage before
     * calling, since this method doesn't change it.
     */
    private void initListData(String key) {
        String keyword;
        keyword = key;
        if ("手机通讯录好友".equals(title)) {
            getPhoneContacts();//获取手机通讯列表
            getContactsFrientList(keyword);
        }
        if ("新浪微博好友".equals(title)) {
            // The Weibo mode ignores the keyword and always authorizes again.
            auth(SHARE_MEDIA.SINA);
        }
        if ("关注".equals(title)) {
            getWeiboFriendList("attention", "", keyword);
        }
        if ("粉丝".equals(title)) {
            getWeiboFriendList("fans", "", keyword);
        }
    }


    @Override
    public void onRefresh() {
        // Page 1 tells onSuccess to replace the list. The search keyword is dropped on refresh.
        currentPage = 1;

        initListData("");

    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it goes out for the next page. If the request fails,
        // onFailure lowers it again.
        currentPage++;
        // Once a uid exists, Weibo friends are fetched again without authorizing. The other modes
        // keep the current search text while paging.
        if ("新浪微博好友".equals(title) && uid != null) {
            getWeiBoFriend();
        } else {
            initListData(et_search_friend.getText().toString());
        }
    }
}
