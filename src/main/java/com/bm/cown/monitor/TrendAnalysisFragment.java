/*
 * Offers two trend-analysis entries; each click posts an analysis type (6 for server response
 * time, 7 for firewall performance) to the allScreen endpoint. The response for either type is
 * parsed into ServerResponseScreen. The matching chart activity is opened with that bean only when
 * its result1 list is non-empty; otherwise a toast explains why nothing opened.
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
import com.bm.cown.monitor.bean.ServerResponseScreen;
import com.bm.cown.monitor.bean.request.AllScreenReq;
import com.bm.cown.monitor.statistics.FirewallPerformanceTrendActivity;
import com.bm.cown.monitor.statistics.ServerResponeTrendActivity;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TrendAnalysisFragment extends BaseFragment {


    private final String TAG = this.getClass().getSimpleName();
    private View mView;
    private RelativeLayout rlServerRespone;
    private RelativeLayout rlFirewallPerform;

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        mView = inflater.inflate(R.layout.fragment_trend_analysis, container, false);
        initView();
        return mView;
    }

    private void initView() {
        rlServerRespone = (RelativeLayout) mView.findViewById(R.id.rl_server_respone);
        rlFirewallPerform = (RelativeLayout) mView.findViewById(R.id.rl_firewall_perform);
        rlServerRespone.setOnClickListener(this);
        rlFirewallPerform.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_server_respone:
                // The number passed here is the analysisType sent to the server and later used to
                // pick the target activity.
                getData(6);
                break;
            case R.id.rl_firewall_perform:
                getData(7);
                break;
        }
    }
    /**
     * analysisType is final so the anonymous callback can switch on it when the response returns.
     */
    private void getData(final int analysisType){
        AllScreenReq allScreenReq = new AllScreenReq(analysisType);
        HttpApi.post(getActivity(), NetUrl.YUNWEI_URL + "/analysis/allScreen", allScreenReq, new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "ss : "+ s);
                // The fragment may have been detached while the request ran; with no activity
                // there is nothing to toast on or start from.
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(s)){
                    showToast("数据错误！");
                    return;
                }
                switch (analysisType) {
                    case 6://服务器响应时间趋势
                        // A null bean or missing data object is reported as a data error and
                        // nothing is opened.
                        ServerResponseScreen serverResponseScreen = JSON.parseObject(s, ServerResponseScreen.class);
                        if (serverResponseScreen == null || serverResponseScreen.getData() == null) {
                            showToast("数据错误！");
                            break;
                        }
                        List<ServerResponseScreen.DataBean.Result1BeanX> result1 = serverResponseScreen.getData().getResult1();
                        // Only result1 is checked before opening the chart; any other fields in
                        // data are passed on unchecked.
                        if (result1 != null && result1.size() != 0) {
                            Intent intent = new Intent(getActivity(), ServerResponeTrendActivity.class);
                            // The whole parsed bean travels as the "screen" extra, which putExtra
                            // accepts only because the bean is Serializable or Parcelable.
                            intent.putExtra("screen", serverResponseScreen);
                            getActivity().startActivity(intent);
                        } else {
                            showToast("暂无数据");
                        }
                        break;
                    case 7://防火墙性能趋势
                        // Firewall trends use the same bean and checks as type 6; only the target
                        // activity differs.
                        ServerResponseScreen serverResponseScreen_2 = JSON.parseObject(s, ServerResponseScreen.class);
                        if (serverResponseScreen_2 == null || serverResponseScreen_2.getData() == null) {
                            showToast("数据错误！");
                            break;
                        }
                        List<ServerResponseScreen.DataBean.Result1BeanX> result1_2 = serverResponseScreen_2.getData().getResult1();
                        if (result1_2 != null && result1_2.size() != 0) {
                            Intent intent = new Intent(getActivity(), FirewallPerformanceTrendActivity.class);
                            intent.putExtra("screen", serverResponseScreen_2);
                            getActivity().startActivity(intent);
                        } else {
                            showToast("暂无数据");
                        }
                        break;
                }
            }
        });

    }

}
