/*
 * Shows a work-order overview whose layout depends on the role string stored under "role_id",
 * falling back to "1" when none is stored. inflaterView inflates the shell once, then
 * setContentView swaps one of six role layouts into the FrameLayout, binds the count TextViews
 * that layout has and sets up the pie chart. Each onResume posts two JSON requests, to
 * "/alarm/count" and "/order/count", and HttpsCallBack tells their replies apart by the request
 * code it was built with. The views bound in setContentView are shared with the callback, so the
 * role_id branches there must bind exactly the views the callback later writes.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.AbstractOpF;
import com.bm.cown.bean.AlarmCount;
import com.bm.cown.bean.AlarmReqCom;
import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.OrderCountOverView;
import com.bm.cown.monitor.ColorTemp;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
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
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Role-dependent dashboard fragment; its request-code callback and per-role view binding must stay
 * in step.
 */
public class OverviewF extends AbstractOpF {

    /**
     * Bound only by layouts for roles containing "1", and filled from the alarm reply's send
     * count.
     */
    private TextView mSended_wo_result;
    /**
     * Bound by the same layouts as mSended_wo_result, and filled from the alarm reply's noSend
     * count.
     */
    private TextView mNot_sended_wo_result;
    private FrameLayout mContentView;
    /**
     * Set in setContentView and read again by HttpsCallBack to pick which bound views to write.
     */
    private String role_id;
    private static final String TAG="Overview";
    private TextView overview_result;
    private TextView mine_sending_wo_result;
    private TextView mine_dispatch_result;
    private TextView mine_wo_got_result;
    private TextView mine_wo_result;

