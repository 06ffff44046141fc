/*
 * Shows the team list for a management screen: a search header above the rows, a pull-to-refresh
 * list and an add-team button. Three requests feed it: getTeamList runs on resume, on either pull
 * and on the show-all button; searchTeam runs on the search button; createTeam runs on the add
 * button. Each request passes a numeric state code to an HttpsCallBack, which switches on that
 * code to replace the shown rows or to open the team-creation screen. Row taps open team details
 * only when the stored role id contains "2". onCreateView must set the view fields before
 * initEvent or any callback uses them.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.activity.AddTeamActivity;
import com.bm.cown.activity.TeamInfoActivity;
import com.bm.cown.adapter.TeamListAdapter;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.CreateTeam;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.TeamListBean;
import com.bm.cown.bean.TeamListReq;
import com.bm.cown.bean.TeamSearch;
import com.bm.cown.bean.TeamSearchReqCom;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeamManagerF extends BaseFragment {
    private final static String TAG = "Team";
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mListView;
    /**
     * These search-header views are looked up by hand in onCreateView because they live in a
     * separately inflated header, not in the layout Butter Knife binds.
     */
    EditText mSearchKeyEdit;
    ImageButton mSearchButton;
    TextView mSearchAllButton;

    /**
     * Rows shown by the adapter; each successful list or search response reassigns this field to
     * the parsed list rather than filling it in place.
     */
    private List<TeamListBean.DataBean.ResultBean> mDatas;
    TeamListAdapter mAdapter;
    /**
     * True until the first onCreateView; the inflated view and header are then kept and returned
     * again, so the search header is added to the list only once.
     */
    private boolean mInitOnCreateView = true;

    View headerView;
    View view;

    @Bind(R.id.al_team_add)
    ImageButton mAddTeamButton;

    /**
     * Read from preferences in initData with default "1"; row taps are allowed only when it
     * contains "2".
     */
    private String roleId;

    public static TeamManagerF newInstance() {
        Bundle args = new Bundle();
        TeamManagerF fragment = new TeamManagerF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls skip inflation and binding but still run initData and initEvent, giving a
        // new empty data list and adapter and reattaching all listeners.
        if (mInitOnCreateView) {
            mInitOnCreateView = false;
            view = inflater.inflate(R.layout.fragment_team_list, container, false);
            ButterKnife.bind(this, view);
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.operation_team_search, null);

            mSearchKeyEdit = (EditText) headerView.findViewById(R.id.al_search_edit);
            mSearchButton = (ImageButton) headerView.findViewById(R.id.al_search_btn);
            mSearchAllButton = (TextView) headerView.findViewById(R.id.al_all_btn);

            // The header is added before initData sets the adapter, which older ListView versions
            // require for header views.
            mListView.getRefreshableView().addHeaderView(headerView);
            Utils.setEmojiFilter(mSearchKeyEdit);
        }

        initData();
        initEvent();
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.al_search_btn:
                // isEmpty only rejects a zero-length key, so a key made only of spaces is still
                // sent as a search.
                if (TextUtils.isEmpty(mSearchKeyEdit.getText().toString())) {
                    showToast("请输入团队名称或成员名字");
                } else {
                    searchTeam(mSearchKeyEdit.getText().toString());
                }
                break;

            case R.id.al_all_btn:
                // Shows all teams again by refetching the unfiltered list, which replaces any
                // search result on screen.
                getTeamList();
                break;

            case R.id.al_team_add:
                createTeam();
                break;
        }
    }

    private void createTeam() {
        // Every request builds this header the same way: platform, app version, device id, current
        // time in milliseconds, the stored user id twice, and the stored role id (default "1")
        // turned into a String by concatenation.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity()), Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()), ((String) SPUtil.get(getActivity(), "user_id", "")),
                ((String) SPUtil.get(getActivity(), "user_id", "")),
                "" + SPUtil.get(getActivity(), "role_id", "1"));
        // The create request carries no body fields, only the header.
        AlarmReqCom alarmReqCom = new AlarmReqCom(headerBean, null);
        // The response arrives in HttpsCallBack with code 1002, which opens AddTeamActivity on
        // success.
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/order/createTeam")//
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmReqCom)).setCertificates().execute(new HttpsCallBack(getActivity(), 1002));
    }

    private void initEvent() {
        mAddTeamButton.setOnClickListener(this);
        mSearchButton.setOnClickListener(this);
        mSearchAllButton.setOnClickListener(this);
        // Both pull directions set the current time as the last-updated label and reload the whole
        // list; there is no paging, so pulling up fetches the full list again.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getTeamList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getTeamList();
            }
        });
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QLog.i(TAG, "pos : " + position);
                // roleId is set in initData, which runs in onCreateView before this listener is
                // attached.
                if (roleId.contains("2")) {
                    // the first two rows are the refresh header and the search header
                    int index = position - 2;
                    // Taps on the two header rows give a negative index and are ignored (position
                    // 1 gives -1, position 2 gives the first team); the size check also drops taps
                    // on rows beyond a shorter list that replaced the data.
                    if (mDatas == null || index < 0 || index >= mDatas.size()) {
                        return;
                    }
                    TeamListBean.DataBean.ResultBean resultBean = mDatas.get(index);
                    Intent intent = new Intent(getActivity(), TeamInfoActivity.class);
                    intent.putExtra("teamInfo", resultBean);
                    startActivity(intent);
                } else {
                    showToast("您没有管理员权限");
                }
            }
        });
    }

    private void initData() {
        QLog.i(TAG, "initData...");
        // A fresh list and adapter on every onCreateView clear any rows shown before, until the
        // next response fills them.
        mDatas = new ArrayList<>();
        mAdapter = new TeamListAdapter(getActivity(), mDatas);
        mListView.setAdapter(mAdapter);
        roleId = (String) SPUtil.get(getActivity(), "role_id", "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground refetches the full list, so a search result shown before
        // leaving is replaced.
        getTeamList();
    }


    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Routes one network callback to three handlers by the state code given at construction; the
     * constants must match the literals 1000, 1001 and 1002 that getTeamList, searchTeam and
     * createTeam pass.
     */
    private class HttpsCallBack extends StringDialogCallback {

        private final int ALL = 1000;
        private final int SEARCH = 1001;
        private final int CREATE = 1002;
        private int currentState;

        public HttpsCallBack(Activity activity, int state) {
            super(activity);
            currentState = state;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            switch (currentState) {
                case ALL:
                    TeamListBean teamListBean = JSONObject.parseObject(s, TeamListBean.class);
                    // A resCode other than "0" shows the server message and ends the refresh
                    // indicator without touching the current rows.
                    if (!"0".equals(teamListBean.getResCode())) {
                        showToast(teamListBean.getResMsg());
                        mListView.onRefreshComplete();
                        return;
                    }
                    List<TeamListBean.DataBean.ResultBean> list = teamListBean.getData().getResult();
                    // mDatas is swapped to the same list object the adapter receives, so item taps
                    // index the rows the adapter shows.
                    mDatas = list;
                    mAdapter.refreshData(mDatas);
                    mListView.onRefreshComplete();
                    break;
                case SEARCH:
                    TeamListBean searchList = JSONObject.parseObject(s, TeamListBean.class);
                    // Unlike the ALL branch, a failed search returns without calling
                    // onRefreshComplete.
                    if (!"0".equals(searchList.getResCode())) {
                        showToast(searchList.getResMsg());
                        return;
                    }
                    List<TeamListBean.DataBean.ResultBean> searchlist = searchList.getData().getResult();
                    mDatas = searchlist;
                    mAdapter.refreshData(mDatas);
                    // A successful but empty search still clears the rows before the toast says no
                    // team matched.
                    if (searchlist == null || searchlist.size() == 0) {
                        showToast("没有相应的团队");
                    }
                    mListView.onRefreshComplete();
                    break;
                case CREATE:
                    QLog.i(TAG, "ss : " + s);
                    CreateTeam createTeam = JSONObject.parseObject(s, CreateTeam.class);
                    if (!"0".equals(createTeam.getResCode())) {
                        showToast(createTeam.getResMsg());
                        return;
                    }
                    Intent intent = new Intent(getActivity(), AddTeamActivity.class);
                    CreateTeam.DataBean data = createTeam.getData();
                    Bundle bundle = new Bundle();
                    // The created team's data travels as a Parcelable inside a Bundle, and that
                    // Bundle is the "createTeam" extra, so the receiving screen must unwrap the
                    // Bundle first.
                    bundle.putParcelable("createTeamBean", data);
                    intent.putExtra("createTeam", bundle);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void searchTeam(String content) {
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity()), Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()), ((String) SPUtil.get(getActivity(), "user_id", "")),
                ((String) SPUtil.get(getActivity(), "user_id", "")),
                "" + SPUtil.get(getActivity(), "role_id", "1"));
        // Sends the key with the "admin" type to the same endpoint as getTeamList, which sends the
        // "admin" type without a key.
        TeamSearch bodyBean = new TeamSearch(content, "admin");
        TeamSearchReqCom teamSearchReqCom = new TeamSearchReqCom(headerBean, bodyBean);
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/teamList")//
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(teamSearchReqCom)).setCertificates().execute(new HttpsCallBack(getActivity(), 1001));
    }

    /**
     * Fetches the unfiltered team list; the response arrives in HttpsCallBack with code 1000 and
     * replaces the rows.
     */
    private void getTeamList() {
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity()), Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()), ((String) SPUtil.get(getActivity(), "user_id", "")),
                ((String) SPUtil.get(getActivity(), "user_id", "")),
                "" + SPUtil.get(getActivity(), "role_id", "1"));
        TeamListReq.TeamListBody body = new TeamListReq.TeamListBody();
        body.type = "admin";
        TeamListReq alarmReqCom = new TeamListReq(headerBean, body);
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/team/teamList")//
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmReqCom)).setCertificates().execute(new HttpsCallBack(getActivity(), 1000));
    }
}
