/*
 * Second step of creating a team: shows the fixed details of a team the server already made and
 * lets the user name it, describe it and pick members before saving. initData reads the created
 * team from the launching intent and binds mUserList to a tag layout; members come back from
 * TeamUserListActivity through onActivityResult, capped at the team's maximum size. Save runs
 * checkParams, a confirmation dialog, then saveTeam, whose reply reaches HttpsCallBack. The title
 * bar's left button, onBackPressed and the back key all ask before leaving.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.adapter.TeamUserTagAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CreateTeam;
import com.bm.cown.bean.CreateTeamReqParam;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.SaveTeamReqParam;
import com.bm.cown.bean.UserListBean;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.CustomDialog;
import com.bm.cown.view.TopTitleView;
import com.lzy.okhttputils.OkHttpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AddTeamActivity extends BaseActivity {

    private static final String TAG = "Team";
    private TopTitleView acSetTitle;
    private EditText etTeamName;
    private TextView etTeamLeader;
    private TextView etTeamPhone;
    private TextView etTeamAddress;
    private EditText etTeamDesc;
    private TextView tvTeamDescCount;
    private TextView etTeamInvitationCode;
    private Button btnAddMember;
    private Button btnClearMember;
    private Button btnSave;
    private TeamUserTagAdapter mAdapter;

    //团队成员列表
    private ArrayList<UserListBean.DataBean> mUserList = new ArrayList<>();
    private TagFlowLayout tagFlowLayout;
    /**
     * Group id of the already created team, sent back with the save.
     */
    private int teamId;
    /**
     * Most members allowed, from the created team's maxSize; onActivityResult rejects larger
     * selections.
     */
    private int maxMember;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_team);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        //创建成功后显示数据，不可编辑
        showToast("团队已创建，请完善团队信息！");
        // Expects a Bundle extra createTeam holding a CreateTeam.DataBean under createTeamBean;
        // the views filled here must already have been found by initView.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("createTeam");
        CreateTeam.DataBean data = bundle.getParcelable("createTeamBean");
        teamId = data.getGroupId();
        maxMember = data.getMaxSize();
        etTeamLeader.setText(data.getChargePerson());
        etTeamPhone.setText(data.getChargeTelnum());
        etTeamAddress.setText(data.getChargeAddress());
        etTeamInvitationCode.setText(data.getInvitationNum());

        mAdapter = new TeamUserTagAdapter(AddTeamActivity.this, mUserList);
        tagFlowLayout.setAdapter(mAdapter);
        // Removing a tag deletes that member from mUserList and redraws the layout.
        mAdapter.deteleSkill(new TeamUserTagAdapter.IDeleteSkillCallback() {
            @Override
            public void deleteSkill(int position) {
                mUserList.remove(position);
                mAdapter.refreshData(mUserList);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        etTeamName = (EditText) findViewById(R.id.et_team_name);
        etTeamLeader = (TextView) findViewById(R.id.et_team_leader);
        etTeamPhone = (TextView) findViewById(R.id.et_team_phone);
        etTeamAddress = (TextView) findViewById(R.id.et_team_address);
        etTeamDesc = (EditText) findViewById(R.id.et_team_desc);
        tvTeamDescCount = (TextView) findViewById(R.id.tv_team_desc_count);
        etTeamInvitationCode = (TextView) findViewById(R.id.et_team_invitation_code);
        btnAddMember = (Button) findViewById(R.id.btn_add_member);
        btnClearMember = (Button) findViewById(R.id.btn_clear_member);
        btnSave = (Button) findViewById(R.id.btn_save);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        // Emoji are filtered from the two fields the user types in; leader, phone, address and
        // code are TextViews filled from the created team.
        Utils.setEmojiFilter(etTeamName);
        Utils.setEmojiFilter(etTeamDesc);
        acSetTitle.setOnTitleClickListener(this);
        btnAddMember.setOnClickListener(this);
        btnClearMember.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        etTeamDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200, e.g. 37 characters give 37/200;
                // this watcher only updates the counter.
                int length = etTeamDesc.getText().toString().length();
                tvTeamDescCount.setText(length + "/200");
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_clear_member:
                mUserList.clear();
                mAdapter.refreshData(mUserList);
                break;
            case R.id.btn_add_member:
                // The current members travel as the users extra; request code 1000 is matched in
                // onActivityResult.
                Intent intent = new Intent(this, TeamUserListActivity.class);
                intent.putParcelableArrayListExtra("users", mUserList);
                startActivityForResult(intent, 1000);

                break;
            case R.id.btn_save:
                // Invalid input only shows a toast; the confirmation dialog opens only when
                // checkParams passes.
                if (checkParams()) {
                    showSaveDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showSaveDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(AddTeamActivity.this);
        builder.setTitle("提示")
                .setMessage("确定保存该团队？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveTeam();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    //保存团队信息
    private void saveTeam() {
        // HeaderBean gets platform android, app version name, device id, current time in
        // milliseconds, the stored user_id twice and role_id with default 1.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(this), Utils.getDeviceId(), String.valueOf(System.currentTimeMillis()), (String) SPUtil.get(this, "user_id", ""), (String) SPUtil.get(this, "user_id", ""), SPUtil.get(this, "role_id", "1") + "");
        ArrayList<String> memberIds = new ArrayList<>();
        StringBuffer userIds = new StringBuffer();
        userIds.append("[");
        // userIds becomes array-like text: members 5 and 7 give "[5,7," and dropping the last
        // character before adding ] yields "[5,7]". This relies on checkParams having required at
        // least one member.
        for (UserListBean.DataBean d : mUserList) {
            memberIds.add(d.getNumberId() + "");
            userIds.append(d.getNumberId()).append(",");
        }
        String s1 = userIds.substring(0, userIds.length() - 1);
        s1 = s1 + "]";
        CreateTeamReqParam createTeamReqParam = new CreateTeamReqParam(teamId, etTeamName.getText().toString(), etTeamDesc.getText().toString(), s1);
        SaveTeamReqParam saveTeamReqParam = new SaveTeamReqParam(headerBean, createTeamReqParam);
        QLog.i(TAG, "json : " + JSON.toJSONString(saveTeamReqParam));
        // The request is tagged with this activity; its reply goes to HttpsCallBack in state 1000.
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/order/saveTeam")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(saveTeamReqParam))
                .setCertificates()
                .execute(new HttpsCallBack(AddTeamActivity.this, 1000));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the member picker's OK result is handled; the returned data list replaces mUserList
        // wholesale unless it is larger than maxMember, e.g. 6 picked with a maximum of 5 shows a
        // toast and keeps the old list.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            ArrayList<UserListBean.DataBean> resultUsers = data.getParcelableArrayListExtra("data");
            for (UserListBean.DataBean d : resultUsers) {
                QLog.i(TAG, "ddd : " + d.getNumberName());
            }
            if (resultUsers.size() > maxMember) {
                showToast("团队最多只能添加" + maxMember + "人");
            } else {
                mUserList.clear();
                mUserList.addAll(resultUsers);
                mAdapter.refreshData(mUserList);
            }
        }
    }

    private boolean checkParams() {
        // Checks run in the order name, description, members; only the first failure is shown.
        if (TextUtils.isEmpty(etTeamName.getText().toString())) {
            showToast("请输入团队名称");
        } else if (TextUtils.isEmpty(etTeamDesc.getText().toString())) {
            showToast("请输入团队描述");
        } else if (mUserList.size() == 0) {
            showToast("请添加团队成员");
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void onLeftClick() {
        // Leaving always asks first; only the confirm button finishes the activity, and unsaved
        // edits are dropped.
        CustomDialog.Builder builder = new CustomDialog.Builder(AddTeamActivity.this);
        builder.setTitle("提示")
                .setMessage("确定退出编辑？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same leave dialog instead of closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Dispatches a reply by the state given at construction; only SAVE, 1000, the value saveTeam
     * passes, is handled.
     */
    private class HttpsCallBack extends StringDialogCallback {

        private final int SAVE = 1000;
        private int currentState;

        public HttpsCallBack(Activity activity, int state) {
            super(activity);
            currentState = state;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            QLog.i(TAG, "s : " + s);
            switch (currentState) {
                case SAVE:
                    JSONObject jsonObjectsave = JSON.parseObject(s);
                    // resCode "0" means saved, giving a toast and finish; any other code shows
                    // resMsg and keeps the screen open so the user can try again.
                    if (!"0".equals(jsonObjectsave.getString("resCode"))) {
                        showToast(jsonObjectsave.getString("resMsg"));
                    } else {
                        showToast("已保存！");
                        finish();
                    }
                    break;
            }
        }
    }
}
