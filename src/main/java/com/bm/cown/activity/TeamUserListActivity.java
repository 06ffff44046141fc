/*
 * Loads a team's member list from the server's /team/userList endpoint and lets the user search
 * it, jump to a letter, open a member's details or return a selection to the caller. initData
 * reads the "type" extra, binds the adapter to the shared mDatas list and posts the request.
 * HttpsCallBack then replaces mDatas with the parsed members, pre-checks those passed in the
 * "users" extra unless type is 1, assigns each a sort letter and sorts by pinyin. The search box,
 * sidebar, check listener and title buttons all work on that list afterwards. The right title
 * button returns the checked members under "data" with RESULT_OK, while the left button and back
 * return RESULT_CANCELED.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.adapter.TeamUserListAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.AlarmReqBean;
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.UserListBean;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.view.sidebar.CharacterParser;
import com.bm.cown.view.sidebar.PinyinComparator;
import com.bm.cown.view.sidebar.SideBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeamUserListActivity extends BaseActivity {
    private static final String TAG = "Team";
    private EditText searchEdit;
    private ListView listContact;
    private TopTitleView acSetTitle;
    private TextView dialog;
    private SideBar sidebar;
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private TeamUserListAdapter mAdapter;
    /**
     * Starts as an empty list handed to the adapter; the network callback swaps in the server's
     * list, so code that runs before the reply sees no members.
     */
    private List<UserListBean.DataBean> mDatas;
    /**
     * A value of 1 means single-choice mode and sends MyAlarmReqBean as the request body; any
     * other value keeps multiple selection and pre-checks the members passed in by the caller.
     */
    private int type = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_user_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        listContact = (ListView) findViewById(R.id.list_contact);
        dialog = (TextView) findViewById(R.id.dialog);
        sidebar = (SideBar) findViewById(R.id.sidebar);
        sidebar.setTextView(dialog);
        searchEdit = (EditText) findViewById(R.id.et_search);
        Utils.setEmojiFilter(searchEdit);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当文本框内容改变的时候，根据内容来过滤列表项并排序
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        acSetTitle.setOnTitleClickListener(new TopTitleView.onTopTitleClickListener() {
            @Override
            public void onLeftClick() {
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                ArrayList<UserListBean.DataBean> arrayList = new ArrayList<>();
                // Walks the full mDatas list rather than the adapter's filtered view, so checked
                // members hidden by the current search are still returned.
                for (UserListBean.DataBean item : mDatas) {
                    if (item.isChecked()) {
                        arrayList.add(item);
                    }
                }
                intent.putParcelableArrayListExtra("data", arrayList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamUserListActivity.this, MemberInfoActivity.class);
                // The position indexes the adapter's current list, which after a search is the
                // filtered subset, so mDatas cannot be indexed with it.
                UserListBean.DataBean item = (UserListBean.DataBean) mAdapter.getItem(position);
                intent.putExtra("memberId", item.getNumberId());
                intent.putExtra("phone", item.getNumberTel());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        QLog.i("pinyin", characterParser.getSelling("嗯"));
        mDatas = new ArrayList<>();
        mAdapter = new TeamUserListAdapter(this, mDatas);
        listContact.setAdapter(mAdapter);
        mAdapter.setOnCheckedUserListener(new TeamUserListAdapter.OnCheckedUserListener() {
            @Override
            public void onCheckedUser(int position, boolean isChecked) {
                // 单选模式：先清除所有选中，再选中当前项
                if (type == 1) {
                    // In single-choice mode every member is unchecked before the tapped one takes
                    // the new state, leaving at most one member checked; for other types this
                    // listener changes nothing.
                    for (UserListBean.DataBean item : mDatas) {
                        item.setChecked(false);
                    }
                    ((UserListBean.DataBean) mAdapter.getItem(position)).setChecked(isChecked);
                    if (type == 1) {
                        mAdapter.refreshDataSetChanged(mDatas);
                    }
                }
            }
        });

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no member's section matches the touched letter, so the list stays where
                // it is.
                if (position != -1) {
                    listContact.setSelection(position);
                }
            }
        });
        // The header carries the platform, app version, device id and the current time in
        // milliseconds, plus the stored user id twice and the role id, which defaults to "1" when
        // none is stored.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(this), Utils.getDeviceId(), String.valueOf(System.currentTimeMillis()), (String) SPUtil.get(this, "user_id", ""), (String) SPUtil.get(this, "user_id", ""), "" + SPUtil.get(this, "role_id", "1"));
        AlarmReqCom req;
        // Only single-choice mode sends a body, whose type field is "order"; otherwise the body is
        // null.
        if (type == 1) {
            req = new AlarmReqCom(headerBean, new MyAlarmReqBean());
        } else {
            req = new AlarmReqCom(headerBean, null);
        }
        PostRequest postRequest = OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/userList")
                .tag(this).headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(req));
        // The request is tagged with this activity, and its reply is handled by HttpsCallBack.
        postRequest.setCertificates().execute(new HttpsCallBack(this));
    }

    public static class MyAlarmReqBean extends AlarmReqBean {

        /**
         * fastjson writes this public field into the request JSON as "type", alongside the fields
         * of AlarmReqBean.
         */
        public String type = "order";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    private void filledData(List<UserListBean.DataBean> list) {
        for (UserListBean.DataBean item : list) {
            //汉字转换成拼音
            String pinyin = item.getNumberName();
            // Takes the first letter of the name's pinyin in upper case, for example a name whose
            // pinyin starts "zhang" gives "Z". substring(0, 1) requires getSelling to return at
            // least one character.
            String sortString = characterParser.getSelling(pinyin).substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                // Names whose pinyin does not start with a letter A to Z, such as ones starting
                // with a digit, go under "#".
                item.setSortLetters("#");
            }
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<UserListBean.DataBean> filterDateList = new ArrayList<>();

        // An empty query uses mDatas itself rather than a copy, so the sort below reorders the
        // master list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
        } else {
            filterDateList.clear();
            for (UserListBean.DataBean sortModel : mDatas) {
                String name = sortModel.getNumberName();
                // A member matches if the query appears anywhere in the name or the name's pinyin
                // starts with it, so typing "zh" matches names whose pinyin begins with zh. Both
                // checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // From here the adapter shows the filtered list, and item positions refer to it.
        mAdapter.refreshDataSetChanged(filterDateList);
    }

    /**
     * The member list request is handled by HttpsCallBack, not by this base-class callback.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean stringBean, String s, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * An inner class, so it can reach mDatas, type, the adapter and showToast of the activity.
     */
    private class HttpsCallBack extends StringDialogCallback {
        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            QLog.i(TAG, "s..." + s);
            UserListBean userListBean = JSONObject.parseObject(s, UserListBean.class);
            // A resCode of "0" means success; any other code shows the server's message and leaves
            // the current list untouched.
            if (!"0".equals(userListBean.getResCode())) {
                showToast(userListBean.getResMsg());
            } else {
                List<UserListBean.DataBean> list = userListBean.getData();
                if (list == null || list.size() == 0) {
                    // An empty or missing member list only shows a toast, so the previous list
                    // stays on screen.
                    showToast("暂无成员");
                } else {
                    // Replacing the reference means the search filter, check listener and return
                    // button all use this list from now on.
                    mDatas = list;
                    if (type != 1) {
                        ArrayList<UserListBean.DataBean> mCheckedUserList
                                = getIntent().getParcelableArrayListExtra("users");
                        for (UserListBean.DataBean allD : mDatas) {
                            for (UserListBean.DataBean checkedD : mCheckedUserList) {
                                // Each server member is compared against every pre-selected member
                                // by id and checked on a match, which costs members times
                                // selections comparisons.
                                if (allD.getNumberId() == checkedD.getNumberId())
                                    allD.setChecked(true);
                            }
                        }
                    }
                    // Sort letters are assigned before sorting and refreshing, so the sidebar
                    // lookup and the list order both come from the refreshed data.
                    filledData(mDatas);
                    // 根据a-z进行排序
                    Collections.sort(mDatas, pinyinComparator);
                    mAdapter.refreshDataSetChanged(mDatas);
                }
            }
        }

    }
}
