/*
 * Shows an asset analysis as two pie charts for a chosen company and resource type over an
 * optional date range. initData reads a parcelable selection tree from the launching intent and
 * builds the company picker from its top level. Picking a company clears the previous resource
 * choice and builds a resource picker from that company's child list. Picking a resource stores
 * screenID and parentID. The inquire button runs loadData, which validates the dates and ids in
 * the shared fields and posts the request. The response fills the inner pie with top-level items
 * and the outer pie with all their sub-items.
 */
package com.bm.cown.monitor.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.ColorTemp;
import com.bm.cown.monitor.bean.AssetsIntegratedScreen;
import com.bm.cown.monitor.bean.DoublePie;
import com.bm.cown.monitor.bean.request.DoublePieChartReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.DateUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.bm.cown.widget.pickview.TimePickerView;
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
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资产综合分析
 */
public class AssetsIntegratedActivity extends BaseActivity {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private TopTitleView acSetTitle;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCompany;
    private TextView tvResource;
    private Button btnInquire;
    private OptionsPickerView resourcePickerView;
    private OptionsPickerView companyPickerView;

    /**
     * -1 means no resource has been chosen yet; loadData refuses to send a request while either
     * this or parentID is -1.
     */
    private int screenID = -1;
    private int parentID = -1;
    /**
     * Two-level selection tree: each top-level entry is a company, and each company carries its
     * own nested list of resources.
     */
    private AssetsIntegratedScreen assetsIntegratedScreen;

