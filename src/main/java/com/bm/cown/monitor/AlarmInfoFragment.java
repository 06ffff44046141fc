/*
 * Shows a paged, filterable list of alarms fetched as JSON. Pull-down, the search button, clearing
 * the keyword, the filter dialog and becoming visible each reset pageIndex to 1 and set isRefresh.
 * Pull-up keeps pageIndex and sets isLoading. getAlarmList builds and posts the request, and
 * HttpsCallBack reads those two flags to replace or append mDatas, then advances pageIndex after a
 * non-empty page. The five filter fields are shared state that every later query reuses until the
 * dialog changes them.
 */
package com.bm.cown.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.monitor.adapters.AlarmInfoAdapter;
import com.bm.cown.monitor.bean.AlarmList;
import com.bm.cown.monitor.bean.request.AlarmListParams;
import com.bm.cown.monitor.widget.AlarmSelectedDialog;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 告警信息Fragment
 */
public class AlarmInfoFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();

    @Bind(R.id.et_keywords)
    EditText etKeywords;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_selected)
    TextView tvSelected;
    /**
     * This field is not annotated, so onCreateView finds it with findViewById after
     * ButterKnife.bind.
     */
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Set from setUserVisibleHint; lazyLoad does nothing while it is false.
     */
    protected boolean isVisible;


    /**
     * This is the next page to request. It rises only after a non-empty page arrives, so an empty
     * or failed load asks for the same page again.
     */
    private int pageIndex = 1; //页数
    /**
     * Each filter's "no limit" value (-1, or "" for createdAt) makes getAlarmList leave that key
     * out of the request.
     */
    private int alarmLevel = -1;  //告警级别  -1 不限
    private int resourceType = -1; //资源类型 -1 不限
    private int cautionConfirmed = -1; //告警确认情况 -1 不限
    private String createdAt = ""; //告警时间  "" 不限
    private int cautionType = -1;  //告警类型 -1 不限

    /**
     * Every request sets exactly one of these two flags to true, and the callback uses them to
     * choose between replacing the list and appending to it.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;

    private List<AlarmList.DataBean.ResultBean> mDatas = new ArrayList<>();
    /**
     * The adapter is built on the same mDatas list that the callback later fills.
     */
    private AlarmInfoAdapter mAdapter = new AlarmInfoAdapter(mDatas);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_info, container, false);
        ButterKnife.bind(this, view);
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // initViews and lazyLoad both use pullRefreshList and etKeywords, so they must run after
        // the bind and lookup above.
        initViews();
        // Catches the case where the fragment became visible before its view existed, when
        // lazyLoad returned early because etKeywords was still null.
        lazyLoad();
        return view;
    }

    private void initViews() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // A pull-down always goes back to the first page, with the current filters and the
                // typed keyword.
                pageIndex = 1;
                isRefresh = true;
                isLoading = false;
                getAlarmList(alarmLevel, resourceType, cautionConfirmed, createdAt, cautionType, etKeywords.getText().toString(), pageIndex);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // pageIndex is not touched here because the callback already moved it past the
                // last loaded page. For example, after page 1 loads, pageIndex is 2, so this pull
                // requests page 2.
                isRefresh = false;
                isLoading = true;
                getAlarmList(alarmLevel, resourceType, cautionConfirmed, createdAt, cautionType, etKeywords.getText().toString(), pageIndex);
            }
        });

        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AlarmInfoActivity.class);
                // 列表有一个头部，位置需减一
                int alarm_id = mDatas.get(position - 1).getAlarmId();
                intent.putExtra("alarmId", alarm_id);
                startActivity(intent);
            }
        });

        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing does not search. Only emptying the box reloads page 1, and it sends no
                // keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    isRefresh = true;
                    isLoading = false;
                    pageIndex = 1;
                    getAlarmList(alarmLevel, resourceType, cautionConfirmed, createdAt, cautionType, "", pageIndex);
                }
            }
        });
    }

    private void initDatas() {

    }

    /**
     * Filters still at their "no limit" value and an empty keyword are left out, while pageIndex
     * is always sent. For example, alarmLevel 2 with every other value unset gives
     * {"alarmLevel":2,"pageIndex":1}.
     */
    private void getAlarmList(int alarmLevel, int resourceType, int cautionConfirmed, String createdAt, int cautionType, String keyWord, int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        if (alarmLevel != -1) {
            jsonObject.put("alarmLevel", alarmLevel);
        }
        if (resourceType != -1) {
            jsonObject.put("resourceType", resourceType);
        }
        if (cautionConfirmed != -1) {
            jsonObject.put("cautionConfirmed", cautionConfirmed);
        }
        if (!TextUtils.isEmpty(createdAt)) {
            jsonObject.put("createdAt", createdAt);
        }
        if (cautionType != -1) {
            jsonObject.put("cautionType", cautionType);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            jsonObject.put("keyWord", keyWord);
        }
        jsonObject.put("pageIndex", pageIndex);
        // The header is filled from stored preferences: user_id defaults to "" and role_id to "1",
        // and role_id is turned into a string by concatenation.
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity()), Utils.getDeviceId(), String.valueOf(System.currentTimeMillis()), (String) SPUtil.get(getActivity(), "user_id", ""), (String) SPUtil.get(getActivity(), "user_id", ""), "" + SPUtil.get(getActivity(), "role_id", "1"));
        AlarmListParams alarmListParams = new AlarmListParams(headerBean, jsonObject);

        // The whole body is the serialized AlarmListParams. The result goes to HttpsCallBack
        // rather than to this class's onSuccess.
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/alarm/pageList")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmListParams))
                .setCertificates()
                .execute(new HttpsCallBack(getActivity(), 1001));

    }

    @OnClick({R.id.tv_search, R.id.tv_selected})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // An empty keyword only shows a prompt and sends nothing.
                if (TextUtils.isEmpty(etKeywords.getText().toString())) {
                    showToast("请输入关键字");
                } else {
                    isRefresh = true;
                    isLoading = false;
                    pageIndex = 1;
                    getAlarmList(alarmLevel, resourceType, cautionConfirmed, createdAt, cautionType, etKeywords.getText().toString(), pageIndex);
                }
                break;
            case R.id.tv_selected:
                showSelectedDialog();
                break;
            default:
                break;
        }
    }

    private void showSelectedDialog() {
        // The dialog opens with the current filter values preset.
        final AlarmSelectedDialog dialog = new AlarmSelectedDialog(getActivity(), alarmLevel, resourceType, cautionConfirmed, createdAt, cautionType);
        dialog.show();
        dialog.setOnSelectedListener(new AlarmSelectedDialog.OnSelectedListener() {
            @Override
            public void onSeletedCallback(int alarmLevel1, int resourceType1, int cautionConfirmed1, String createTime, int cautionType1) {
                isRefresh = true;
                isLoading = false;
                pageIndex = 1;
                alarmLevel = alarmLevel1;
                resourceType = resourceType1;
                cautionConfirmed = cautionConfirmed1;
                createdAt = createTime;
                cautionType = cautionType1;
                // The keyword is passed as "", so any text in etKeywords is not applied to this
                // query. It is applied again on the next pull.
                getAlarmList(alarmLevel1, resourceType1, cautionConfirmed1, createTime, cautionType1, "", pageIndex);
                // The button gets the plain background when all five filters are at "no limit",
                // and the highlighted one otherwise.
                if (alarmLevel1 == -1 && resourceType1 == -1 && cautionConfirmed1 == -1 && cautionType1 == -1 && TextUtils.isEmpty(createTime)) {
                    tvSelected.setBackgroundResource(R.drawable.shape_alarm_seleted_btn_bg);
                } else {
                    tvSelected.setBackgroundResource(R.drawable.shape_alarm_selected_btn_enable);
                }
            }

            @Override
            public void onResetCallback(int alarmLevel1, int resourceType1, int cautionConfirmed1, String createTime, int cautionType1) {
                isRefresh = true;
                isLoading = false;
                pageIndex = 1;
                alarmLevel = alarmLevel1;
                resourceType = resourceType1;
                cautionConfirmed = cautionConfirmed1;
                createdAt = createTime;
                cautionType = cautionType1;
                getAlarmList(alarmLevel1, resourceType1, cautionConfirmed1, createTime, cautionType1, "", pageIndex);
                // After a reset the button always shows the plain background, whatever values the
                // dialog reports.
                tvSelected.setBackgroundResource(R.drawable.shape_alarm_seleted_btn_bg);
            }
        });
    }


    /**
     * Left empty. The only request this class makes reports to HttpsCallBack instead.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls etKeywords, which lazyLoad checks to avoid querying without a view.
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. In that case lazyLoad returns early and
        // onCreateView's own call loads the data.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        if (!isVisible || etKeywords == null) {
            return;
        }
        // The adapter is set again each time the fragment becomes visible, and the list then
        // restarts at page 1.
        pullRefreshList.setAdapter(mAdapter);
        isRefresh = true;
        isLoading = false;
        pageIndex = 1;
        getAlarmList(alarmLevel, resourceType, cautionConfirmed, createdAt, cautionType, etKeywords.getText().toString(), pageIndex);
    }


    /**
     * 不可见
     */
    protected void onInvisible() {

    }

    private class HttpsCallBack extends StringDialogCallback {
        private int currentState;

        public HttpsCallBack(Activity activity, int state) {
            super(activity);
            this.currentState = state;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            // Logs the raw response body under TAG.
            LogUtil.e(TAG, "ss : " + s);
            if (TextUtils.isEmpty(s)) {
                showToast("数据出错了");
                pullRefreshList.onRefreshComplete();
            } else {
                AlarmList alarmList = JSON.parseObject(s, AlarmList.class);
                // The rows come from data.result in the parsed response.
                List<AlarmList.DataBean.ResultBean> result = alarmList.getData().getResult();
                if (result != null && result.size() > 0) {
                    pullRefreshList.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    // On a refresh the old rows are replaced. On a load (below) the new rows are
                    // appended to the existing ones.
                    if (isRefresh) {
                        mDatas.clear();
                        mDatas.addAll(result);
                        mAdapter.refreshData(mDatas);
                    }

                    if (isLoading) {
                        mDatas.addAll(result);
                        mAdapter.refreshData(mDatas);
                    }
                    // The page only advances when rows arrived, which keeps the next pull-up on
                    // the correct page.
                    pageIndex++;
                    pullRefreshList.onRefreshComplete();
                } else {
                    // An empty first page hides the list and shows the no-data view, while an
                    // empty later page only shows a toast.
                    if (isRefresh) {
                        showToast("暂无数据");
                        pullRefreshList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    if (isLoading) {
                        showToast("没有更多数据");
                    }
                    pullRefreshList.onRefreshComplete();
                }
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Ends the pull animation on error as well, so the list is not left stuck in the
            // refreshing state.
            if (pullRefreshList != null) {
                pullRefreshList.onRefreshComplete();
            }
        }
    }


}
