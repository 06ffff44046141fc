/*
 * Lists the user's teams sorted by the spelled first letter of each name, with a search box and a
 * letter sidebar for jumping. Teams from the server are converted to the user-list item type so
 * the shared list adapter can display them. The "type" extra selects the mode: with 1, taps check
 * a single entry, while otherwise a tap opens MemberInfoActivity. The right title button returns
 * the checked entries as "data" with RESULT_OK. Leaving by the left button or the back key returns
 * RESULT_CANCELED.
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
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.TeamListBean;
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

public class TeamManagerActivity extends BaseActivity {
    private static final String TAG = "Team";
    private ListView listContact;
    private TeamUserListAdapter mAdapter;
    private TopTitleView acSetTitle;
    private SideBar sidebar;
    private EditText searchEdit;
    private TextView dialog;
    /**
     * Holds every loaded team; a non-empty search shows a separate list, but the returned
     * selection is always read from this one.
     */
    private List<UserListBean.DataBean> mDatas;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Mode flag from the intent; only the value 1 changes behaviour, turning taps into single
     * selection.
     */
    private int type = 0;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_user_list);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View layoutView) {

    }

    @Override
    protected void onFailure(int requestCode) {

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
                // In mode 1 a check first clears every entry, so at most one stays checked; in
                // other modes this callback does nothing.
                if (type == 1) {
                    for (UserListBean.DataBean bean : mDatas) {
                        bean.setChecked(false);
                    }
                    ((UserListBean.DataBean) mAdapter.getItem(position)).setChecked(isChecked);
                    mAdapter.refreshDataSetChanged(mDatas);
                }
            }
        });
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched sidebar letter is looked up in the adapter; -1 means no team has
                // that index letter, so the list does not move.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listContact.setSelection(position);
                }
            }
        });
        getTeamList();
    }

    /**
     * Each name must have a non-empty spelling, because its first character becomes the index
     * letter.
     */
    private void filledData(List<UserListBean.DataBean> list) {
        for (UserListBean.DataBean d : list) {
            String name = d.getNumberName();
            String selling = characterParser.getSelling(name);
            String sortString = selling.substring(0, 1).toUpperCase();
            // An uppercased first character in A–Z becomes the index letter, and anything else is
            // grouped under "#"; e.g. a spelling that starts with "z" gives "Z", and one that
            // starts with "3" gives "#".
            if (sortString.matches("[A-Z]")) {
                d.setSortLetters(sortString.toUpperCase());
            } else {
                d.setSortLetters("#");
            }
        }
    }

    private void filterData(String filterStr) {
        List<UserListBean.DataBean> filterDateList = new ArrayList<>();
        // An empty query shows mDatas itself, so the sort below reorders the full list in place. A
        // non-empty query keeps teams whose name contains it anywhere or whose spelling begins
        // with it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
        } else {
            filterDateList.clear();
            for (UserListBean.DataBean sortModel : mDatas) {
                String name = sortModel.getNumberName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        mAdapter.refreshDataSetChanged(filterDateList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setCenterText("团队");
        listContact = (ListView) findViewById(R.id.list_contact);
        dialog = (TextView) findViewById(R.id.dialog);
        sidebar = (SideBar) findViewById(R.id.sidebar);
        sidebar.setTextView(dialog);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setHint("搜索团队");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        acSetTitle.setOnTitleClickListener(new TopTitleView.onTopTitleClickListener() {
            @Override
            public void onLeftClick() {
                // Cancels the result so the caller keeps its current selection, the same as the
                // back key below.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                ArrayList<UserListBean.DataBean> resultList = new ArrayList<>();
                // Collects the checked teams from the full list rather than the shown search
                // results, so entries checked while filtered are still included.
                for (UserListBean.DataBean d : mDatas) {
                    if (d.isChecked()) {
                        resultList.add(d);
                    }
                }
                intent.putParcelableArrayListExtra("data", resultList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        listContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mode 1 checks only the tapped entry and then redraws from the full list; other
                // modes open the detail screen.
                if (type == 1) {
                    for (UserListBean.DataBean bean : mDatas) {
                        bean.setChecked(false);
                    }
                    ((UserListBean.DataBean) mAdapter.getItem(position)).setChecked(true);
                    mAdapter.refreshDataSetChanged(mDatas);
                } else {
                    startActivity(MemberInfoActivity.class);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before the default back handling finishes the screen.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void getTeamList() {
        HeaderBean headerBean = new HeaderBean(
                "android",
                Utils.getVersionName(this),
                Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()),
                (String) SPUtil.get(this, "user_id", ""),
                (String) SPUtil.get(this, "user_id", ""),
                "2");
        // The request sends only the common header, with a null body part.
        AlarmReqCom alarmReqCom = new AlarmReqCom(headerBean, null);
        PostRequest request = OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/teamList")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmReqCom))
                .setCertificates();
        request.execute(new HttpsCallBack(this));
    }

    private class HttpsCallBack extends StringDialogCallback {

        public HttpsCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            // The reply is mapped onto TeamListBean. A resCode of "0" means success; any other
            // value shows resMsg and leaves the list as it is.
            TeamListBean teamListBean = JSONObject.parseObject(s, TeamListBean.class);
            if (!"0".equals(teamListBean.getResCode())) {
                showToast(teamListBean.getResMsg());
            } else {
                List<TeamListBean.DataBean.ResultBean> list = teamListBean.getData().getResult();
                // Each team becomes a list item holding its group name and group id, appended to
                // mDatas.
                for (int i = 0; i < list.size(); i++) {
                    UserListBean.DataBean dataBean = new UserListBean.DataBean();
                    dataBean.setNumberName(list.get(i).getGroupName());
                    dataBean.setNumberId(list.get(i).getGroupId());
                    mDatas.add(dataBean);
                }
                // Index letters must be set before display for the sidebar lookups, and the list
                // is sorted by them before it is shown.
                filledData(mDatas);
                Collections.sort(mDatas, pinyinComparator);
                mAdapter.refreshDataSetChanged(mDatas);
            }
        }
    }
}
