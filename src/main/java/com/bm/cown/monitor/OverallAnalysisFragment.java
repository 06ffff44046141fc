/*
 * Shows five tappable rows that each request one analysis screen from the allScreen endpoint. A
 * tap picks an analysis type from 1 to 5, and getData posts that type. The JSON reply is parsed
 * into that type's screen class. If the lists that type needs are present and non-empty, the
 * matching statistics activity opens with the parsed object; otherwise a toast is shown.
 * onCreateView inflates the layout before initView looks up the rows, so that order must be kept.
 */
package com.bm.cown.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.monitor.bean.AssetsHealthScreen;
import com.bm.cown.monitor.bean.AssetsIntegratedScreen;
import com.bm.cown.monitor.bean.AssetsPerformanceScreen;
import com.bm.cown.monitor.bean.LinkPerformanceScreen;
import com.bm.cown.monitor.bean.WorkOrderScreen;
import com.bm.cown.monitor.bean.request.AllScreenReq;
import com.bm.cown.monitor.statistics.AssetsHealthActivity;
import com.bm.cown.monitor.statistics.AssetsIntegratedActivity;
import com.bm.cown.monitor.statistics.AssetsPerformanceActivity;
import com.bm.cown.monitor.statistics.LinkPerformanceActivity;
import com.bm.cown.monitor.statistics.WorkOrderActivity;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OverallAnalysisFragment extends BaseFragment {
    /**
     * Tag for log lines, taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Root view from onCreateView, which initView searches for the five rows.
     */
    private View mView;
    private RelativeLayout rlAssetsIntegrated;
    private RelativeLayout rlAssetsHealth;
    private RelativeLayout rlAssetsPerformance;
    private RelativeLayout rlLinkPerformance;
    private RelativeLayout rlWorkOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_overall_analysis, container, false);
        initView();
        return mView;
    }

    /**
     * Must run after mView is inflated, because every lookup goes through it. The fragment itself
     * is each row's click listener, so all five taps arrive in onClick.
     */
    private void initView() {
        rlAssetsIntegrated = (RelativeLayout) mView.findViewById(R.id.rl_assets_integrated);
        rlAssetsHealth = (RelativeLayout) mView.findViewById(R.id.rl_assets_health);
        rlAssetsPerformance = (RelativeLayout) mView.findViewById(R.id.rl_assets_performance);
        rlLinkPerformance = (RelativeLayout) mView.findViewById(R.id.rl_link_performance);
        rlWorkOrder = (RelativeLayout) mView.findViewById(R.id.rl_work_order);

        rlAssetsIntegrated.setOnClickListener(this);
        rlAssetsHealth.setOnClickListener(this);
        rlAssetsPerformance.setOnClickListener(this);
        rlLinkPerformance.setOnClickListener(this);
        rlWorkOrder.setOnClickListener(this);
    }

    /**
     * super.onClick runs first. Each row id then maps to a fixed analysis type: integrated 1,
     * health 2, performance 3, link 4, work order 5. Any other id sends no request.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_assets_integrated:
                getData(1);
                break;
            case R.id.rl_assets_health:
                getData(2);
                break;
            case R.id.rl_assets_performance:
                getData(3);
                break;
            case R.id.rl_link_performance:
                getData(4);
                break;
            case R.id.rl_work_order:
                getData(5);
                break;
        }
    }

    /**
     * analysisType is final so the anonymous callback can switch on it after the reply arrives.
     * The same number goes into the request body and selects both the screen class and the
     * activity.
     */
    private void getData(final int analysisType) {
        AllScreenReq req = new AllScreenReq(analysisType);
        HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/analysis/allScreen", req, new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "ss : " + s);
                // The reply can arrive after the fragment has left its activity. With
                // getActivity() null, neither the toast nor the Intent below would have an
                // activity, so the reply is dropped.
                if (getActivity() == null) {
                    return;
                }
                // A null or empty body is never parsed and only shows "数据错误！".
                if (TextUtils.isEmpty(s)) {
                    showToast("数据错误！");
                } else {
                    // An analysisType outside 1..5 matches no case, so a non-empty reply is
                    // ignored.
                    switch (analysisType) {
                        case 1: {
                            AssetsIntegratedScreen assetsIntegratedScreen = JSON.parseObject(s, AssetsIntegratedScreen.class);
                            // A null data object is treated the same as a missing list. For
                            // example, data present with result1 = [] gives the "暂无数据" toast, and
                            // no activity starts.
                            List<AssetsIntegratedScreen.DataBean.Result1BeanX> result1 = assetsIntegratedScreen.getData() == null ? null : assetsIntegratedScreen.getData().getResult1();
                            if (result1 == null || result1.size() == 0) {
                                showToast("暂无数据");
                            } else {
                                Intent intent = new Intent(getActivity(), AssetsIntegratedActivity.class);
                                // The whole parsed object is passed under the key "screen", not
                                // just the checked list.
                                intent.putExtra("screen", assetsIntegratedScreen);
                                getActivity().startActivity(intent);
                            }
                            break;
                        }
                        case 2: {
                            AssetsHealthScreen assetsHealthScreen = JSON.parseObject(s, AssetsHealthScreen.class);
                            List<AssetsHealthScreen.DataBean.Result1BeanX> result1 = assetsHealthScreen.getData() == null ? null : assetsHealthScreen.getData().getResult1();
                            if (result1 == null || result1.size() == 0) {
                                showToast("暂无数据");
                            } else {
                                Intent intent = new Intent(getActivity(), AssetsHealthActivity.class);
                                intent.putExtra("screen", assetsHealthScreen);
                                getActivity().startActivity(intent);
                            }
                            break;
                        }
                        case 3: {
                            // Type 3 needs two lists. A null data object makes both null.
                            AssetsPerformanceScreen assetsPerformanceScreen = JSON.parseObject(s, AssetsPerformanceScreen.class);
                            List<AssetsPerformanceScreen.DataBean.Result1Bean> result1 = assetsPerformanceScreen.getData() == null ? null : assetsPerformanceScreen.getData().getResult1();
                            List<AssetsPerformanceScreen.DataBean.Result2Bean> result2 = assetsPerformanceScreen.getData() == null ? null : assetsPerformanceScreen.getData().getResult2();
                            // Both lists must be non-empty. For example, result1 with 3 entries
                            // but result2 empty still shows the toast.
                            if (result1 == null || result1.size() == 0 || result2 == null || result2.size() == 0) {
                                showToast("暂无数据");
                            } else {
                                Intent intent = new Intent(getActivity(), AssetsPerformanceActivity.class);
                                intent.putExtra("screen", assetsPerformanceScreen);
                                getActivity().startActivity(intent);
                            }
                            break;
                        }
                        case 4: {
                            // Type 4 needs three lists. If any one is null or empty, no activity
                            // starts.
                            LinkPerformanceScreen linkPerformanceScreen = JSON.parseObject(s, LinkPerformanceScreen.class);
                            List<LinkPerformanceScreen.DataBean.Result1Bean> result1 = linkPerformanceScreen.getData() == null ? null : linkPerformanceScreen.getData().getResult1();
                            List<LinkPerformanceScreen.DataBean.Result2Bean> result2 = linkPerformanceScreen.getData() == null ? null : linkPerformanceScreen.getData().getResult2();
                            List<LinkPerformanceScreen.DataBean.Result3Bean> result3 = linkPerformanceScreen.getData() == null ? null : linkPerformanceScreen.getData().getResult3();
                            if (result1 == null || result1.size() == 0 || result2 == null || result2.size() == 0 || result3 == null || result3.size() == 0) {
                                showToast("暂无数据");
                            } else {
                                Intent intent = new Intent(getActivity(), LinkPerformanceActivity.class);
                                intent.putExtra("screen", linkPerformanceScreen);
                                getActivity().startActivity(intent);
                            }
                            break;
                        }
                        case 5: {
                            WorkOrderScreen workOrderScreen = JSON.parseObject(s, WorkOrderScreen.class);
                            // Work-order replies are checked only on result1. Its toast text,
                            // "暂无数据！", adds an exclamation mark that the other cases lack.
                            List<WorkOrderScreen.DataBean.Result1Bean> list = workOrderScreen.getData() == null ? null : workOrderScreen.getData().getResult1();
                            if (list == null || list.size() == 0) {
                                showToast("暂无数据！");
                            } else {
                                Intent intent = new Intent(getActivity(), WorkOrderActivity.class);
                                intent.putExtra("screen", workOrderScreen);
                                getActivity().startActivity(intent);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Left empty because replies are handled in getData's inline callback, not through this hook.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    /**
     * Left empty, so a failed request gets no handling here.
     */
    @Override
    protected void onFailure(int requestCode) {

    }
}