    /**
     * Stays null when role_id matches no branch in setContentView; the order reply checks for
     * that.
     */
    private PieChart wo_status_pie;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container) {
        // mView is reused, so inflation and ButterKnife binding happen once, while setContentView
        // below runs on every call and re-reads the stored role.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_overview_content, container, false);
            mContentView = (FrameLayout) mView.findViewById(R.id.fl_content);
            ButterKnife.bind(this, mView);
        }
        setContentView();
        return mView;
    }

    private void setContentView() {
        View view=null;
        // 从本地存储中获取数
        role_id = (String) SPUtil.get(getActivity(), "role_id", "1");
        if (role_id.equals("1")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview_1, null);
            mSended_wo_result = (TextView) view.findViewById(R.id.mine_sending_wm_result);
            mNot_sended_wo_result = (TextView) view.findViewById(R.id.mine_not_sending_wm_result);
            overview_result = (TextView) view.findViewById(R.id.overview_result);
            mine_sending_wo_result = (TextView) view.findViewById(R.id.mine_sending_wo_result);
            mine_wo_result = (TextView) view.findViewById(R.id.mine_wo_result);
            wo_status_pie = (PieChart) view.findViewById(R.id.wo_status_pie);
        } else if (role_id.equals("2")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview_2, null);
            overview_result = (TextView) view.findViewById(R.id.overview_result);
            mine_dispatch_result = (TextView) view.findViewById(R.id.mine_dispatch_result);
            mine_wo_got_result = (TextView) view.findViewById(R.id.mine_wo_got_result);
            mine_wo_result = (TextView) view.findViewById(R.id.mine_wo_result);
            wo_status_pie = (PieChart) view.findViewById(R.id.wo_status_pie);
        } else if (role_id.equals("3")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview_3, null);
            overview_result = (TextView) view.findViewById(R.id.overview_result);
            mine_wo_got_result = (TextView) view.findViewById(R.id.mine_wo_got_result);
            mine_wo_result = (TextView) view.findViewById(R.id.mine_wo_result);
            wo_status_pie = (PieChart) view.findViewById(R.id.wo_status_pie);
        } else if (role_id.equals("1|2") || role_id.equals("1|2|3")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview_123, null);
            mSended_wo_result = (TextView) view.findViewById(R.id.mine_sending_wm_result);
            mNot_sended_wo_result = (TextView) view.findViewById(R.id.mine_not_sending_wm_result);
            overview_result = (TextView) view.findViewById(R.id.overview_result);
            mine_sending_wo_result = (TextView) view.findViewById(R.id.mine_sending_wo_result);
            mine_dispatch_result = (TextView) view.findViewById(R.id.mine_dispatch_result);
            mine_wo_got_result = (TextView) view.findViewById(R.id.mine_wo_got_result);
            mine_wo_result = (TextView) view.findViewById(R.id.mine_wo_result);
            wo_status_pie = (PieChart) view.findViewById(R.id.wo_status_pie);
        } else if (role_id.equals("1|3")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview_13, null);
            mSended_wo_result = (TextView) view.findViewById(R.id.mine_sending_wm_result);
            mNot_sended_wo_result = (TextView) view.findViewById(R.id.mine_not_sending_wm_result);
            overview_result = (TextView) view.findViewById(R.id.overview_result);
            mine_sending_wo_result = (TextView) view.findViewById(R.id.mine_sending_wo_result);
            mine_wo_got_result = (TextView) view.findViewById(R.id.mine_wo_got_result);
            mine_wo_result = (TextView) view.findViewById(R.id.mine_wo_result);
            wo_status_pie = (PieChart) view.findViewById(R.id.wo_status_pie);
        } else if (role_id.equals("2|3")) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_overview_23, null);
            overview_result = (TextView) view.findViewById(R.id.overview_result);
            mine_dispatch_result = (TextView) view.findViewById(R.id.mine_dispatch_result);
            mine_wo_got_result = (TextView) view.findViewById(R.id.mine_wo_got_result);
            mine_wo_result = (TextView) view.findViewById(R.id.mine_wo_result);
            wo_status_pie = (PieChart) view.findViewById(R.id.wo_status_pie);
        }

        // An unknown role leaves view null, so the old content stays and the pie is not set up.
        if (null != view) {
            // Clearing first keeps repeated calls from stacking role layouts on top of each other.
            mContentView.removeAllViews();
            mContentView.addView(view);
            initOutterPie();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests go out on every resume and may finish in either order; each reply updates
        // only its own views.
        getOrderCount();
        getAlarmCount();
        LogUtil.e(TAG,"OverView onResume");
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String s, View notConnectView) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    /**
     * Builds a header from platform, app version, device id, current time in milliseconds, the
     * stored user_id (passed twice) and the stored role as text, wraps it in AlarmReqCom with a
     * null second part, and posts it as JSON. The request code 1000 lets HttpsCallBack route the
     * reply to the alarm branch.
     */
    private void getAlarmCount() {
        // 一、请求头数据
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity())
                , Utils.getDeviceId(), String.valueOf(System.currentTimeMillis())
                  ,(String) SPUtil.get(getActivity(), "user_id", ""),(String) SPUtil.get(getActivity(), "user_id", ""),
                ""+SPUtil.get(getActivity(), "role_id", "1"));
        // 二、请求体数据
        AlarmReqCom alarmReqCom = new AlarmReqCom(headerBean, null);

        ((PostRequest) ((PostRequest) OkHttpUtils.post(NetUrl.YUNWEI_URL + "/alarm/count").tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmReqCom))).setCertificates())
                .execute(new HttpsCallBack(getActivity(),1000));
    }

    /**
     * Same header and body as getAlarmCount, sent to "/order/count" with request code 1001 so the
     * reply takes the order branch.
     */
    private void getOrderCount(){
        // 一、请求头数据
        HeaderBean headerBean = new HeaderBean("android", Utils.getVersionName(getActivity())
                , Utils.getDeviceId(), String.valueOf(System.currentTimeMillis())
                  ,(String) SPUtil.get(getActivity(), "user_id", ""),(String) SPUtil.get(getActivity(), "user_id", ""),
                ""+SPUtil.get(getActivity(), "role_id", "1"));
        // 二、请求体数据
        AlarmReqCom alarmReqCom = new AlarmReqCom(headerBean, null);

        ((PostRequest) ((PostRequest) OkHttpUtils.post(NetUrl.YUNWEI_URL + "/order/count").tag(this)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(alarmReqCom))).setCertificates())
                .execute(new HttpsCallBack(getActivity(),1001));
    }

    /**
     * https请求回调
     */
    private class HttpsCallBack extends StringDialogCallback {
        /**
         * Must equal the code passed by getAlarmCount, or its reply matches no case and is
         * dropped.
         */
        private final int ALARM_COUNT = 1000;
        /**
         * Must equal the code passed by getOrderCount for the same reason.
         */
        private final int ORDER_COUNT = 1001;
        /**
         * Fixed per request at construction; it is the only thing telling the two replies apart.
         */
        private int current;

        public HttpsCallBack(Activity activity,int current) {
            super(activity);
            this.current = current;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            // s 即为所需要的结果
            QLog.i(TAG,"s ： "+s);
            // Logs the raw body as JSON before parsing, so a bad reply still shows up in the log.
            QLog.json(TAG,s);

            // 更新页面上的数据
            switch (current){
                case ALARM_COUNT://告警数量计数
                    AlarmCount alarmCount = JSON.parseObject(s, AlarmCount.class);
                    AlarmCount.DataBean alarmData =alarmCount.getData();
                    // Only layouts for roles containing "1" bind these two views; for other roles
                    // they would be null.
                    if (role_id.equals("1") || role_id.equals("1|2") || role_id.equals("1|2|3") || role_id.equals("1|3")) {
                        // 执行按钮
                        mSended_wo_result.setText("" + alarmData.getSend());
                        mNot_sended_wo_result.setText("" + alarmData.getNoSend());
                    }
                    break;
                case ORDER_COUNT://工单数量计数
                    OrderCountOverView overview = JSON.parseObject(s, OrderCountOverView.class);
                    final OrderCountOverView.DataBean data = overview.getData();

                    // 工单分类按钮
                    if (role_id.equals("1")) {
                        // For every role the overview count shows orderDCL and mine_wo shows
                        // orderWD; the other bound counters are always set to "0".
                        overview_result.setText("" + data.getOrderDCL());
                        mine_sending_wo_result.setText("0");
                        mine_wo_result.setText("" + data.getOrderWD());
                    } else if (role_id.equals("2")) {
                        overview_result.setText("" + data.getOrderDCL());
                        mine_dispatch_result.setText("0");
                        mine_wo_got_result.setText("0");
                        mine_wo_result.setText("" + data.getOrderWD());
                    } else if (role_id.equals("3")) {
                        overview_result.setText("" + data.getOrderDCL());
                        mine_wo_got_result.setText("0");
                        mine_wo_result.setText("" + data.getOrderWD());
                    } else if (role_id.equals("1|2") || role_id.equals("1|2|3")) {
                        // 可用执行角色 + 可用调度角色
                        overview_result.setText("" + data.getOrderDCL());
                        mine_sending_wo_result.setText("0");
                        mine_dispatch_result.setText("0");
                        mine_wo_got_result.setText("0");
                        mine_wo_result.setText("" + data.getOrderWD());
                    } else if (role_id.equals("1|3")) {
                        overview_result.setText("" + data.getOrderDCL());
                        mine_sending_wo_result.setText("0");
                        mine_wo_got_result.setText("0");
                        mine_wo_result.setText("" + data.getOrderWD());
                    } else if (role_id.equals("2|3")) {
                        overview_result.setText("" + data.getOrderDCL());
                        mine_dispatch_result.setText("0");
                        mine_wo_got_result.setText("0");
                        mine_wo_result.setText("" + data.getOrderWD());
                    }

                    // Null when the role matched no layout, so there is no chart to fill.
                    if (wo_status_pie == null) {
                        break;
                    }
                    // 设置饼状图
                    if (data.getOrderDCL() != 0 || data.getOrderWD()!=0 || data.getOrderYWC()!=0 || data.getOrderYZZ()!=0 || data.getOrdeYCL()!=0){
                        setPieData(data);
                    }else{
                        wo_status_pie.setNoDataText("暂无数据");
                        wo_status_pie.setNoDataTextColor(Color.parseColor("#7c7c7c"));
                    }

                    break;
            }
        }
    }

    /**
     * 设置饼状图的内容
     */
    private void setPieData(OrderCountOverView.DataBean data) {
        // Five slices in a fixed order, one per count from the reply, each with its own legend
        // label.
        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry( data.getOrderDCL(), "待处理"));
        entries.add(new PieEntry( data.getOrderWD(), "我的工单"));
        entries.add(new PieEntry( data.getOrderYWC(), "已完成"));
        entries.add(new PieEntry( data.getOrderYZZ(), "已中止"));
        entries.add(new PieEntry( data.getOrdeYCL(), "已处理"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors //

        ArrayList<Integer> colors = new ArrayList<>();

        // Copies every ColorTemp colour and then repeats the first; MPAndroidChart picks a slice
        // colour by index modulo the list size, so slices wrap around if there are more slices
        // than colours.
        for (int c : ColorTemp.COLORS)
            colors.add(c);
        colors.add(ColorTemp.COLORS[0]);

        dataSet.setColors(colors);

        PieData data1 = new PieData(dataSet);
        // With setUsePercentValues(true) from initOutterPie, labels show each slice's share of the
        // total; e.g. counts 2,1,1,0,0 read 50%, 25%, 25%, 0%, 0%.
        data1.setValueFormatter(new PercentFormatter());
        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.WHITE);
        wo_status_pie.setData(data1);

        // undo all highlights
        wo_status_pie.highlightValues(null);

        // Forces a redraw so the new data shows at once.
        wo_status_pie.invalidate();
    }

    /**
     * Called only after a role layout was added, so wo_status_pie has just been bound and is
     * non-null here.
     */
    private void initOutterPie() {
        wo_status_pie.setUsePercentValues(true);
        wo_status_pie.getDescription().setEnabled(false);
        wo_status_pie.setExtraOffsets(5, 10, 5, 5);

        wo_status_pie.setDragDecelerationFrictionCoef(0.95f);

        wo_status_pie.setDrawHoleEnabled(false);
        wo_status_pie.setHoleColor(Color.WHITE);

        wo_status_pie.setDrawEntryLabels(false);

        wo_status_pie.setTransparentCircleColor(Color.WHITE);
        wo_status_pie.setTransparentCircleAlpha(110);

        wo_status_pie.setHoleRadius(58f);
        wo_status_pie.setTransparentCircleRadius(61f);

        wo_status_pie.setDrawCenterText(false);

        wo_status_pie.setRotationAngle(0);
        // enable rotation of the chart by touch
        wo_status_pie.setRotationEnabled(true);
        wo_status_pie.setHighlightPerTapEnabled(true);

        wo_status_pie.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // Puts the legend outside the chart area, stacked vertically at the top-left.
        Legend l = wo_status_pie.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        wo_status_pie.setEntryLabelColor(Color.WHITE);
        wo_status_pie.setEntryLabelTextSize(12f);

        wo_status_pie.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // 设置刚开始没有数据情况下得默认值
        wo_status_pie.setNoDataText("暂无数据");
        wo_status_pie.setNoDataTextColor(Color.parseColor("#7c7c7c"));
    }
}