    /**
     * The inner chart gets one slice per top-level result item, and the outer chart gets one slice
     * per nested item.
     */
    private PieChart innerPie;
    private PieChart outterPie;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_assets_integrated);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        assetsIntegratedScreen = (AssetsIntegratedScreen) intent.getParcelableExtra("screen");
        initCompanyPicker();
    }

    private void initCompanyPicker() {
        // The cast assumes getResult1 returns an ArrayList; any other List implementation throws
        // ClassCastException here.
        final ArrayList<AssetsIntegratedScreen.DataBean.Result1BeanX> list = (ArrayList<AssetsIntegratedScreen.DataBean.Result1BeanX>) assetsIntegratedScreen.getData().getResult1();
        companyPickerView = new OptionsPickerView<>(this);
        companyPickerView.setPicker(list);
        companyPickerView.setCyclic(false);
        companyPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                list.get(options1).getScreenID();
                String name = list.get(options1).getScreenName();
                tvCompany.setText(name);
                // A resource from the previous company no longer applies, so its text and both ids
                // are reset before the resource picker is rebuilt for the new index.
                tvResource.setText("");
                screenID = -1;
                parentID = -1;
                initResourcePicker(options1);
            }
        });
    }

    /**
     * Creates a new picker on every company change, replacing the old one; until the first call
     * the field stays null, which onClick checks for.
     */
    private void initResourcePicker(int position) {
        List<AssetsIntegratedScreen.DataBean.Result1BeanX> result1 = assetsIntegratedScreen.getData().getResult1();
        final ArrayList<AssetsIntegratedScreen.DataBean.Result1BeanX.Result1Bean> data = (ArrayList<AssetsIntegratedScreen.DataBean.Result1BeanX.Result1Bean>) result1.get(position).getResult1();
        resourcePickerView = new OptionsPickerView<>(this);
        resourcePickerView.setPicker(data);
        resourcePickerView.setCyclic(false);
        resourcePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // loadData sends parentID as the company id and screenID as the resource type id.
                screenID = data.get(options1).getScreenID();
                parentID = data.get(options1).getParentID();
                String name = data.get(options1).getScreenName();
                tvResource.setText(name);
            }
        });
    }

    /**
     * Left empty; loadData handles its response through its own StringDialogCallback instead of
     * these hooks.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean result, String msg, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);

        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvResource = (TextView) findViewById(R.id.tv_resource);
        btnInquire = (Button) findViewById(R.id.btn_inquire);

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvResource.setOnClickListener(this);
        btnInquire.setOnClickListener(this);

        innerPie = (PieChart) findViewById(R.id.innerPie);
        outterPie = (PieChart) findViewById(R.id.outterPie);

        // Only the outer chart shows the "no data" placeholder, in dark gray; the inner chart
        // stays blank so the message appears once.
        innerPie.setNoDataText("");
        outterPie.setNoDataText("暂无数据");
        outterPie.setNoDataTextColor(Color.parseColor("#444444"));

        initInnerPie();
        initOutterPie();
    }

    private void initOutterPie() {
        outterPie.setUsePercentValues(true);
        outterPie.getDescription().setEnabled(false);
        outterPie.setExtraOffsets(5, 10, 5, 5);

        outterPie.setDragDecelerationFrictionCoef(0.95f);

        // This call replaces the offsets set above, so the effective extra offsets are 20 left and
        // right and 0 top and bottom.
        outterPie.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        // Drawn as a ring with a transparent hole, so whatever lies behind the chart shows through
        // the middle.
        outterPie.setDrawHoleEnabled(true);
        //背景color
        outterPie.setHoleColor(Color.TRANSPARENT);

        outterPie.setTransparentCircleColor(Color.WHITE);
        outterPie.setTransparentCircleAlpha(110);

        outterPie.setDrawEntryLabels(false);

        // Hole radius 58 and translucent circle radius 61 are percentages of the chart radius,
        // leaving a 3% translucent band around the hole.
        outterPie.setHoleRadius(58f);
        outterPie.setTransparentCircleRadius(61f);

        //中间展示的内容
        outterPie.setDrawCenterText(false);

        outterPie.setRotationAngle(0);
        // enable rotation of the chart by touch
        outterPie.setRotationEnabled(true);
        outterPie.setHighlightPerTapEnabled(true);

        outterPie.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The Y animation is started here at setup time, before any data has been loaded.
        outterPie.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = outterPie.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        outterPie.setEntryLabelColor(Color.WHITE);
        outterPie.setEntryLabelTextSize(12f);
    }

    /**
     * Configures the inner chart as a full disc because its hole is disabled; while the hole stays
     * disabled, the hole colour and radius settings below have no visible effect.
     */
    private void initInnerPie() {
        innerPie.setUsePercentValues(true);
        innerPie.getDescription().setEnabled(false);
        innerPie.setExtraOffsets(5, 10, 5, 5);

        innerPie.setDragDecelerationFrictionCoef(0.95f);

        innerPie.setDrawHoleEnabled(false);
        //背景color
        innerPie.setHoleColor(Color.WHITE);

        innerPie.setTransparentCircleColor(Color.WHITE);
        innerPie.setTransparentCircleAlpha(110);

        innerPie.setDrawEntryLabels(false);

        innerPie.setHoleRadius(58f);
        innerPie.setTransparentCircleRadius(61f);

        //中间展示的内容
        innerPie.setDrawCenterText(true);

        innerPie.setRotationAngle(0);
        // enable rotation of the chart by touch
        innerPie.setRotationEnabled(true);
        innerPie.setHighlightPerTapEnabled(true);

        innerPie.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = innerPie.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // entry label styling
        innerPie.setEntryLabelColor(Color.WHITE);
        innerPie.setEntryLabelTextSize(12f);

        innerPie.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Routes clicks from the date fields, the company and resource fields, and the inquire button;
     * super.onClick runs first, so the base class still sees every click, including those from the
     * title view.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_date:
                // Flag 0 makes the picker write startDate, and flag 1 makes it write endDate.
                initTimePicker(0, tvStartDate);
                break;
            case R.id.tv_end_date:
                initTimePicker(1, tvEndDate);
                break;
            case R.id.tv_company:
                companyPickerView.show();
                break;
            case R.id.tv_resource:
                // The resource picker exists only after a company has been picked, so until then
                // the user gets a toast instead.
                if (resourcePickerView == null) {
                    showToast("请先选择公司");
                }else {
                    resourcePickerView.show();
                }
                break;
            case R.id.btn_inquire:

                // Passes the current selection; loadData itself rejects the -1 values.
                loadData(screenID, parentID);
                break;
        }
    }

    /**
     * Rebuilt on every date tap. startDate and endDate stay null until picked, and are then held
     * as yyyy-MM-dd strings.
     */
    private TimePickerView pvTime;
    private String startDate;
    private String endDate;

    private void initTimePicker(final int dateFlag, final TextView tvTime) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // If the current year is Y, years Y-5 through Y can be picked, six years in total.
        pvTime.setRange(year - 5, year);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                tvTime.setText(time);
                // Any flag other than 0 writes endDate.
                if (dateFlag == 0) {
                    startDate = time;
                } else {
                    endDate = time;
                }
            }
        });
        pvTime.show();
    }

    /**
     * Dates are optional together: with both empty, no time range is sent, and with only one set
     * the request is refused. With both set, DateUtils.compare must return true or the request is
     * refused. The date checks run before the selection check, so date errors are reported first.
     */
    private void loadData(int screenID, int parentID) {
        DoublePieChartReq req = new DoublePieChartReq();
        if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            showToast("请输入结束时间");
            return;
        } else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            showToast("请输入开始时间");
            return;
        } else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            if (!DateUtils.compare(startDate, endDate)) {
                showToast("开始时间必须早于结束时间，\n请重新选择");
                return;
            }
            req.setStartTime(startDate);
            req.setEndTime(endDate);
        }
        // The analysis type is always 1 for this screen.
        req.setAnalysisType(1);

        if (screenID != -1 && parentID != -1) {
            req.setCompanyID(parentID);
            req.setResourceTypeID(screenID);
        } else {
            showToast("请选择公司名称和资源名称");
            return;
        }

        // /analysis/doublePieChart
        String url = NetUrl.YUNWEI_URL + "/analysis/doublePieChart";
        // Only success is overridden; the StringDialogCallback base supplies the dialog and the
        // failure handling.
        HttpApi.post(this, url, req, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "ss : " + s);
                DoublePie doublePie = JSON.parseObject(s, DoublePie.class);
                List<DoublePie.DataBean.InPieChartBean> inPieChart = doublePie.getData().getInPieChart();
                // A null or empty result clears both charts and restores the same placeholder
                // texts that initView set, so stale slices from an earlier query disappear.
                if (inPieChart == null || inPieChart.size() == 0) {
                    showToast("暂无数据！");
                    innerPie.clear();
                    innerPie.setNoDataText("");
                    outterPie.clear();
                    outterPie.setNoDataText("暂无数据");
                    outterPie.setNoDataTextColor(Color.parseColor("#444444"));


                } else {
                    // Both charts are built from the same list: the inner one from its items, and
                    // the outer one from their nested lists.
                    setInnerPieDataSet(inPieChart);
                    setOutterPieDataSet(inPieChart);
                }
            }
        });
    }

    /**
     * Flattens the nested lists parent by parent in inner-chart order. For example, inner items A
     * with sub-items a1 and a2 and B with sub-item b1 yield outer slices a1, a2, b1.
     */
    private void setOutterPieDataSet(List<DoublePie.DataBean.InPieChartBean> inPieChart) {
        List<DoublePie.DataBean.InPieChartBean.OutPieChartBean> dataList = new ArrayList<>();
        for (int i = 0; i < inPieChart.size(); i++) {
            DoublePie.DataBean.InPieChartBean inPieChartBean = inPieChart.get(i);
            List<DoublePie.DataBean.InPieChartBean.OutPieChartBean> outPieChart = inPieChartBean.getOutPieChart();
            dataList.addAll(outPieChart);
        }

        ArrayList<PieEntry> entries = new ArrayList<>();

        for (DoublePie.DataBean.InPieChartBean.OutPieChartBean data : dataList) {

            entries.add(new PieEntry(data.getItemValue(),
                    data.getItemName()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The dataset picks colours by slice index modulo the list size. With n colours in
        // ColorTemp.COLORS, the list holds 5n+1 entries, and slices beyond that reuse colours from
        // the start.
        for (int c : ColorTemp.COLORS)
            colors.add(c);

        for (int c : ColorTemp.COLORS)
            colors.add(c);

        for (int c : ColorTemp.COLORS)
            colors.add(c);

        for (int c : ColorTemp.COLORS)
            colors.add(c);

        for (int c : ColorTemp.COLORS)
            colors.add(c);

        colors.add(ColorTemp.COLORS[0]);

        dataSet.setColors(colors);

        // Value labels sit outside the ring on connector lines. The first segment starts at 80% of
        // the slice radius, with lengths 0.2 and 0.4.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data = new PieData(dataSet);
        // With percent values enabled, each slice label shows its share of the total; values 30
        // and 10 show 75 % and 25 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        // Highlights left from a previous query are cleared, and invalidate forces a redraw with
        // the new data.
        outterPie.setData(data);

        // undo all highlights
        outterPie.highlightValues(null);

        outterPie.invalidate();
    }

    /**
     * One slice per top-level item, coloured from five library palettes followed by holo blue.
     */
    private void setInnerPieDataSet(List<DoublePie.DataBean.InPieChartBean> inPieChart) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (DoublePie.DataBean.InPieChartBean data : inPieChart) {

            entries.add(new PieEntry(data.getItemValue(),
                    data.getItemName()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        // White labels are drawn on the slices themselves, because this dataset sets no outside
        // value position, unlike the black outside labels on the outer chart.
        data.setValueTextColor(Color.WHITE);
        innerPie.setData(data);

        // undo all highlights
        innerPie.highlightValues(null);

        innerPie.invalidate();
    }
}
