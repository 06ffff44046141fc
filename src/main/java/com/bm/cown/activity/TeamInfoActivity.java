/*
 * Shows one existing team for editing and sends either the edits or a deletion to the server.
 * initData fills the fields from the team in the starting intent and copies its members into
 * mUserList. The tag adapter displays that list, and every member action (remove one, clear,
 * replace from the picker) edits it in place and then refreshes. Saving and deleting each pass
 * through a confirm dialog and then a JSON POST. Those replies, and a query for the team's member
 * cap, all come back to one callback class that branches on a request code. The cap held in
 * maxMember limits how many users a picker result may bring in.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.adapter.TeamUserTagAdapter;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CreateTeamReqParam;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.SaveTeamReqParam;
import com.bm.cown.bean.TeamIdBean;
import com.bm.cown.bean.TeamListBean;
import com.bm.cown.bean.TeamMemberMaxParams;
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
import com.lzy.okhttputils.request.PostRequest;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeamInfoActivity extends BaseActivity {
    private static final String TAG = "Team";
    private TopTitleView acSetTitle;
    private TextView etTeamName;
    private TextView tvTeamLeader;
    private TextView tvTeamPhone;
    private TextView tvTeamAddress;
    private TextView etTeamDesc;
    private TextView tvTeamDescCount;
    private TextView tvTeamInvitationCode;
    private Button btnClearMember;
    private Button btnAddMember;
    private TagFlowLayout tagFlowLayout;
    private Button btnDeleteTeam;
    private Button btnSaveTeam;
    private TeamUserTagAdapter mAdapter;
    /**
     * Upper limit on members accepted from the picker; it starts at 10 and is replaced by the
     * server's maxSize only when getMemberMaxNum succeeds.
     */
    private int maxMember = 10;
    /**
     * Group id of the team being edited, taken from the intent and sent in the save, delete and
     * max-size requests.
     */
    private int teamId;
    /**
     * Working member list shared by the adapter, the picker launch and the save request; edits to
     * it appear on screen only after refreshData is called.
     */
    private ArrayList<UserListBean.DataBean> mUserList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_info);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View layoutView) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        TeamListBean.DataBean.ResultBean resultBean = intent.getParcelableExtra("teamInfo");
        teamId = resultBean.getGroupId();
        etTeamName.setText(resultBean.getGroupName());
        tvTeamLeader.setText(resultBean.getChargePerson());
        tvTeamPhone.setText(resultBean.getTeamPhoneNum());
        tvTeamAddress.setText(resultBean.getTeamAddress());
        // The counter shows the description length against 200, e.g. a 35-character description
        // reads "35/200"; an empty or null one shows "0/200".
        if (TextUtils.isEmpty(resultBean.getTeamDescription())){
            etTeamDesc.setText("");
            tvTeamDescCount.setText("0/200");
        }else {
            etTeamDesc.setText(resultBean.getTeamDescription());
            tvTeamDescCount.setText(resultBean.getTeamDescription().length() + "/200");
        }
        tvTeamInvitationCode.setText(resultBean.getInvitationNum());
        mAdapter = new TeamUserTagAdapter(this, mUserList);
        tagFlowLayout.setAdapter(mAdapter);
        // The delete callback passes the tapped index, which is removed from mUserList before the
        // view is redrawn from it.
        mAdapter.deteleSkill(new TeamUserTagAdapter.IDeleteSkillCallback() {
            @Override
            public void deleteSkill(int i) {
                mUserList.remove(i);
                mAdapter.refreshData(mUserList);

            }
        });
        List<TeamListBean.DataBean.ResultBean.NumberListBean> numberList = resultBean.getNumberList();
        // The member cap is requested only when the team already has members; otherwise maxMember
        // keeps its default of 10.
        if (numberList != null && numberList.size() != 0) {
            for (TeamListBean.DataBean.ResultBean.NumberListBean bean : numberList) {
                // Team members are converted to the picker's user type, so the same list can be
                // handed to the picker and replaced by its result.
                mUserList.add(new UserListBean.DataBean(bean.getId(), bean.getName()));
            }
            mAdapter.refreshData(mUserList);
            getMemberMaxNum();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        etTeamName = (TextView) findViewById(R.id.et_team_name);
        tvTeamLeader = (TextView) findViewById(R.id.tv_team_leader);
        tvTeamPhone = (TextView) findViewById(R.id.tv_team_phone);
        tvTeamAddress = (TextView) findViewById(R.id.tv_team_address);
        etTeamDesc = (TextView) findViewById(R.id.et_team_desc);
        tvTeamDescCount = (TextView) findViewById(R.id.tv_team_desc_count);
        tvTeamInvitationCode = (TextView) findViewById(R.id.tv_team_invitation_code);
        btnClearMember = (Button) findViewById(R.id.btn_clear_member);
        btnAddMember = (Button) findViewById(R.id.btn_add_member);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        btnDeleteTeam = (Button) findViewById(R.id.btn_delete_team);
        btnSaveTeam = (Button) findViewById(R.id.btn_save_team);
        acSetTitle.setOnTitleClickListener(this);
        btnClearMember.setOnClickListener(this);
        btnAddMember.setOnClickListener(this);
        btnDeleteTeam.setOnClickListener(this);
        btnSaveTeam.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_clear_member:
                // Clears the members on this screen only; the server sees the change only after a
                // save.
                mUserList.clear();
                mAdapter.refreshData(mUserList);
                break;
            case R.id.btn_add_member:
                Intent intent = new Intent(this, TeamUserListActivity.class);
                // The current members go to the picker; its answer comes back in onActivityResult
                // under request code 1000.
                intent.putParcelableArrayListExtra("users", mUserList);
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_delete_team:
                showDeleteDialog();
                break;
            case R.id.btn_save_team:
                // Validation runs before the dialog, so saveTeam is never reached with a blank
                // name, a blank description or an empty member list.
                if (checkParams()) {
                    showSaveDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showSaveDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("确定保存该团队？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveTeam();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage("确定删除该团队？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteTeam();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Checks name, then description, then members, and shows a toast only for the first one that
     * fails; returns true only when all three pass.
     */
    private boolean checkParams() {
        boolean result = false;
        if (TextUtils.isEmpty(etTeamName.getText().toString())) {
            showToast("请输入团队名称");
        } else if (TextUtils.isEmpty(etTeamDesc.getText().toString())) {
            showToast("请输入团队描述");
        } else if (mUserList.size() == 0) {
            showToast("请添加团队成员");
        } else {
            result = true;
        }
        return result;
    }

    private void deleteTeam() {
        // The header carries the platform, app version, device id, current time in milliseconds
        // and the stored user_id twice; every request in this class builds the same header.
        HeaderBean headerBean = new HeaderBean(
                "android",
                Utils.getVersionName(this),
                Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()),
                (String) SPUtil.get(this, "user_id", ""),
                (String) SPUtil.get(this, "user_id", ""),
                "2");
        TeamIdBean bean = new TeamIdBean(teamId);
        TeamMemberMaxParams params = new TeamMemberMaxParams(headerBean, bean);
        // POSTs the team id as JSON; HttpCallback handles the reply under DELETETEAM.
        PostRequest request = OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/deleteGroup")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(params))
                .setCertificates();
        request.execute(new HttpCallback(this, DELETETEAM));
    }

    private void saveTeam() {
        HeaderBean headerBean = new HeaderBean(
                "android",
                Utils.getVersionName(this),
                Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()),
                (String) SPUtil.get(this, "user_id", ""),
                (String) SPUtil.get(this, "user_id", ""),
                "2");
        ArrayList<String> memberIds = new ArrayList<>();
        StringBuffer userIds = new StringBuffer();
        // Builds the member ids as a bracketed, comma-separated string: for ids 5 and 8 the loop
        // gives "[5,8,", dropping the last character gives "[5,8", and appending gives "[5,8]".
        // Dropping that character assumes at least one id, which checkParams guarantees.
        userIds.append("[");
        for (UserListBean.DataBean d : mUserList) {
            memberIds.add(d.getNumberId() + "");
            userIds.append(d.getNumberId() + "").append(",");
        }
        String s = userIds.substring(0, userIds.length() - 1);
        s = s + "]";
        // Name and description are read from the views at send time and sent with teamId and the
        // id string.
        CreateTeamReqParam createTeamReqParam = new CreateTeamReqParam(teamId,
                etTeamName.getText().toString(),
                etTeamDesc.getText().toString(),
                s);
        SaveTeamReqParam saveTeamReqParam = new SaveTeamReqParam(headerBean, createTeamReqParam);
        QLog.i(TAG, "json : " + JSON.toJSONString(saveTeamReqParam));
        PostRequest request = OkHttpUtils.post(NetUrl.YUNWEI_URL + "/order/saveTeam")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(saveTeamReqParam))
                .setCertificates();
        request.execute(new HttpCallback(this, SAVETEAM));
    }

    /**
     * Request codes given to HttpCallback so it can tell which reply it is handling.
     */
    private final int MAXMEMBERNUM = 1000;
    private final int SAVETEAM = 1001;
    private final int DELETETEAM = 1002;

    /**
     * Asks the server for this team's member cap; HttpCallback stores the reply in maxMember.
     */
    private void getMemberMaxNum() {
        HeaderBean headerBean = new HeaderBean(
                "android",
                Utils.getVersionName(this),
                Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()),
                (String) SPUtil.get(this, "user_id", ""),
                (String) SPUtil.get(this, "user_id", ""),
                "2");
        TeamIdBean bean = new TeamIdBean(teamId);
        TeamMemberMaxParams params = new TeamMemberMaxParams(headerBean, bean);
        PostRequest request = OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/queryMaxSize")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(params))
                .setCertificates();
        request.execute(new HttpCallback(this, MAXMEMBERNUM));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the picker started with code 1000 is used; a cancel leaves
        // the members unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            ArrayList<UserListBean.DataBean> resultUsers = data.getParcelableArrayListExtra("data");
            for (UserListBean.DataBean d : resultUsers) {
                QLog.i(TAG, "ddd : " + d.getNumberName());
            }
            // A selection larger than the cap is rejected as a whole. With maxMember at 10,
            // choosing 11 users shows the toast and keeps the old list, while 10 or fewer replace
            // the list entirely.
            if (resultUsers.size() > maxMember) {
                showToast("团队最多只能添加" + maxMember + "人");
            } else {
                mUserList.clear();
                mUserList.addAll(resultUsers);
                mAdapter.refreshData(mUserList);
            }

        }
    }

    /**
     * One callback type serves all three requests, which are told apart by the code passed at
     * construction.
     */
    private class HttpCallback extends StringDialogCallback {
        private int currentHttp;

        public HttpCallback(Activity activity, int current) {
            super(activity);
            this.currentHttp = current;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            QLog.i(TAG, "s : " + s);
            switch (currentHttp) {
                case MAXMEMBERNUM:
                    JSONObject jsonObject = JSON.parseObject(s);
                    // Any resCode other than "0" counts as failure and the server's resMsg is
                    // shown; only "0" reads data.maxSize into maxMember.
                    if (!"0".equals(jsonObject.getString("resCode"))) {
                        showToast(jsonObject.getString("resMsg"));
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        maxMember = data.getIntValue("maxSize");
                        QLog.i(TAG, "max : " + maxMember);
                    }
                    break;
                case SAVETEAM:
                    JSONObject jsonObjectsave = JSON.parseObject(s);
                    if (!"0".equals(jsonObjectsave.getString("resCode"))) {
                        showToast(jsonObjectsave.getString("resMsg"));
                    } else {
                        showToast("已保存！");
                        // On success the screen closes; on failure it stays open with the user's
                        // edits, so the save can be tried again.
                        finish();
                    }
                    break;
                case DELETETEAM:
                    JSONObject jsonObjectDel = JSON.parseObject(s);
                    if (!"0".equals(jsonObjectDel.getString("resCode"))) {
                        showToast(jsonObjectDel.getString("resMsg"));
                    } else {
                        showToast("已删除！");
                        finish();
                    }
                    break;
            }
        }
    }
}
