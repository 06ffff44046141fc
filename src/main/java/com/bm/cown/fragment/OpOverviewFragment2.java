/*
 * Shows work-order counts: lazyLoad posts a request to the order count endpoint once the view
 * exists, the fragment is marked visible and an activity is attached. The inner HttpsCallBack
 * parses the reply with fastjson into six text views and a three-slice pie chart. Whichever of
 * onCreateView and setUserVisibleHint happens last starts the first request. A broadcast receiver
 * refetches on each RECEIVER_ACTION intent; it is registered at most once per instance and stays
 * registered until onDestroy.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.OrderCountOverView;
import com.bm.cown.monitor.ColorTemp;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 运维工单 概览
 */
public class OpOverviewFragment2 extends BaseFragment {

    private final String TAG = getClass().getSimpleName();
    /**
     * A registered instance fetches the counts again each time an intent with this action is
     * broadcast.
     */
    public static String RECEIVER_ACTION = "com.bm.cown.refresh.workorder.count";
    private View contentView;
    private TextView tvAlarmOrder;
    private TextView tvManualWo;
    private TextView tvDclWo;
    private TextView tvWdWo;
    private TextView tvYclWo;
    private TextView tvYwcWo;
    private PieChart woStatusPie;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_op_overview2, container, false);
        initView();

        filter = new IntentFilter();
        filter.addAction(RECEIVER_ACTION);
        // Only the first onCreateView creates and registers the receiver. Later view creations
        // keep using it, because the field is never set back to null here.
        if (refreshDataReceiver == null) {
            refreshDataReceiver = new RefreshDataReceiver();
            getActivity().registerReceiver(refreshDataReceiver, filter);
        }
        // Starts loading at once when the visible hint came before the view; otherwise onVisible
        // starts it later.
        lazyLoad();
        return contentView;
    }

    /**
     * These ids come from fragment_op_overview2. initPie runs last because it needs woStatusPie
     * already bound.
     */
    private void initView() {
        tvAlarmOrder = (TextView) contentView.findViewById(R.id.tv_workorder_gjgd);
        tvManualWo = (TextView) contentView.findViewById(R.id.tv_workorder_rgpd);
        tvDclWo = (TextView) contentView.findViewById(R.id.tv_workorder_dcl);
        tvWdWo = (TextView) contentView.findViewById(R.id.tv_workorder_wd);
        tvYclWo = (TextView) contentView.findViewById(R.id.tv_workorder_ycl);
        tvYwcWo = (TextView) contentView.findViewById(R.id.tv_workorder_ywc);
        woStatusPie = (PieChart) contentView.findViewById(R.id.wo_status_pie);
        initPie();
    }

    /**
     * The header carries the app version, device id, current time in milliseconds and stored
     * preferences, and the body part is null. user_id fills two header fields, while role_id
     * defaults to "1" and becomes text through concatenation. The value 1001 passed to
     * HttpsCallBack matches its ORDER_COUNT case.
     */
    private void getOrderCount() {
        HeaderBean headerBean = new HeaderBean("android",
                Utils.getVersionName(getActivity()),
                Utils.getDeviceId(),
                String.valueOf(System.currentTimeMillis()),
                (String) SPUtil.get(getActivity(), "user_id", ""),
                (String) SPUtil.get(getActivity(), "user_id", ""),
                "" + SPUtil.get(getActivity(), "role_id", "1"));
        AlarmReqCom alarmReqCom = new AlarmReqCom(headerBean, null);
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/order/count")
                .tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmReqCom))
                .setCertificates()
                .execute(new HttpsCallBack(getActivity(), 1001));
    }

    /**
     * The three counts become slices in a fixed order, each colored by the entry at the same
     * position in the color list. With percent values on, counts 6, 3 and 1 display as 60 %, 30 %
     * and 10 %.
     */
    private void setPieData(OrderCountOverView.DataBean orderData) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(orderData.getOrderYZGD(), "严重"));
        entries.add(new PieEntry(orderData.getOrderZYGD(), "重要"));
        entries.add(new PieEntry(orderData.getOrderYBGD(), "一般"));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ColorTemp.COLORS[9]);
        colors.add(ColorTemp.COLORS[7]);
        colors.add(ColorTemp.COLORS[5]);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        woStatusPie.setData(data);
        // Drops any highlight left from earlier data, then redraws.
        woStatusPie.highlightValues(null);
        woStatusPie.invalidate();
    }

    /**
     * Configures the chart once before any data is set. The percent mode set here decides how
     * setPieData's values are shown.
     */
    private void initPie() {
        //---------------------------------------------------------------------------------------------------------------饼状图设置
        woStatusPie.setUsePercentValues(true);  //设置百分比显示 就不用手动在加%号
        woStatusPie.getDescription().setEnabled(false);
        woStatusPie.setExtraOffsets(5, 10, 5, 5);

        woStatusPie.setDragDecelerationFrictionCoef(0.95f);

        //设置饼图中心圆是否可见
        woStatusPie.setDrawHoleEnabled(false);
        //设置饼图中心圆的背景颜色
        woStatusPie.setHoleColor(Color.WHITE);

        //设置饼图 每一个参数对应的标签是否可见
        woStatusPie.setDrawEntryLabels(false);

        //设置饼图中心圆的颜色，颜色处于半透明状态，以便看到里层的圆
        woStatusPie.setTransparentCircleColor(Color.WHITE);
        woStatusPie.setTransparentCircleAlpha(110);

        //设置饼图中心圆的半径
        woStatusPie.setHoleRadius(58f);
        //设置饼图中间结果中圆圈的半径
        woStatusPie.setTransparentCircleRadius(61f);

        //如果这个为true 饼图就会在中心显示一个文本
        woStatusPie.setDrawCenterText(false);

        woStatusPie.setRotationAngle(0);
        // enable rotation of the chart by touch
        woStatusPie.setRotationEnabled(true);
        woStatusPie.setHighlightPerTapEnabled(true);

        // spin animation
        woStatusPie.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // The legend is drawn at the top left, outside the chart and vertically stacked. It
        // carries the slice names because entry labels are disabled.
        Legend l = woStatusPie.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        woStatusPie.setEntryLabelColor(Color.WHITE);
        woStatusPie.setEntryLabelTextSize(12f);

        // Both callbacks are empty, but tapping still highlights a slice because highlight per tap
        // is enabled.
        woStatusPie.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Displayed until the first successful reply gives the chart data.
        woStatusPie.setNoDataText("暂无数据");
        woStatusPie.setNoDataTextColor(Color.parseColor("#7c7c7c"));
    }

    /**
     * Both hooks stay empty because replies to getOrderCount go to HttpsCallBack instead.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Built on the plain StringCallback, and current chooses which reply branch runs.
     */
    private class HttpsCallBack extends StringCallback {
        private int current;
        private final int ORDER_COUNT = 1001;

        public HttpsCallBack(Activity activity, int current) {
            this.current = current;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            QLog.i(TAG, "s ： " + s);
            QLog.json(TAG, s);

            // Only the ORDER_COUNT value 1001 is handled; any other value logs the body and stops.
            switch (current) {
                case ORDER_COUNT:
                    OrderCountOverView orderCountOverView = JSON.parseObject(s, OrderCountOverView.class);
                    // "0" is the success code. Any other code shows the server message as a toast
                    // and keeps the previous numbers.
                    if (orderCountOverView.getResCode().equals("0")) {
                        OrderCountOverView.DataBean data = orderCountOverView.getData();
                        tvAlarmOrder.setText(String.valueOf(data.getOrderGJGD()));
                        tvManualWo.setText(String.valueOf(data.getOrderRGPD()));
                        tvDclWo.setText(String.valueOf(data.getOrderDCL()));
                        tvWdWo.setText(String.valueOf(data.getOrderWD()));
                        tvYclWo.setText(String.valueOf(data.getOrdeYCL()));
                        tvYwcWo.setText(String.valueOf(data.getOrderYWC()));
                        setPieData(data);
                    } else {
                        showToast(orderCountOverView.getResMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Keeps isVisible in step with the hint and fetches each time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        // The view must exist for the reply to fill it, and the activity must be attached because
        // getOrderCount reads the version and preferences through getActivity.
        if (!isVisible || contentView == null || getActivity() == null) {
            return;
        }

        QLog.e("Opration", " op_over lazyLoad...");
        getOrderCount();
    }

    protected void onInvisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Unregisters from the activity the receiver that was registered once in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshDataReceiver != null) {
            getActivity().unregisterReceiver(refreshDataReceiver);
        }
    }

    /**
     * isVisible is written by setUserVisibleHint and read by lazyLoad. refreshDataReceiver doubles
     * as the flag that shows registration already happened.
     */
    IntentFilter filter;
    RefreshDataReceiver refreshDataReceiver;
    protected boolean isVisible;

    /**
     * Fetches on each matching broadcast without checking isVisible, so hidden pages also update.
     */
    private class RefreshDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QLog.e("Opration", " op_over onReceive...");
            getOrderCount();
        }
    }
}
