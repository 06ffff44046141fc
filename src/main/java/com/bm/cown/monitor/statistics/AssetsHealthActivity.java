/*
 * Lets the user pick a date range, a company and one of that company's resources, then posts a
 * query and draws the result as two pie charts. initData reads the "screen" extra and builds the
 * company picker. Choosing a company resets the resource choice and builds a resource picker from
 * that company's child list. The date pickers fill startDate and endDate, and the inquire button
 * runs loadData, which checks these fields and the shared screenID and parentID before posting.
 * The parsed response feeds the inner pie directly, and the outer pie gets the flattened child
 * lists of each inner item.
 */
package com.bm.cown.monitor.statistics;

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
import com.bm.cown.monitor.bean.AssetsHealthScreen;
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
 * Des：monitor报表 : 资产健康
 */
public class AssetsHealthActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Replaced by a new picker on every tap of a date field; it only holds the most recently
     * opened one.
     */
    private TimePickerView pvTime;

    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCompany;
    private TextView tvResource;
    private Button btnInquire;

    /**
     * Holds a "yyyy-MM-dd" string written by the time picker; it stays null until a date is
     * chosen, and loadData treats null or empty as not set.
     */
    private String startDate; // 起始时间
    private String endDate; // 结束时间
    private PieChart outterPie;
    private PieChart innerPie;
    private OptionsPickerView resourcePickerView;
    private OptionsPickerView companyPickerView;
    private TopTitleView acSetTitle;
    private AssetsHealthScreen assetsHealthScreen;
    /**
     * -1 means no resource is chosen. It is set together with parentID by the resource picker and
     * reset to -1 whenever the company changes.
     */
    private int screenID = -1;
    private int parentID = -1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_assets_health);
    }

    /**
     * No work is done here; the chart query's result is handled by its own callback in loadData.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The parcelable carries the company list, and each company carries its own resource list;
        // both pickers index into this object by position.
        assetsHealthScreen = getIntent().getParcelableExtra("screen");
        initCompanyPicker();
    }

    /**
     * 初始化公司选择器
     */
    private void initCompanyPicker() {
        final List<AssetsHealthScreen.DataBean.Result1BeanX> list = assetsHealthScreen.getData().getResult1();
        // The cast when passing the list to setPicker requires getResult1() to return an ArrayList
        // at runtime.
        companyPickerView = new OptionsPickerView<AssetsHealthScreen.DataBean.Result1BeanX>(this);
        // 选择器数据
        companyPickerView.setPicker((ArrayList<AssetsHealthScreen.DataBean.Result1BeanX>) list);
        companyPickerView.setCyclic(false);
        // 监听选择
        companyPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                final int screenID = list.get(options1).getScreenID();
                final String screenName = list.get(options1).getScreenName();
                tvCompany.setText(screenName);
                // Changing company clears the resource text and both IDs, so a resource from the
                // previous company can't be queried. loadData then refuses to run until a resource
                // is picked again.
                tvResource.setText("");
                AssetsHealthActivity.this.screenID = -1;
                parentID = -1;
                // Rebuilds the resource picker from the chosen company's index, replacing any
                // earlier one.
                initResourcePicker(options1);
            }
        });
    }

    /**
     * 初始化Resource Picker
     *
     * @param company
     */
    private void initResourcePicker(final int company) {
        final List<AssetsHealthScreen.DataBean.Result1BeanX> result1 = assetsHealthScreen.getData().getResult1();
        final List<AssetsHealthScreen.DataBean.Result1BeanX.Result1Bean> data = result1.get(company).getResult1();
         // A fresh picker is created on each company change, so its options always match the
         // company last chosen.
         resourcePickerView = new OptionsPickerView<AssetsHealthScreen.DataBean.Result1BeanX.Result1Bean>(this);
        // 选择器数据
        resourcePickerView.setPicker((ArrayList<AssetsHealthScreen.DataBean.Result1BeanX.Result1Bean>) data);
        resourcePickerView.setCyclic(false);
        // 监听选择
        resourcePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // Both IDs come from the same resource item. Because they are always set together,
                // they are either both -1 or both assigned when loadData checks them.
                screenID = data.get(options1).getScreenID();
                parentID = data.get(options1).getParentID();
                final String screenName = data.get(options1).getScreenName();
                tvResource.setText(screenName);
            }
        });
    }

    /**
     * 查询数据
     * @param screenID  资源的ID, 子ID,公司的id为子ID
     * @param parentID  公司的ID,为父ID,资源的ID为父ID
     */
    private void loadData(int screenID, int parentID) {
        // Validation runs in this order: dates, then selection. Only a start date or only an end
        // date gives a toast and stops. When both are set, they must pass DateUtils.compare. When
        // neither is set, the request goes out with no time fields at all.
        final DoublePieChartReq req = new DoublePieChartReq();
        if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            showToast("请输入结束时间");
            return;
        } else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            showToast("请输入开始时间");
            return;
        } else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // The range is used only when DateUtils.compare returns true; otherwise the toast asks
            // the user to choose again and nothing is sent.
            final boolean compare = DateUtils.compare(startDate, endDate);
            if (!compare) {
                showToast("开始时间必须早于结束时间，\n请重新选择");
                return;
            } else {
                req.setStartTime(startDate);
                req.setEndTime(endDate);
            }
        }

        req.setAnalysisType(2);
        // A -1 in either ID means no resource has been chosen since the last company change.
        if (screenID == -1 || parentID == -1) {
            showToast("请选择公司名称和资源名称");
            return;
        } else {
            // parentID, the resource's parent, is sent as the company ID, and screenID is sent as
            // the resource type ID.
            req.setCompanyID(parentID);
            req.setResourceTypeID(screenID);
        }

        // StringDialogCallback is given this activity and receives the raw response string, which
        // is parsed here with fastjson into DoublePie.
        HttpApi.post(this, NetUrl.YUNWEI_URL + "/analysis/doublePieChart", req, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "ss : " + s);
                final DoublePie doublePie = JSON.parseObject(s, DoublePie.class);
                final List<DoublePie.DataBean.InPieChartBean> inPieChart = doublePie.getData().getInPieChart();
                // A missing or empty inner list clears both charts and restores the same no-data
                // texts that initView sets, so stale slices from an earlier query don't remain.
                if (inPieChart == null || inPieChart.size() == 0) {
                    AssetsHealthActivity.this.showToast("暂无数据！");
                    innerPie.clear();
                    innerPie.setNoDataText("");
                    outterPie.clear();
                    outterPie.setNoDataText("暂无数据");
                    outterPie.setNoDataTextColor(Color.parseColor("#444444"));
                } else {
                    // Both charts are built from the same inner list: the inner pie from its
                    // items, the outer pie from their children.
                    setInnerPieDataSet(inPieChart);
                    setOutterPieDataSet(inPieChart);
                }
            }
        });


    }

    /**
     * Concatenates each inner item's outPieChart list in order, so the outer slices are grouped in
     * the same order as the inner slices. For example, inner items with 2 and 3 children give 5
     * outer entries, the first 2 belonging to the first inner slice.
     */
    private void setOutterPieDataSet(List<DoublePie.DataBean.InPieChartBean> inPieChart) {
        final List<DoublePie.DataBean.InPieChartBean.OutPieChartBean> dataList = new ArrayList<>();
        for (int i = 0; i < inPieChart.size(); i++) {
            final DoublePie.DataBean.InPieChartBean inPieChartBean = inPieChart.get(i);
            final List<DoublePie.DataBean.InPieChartBean.OutPieChartBean> outPieChart = inPieChartBean.getOutPieChart();
            dataList.addAll(outPieChart);

        }

        final ArrayList<PieEntry> entries = new ArrayList<>();
        for (DoublePie.DataBean.InPieChartBean.OutPieChartBean d : dataList) {
            entries.add(new PieEntry(d.getItemValue(), d.getItemName()));
        }
        final PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        final ArrayList<Integer> colors = new ArrayList<>();
        // The palette is ColorTemp.COLORS repeated five times plus its first color again, so it
        // holds 5 × length + 1 colors. MPAndroidChart picks a slice's color by its index modulo
        // the list size, so the colors cycle after that.
        for (int c : ColorTemp.COLORS) colors.add(c);
        for (int c : ColorTemp.COLORS) colors.add(c);
        for (int c : ColorTemp.COLORS) colors.add(c);
        for (int c : ColorTemp.COLORS) colors.add(c);
        for (int c : ColorTemp.COLORS) colors.add(c);
        colors.add(ColorTemp.COLORS[0]);
        dataSet.setColors(colors);
        // Values are drawn outside the slices with two-part leader lines, because the outer ring
        // is too thin to hold text.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        final PieData data = new PieData(dataSet);
        // PercentFormatter, together with setUsePercentValues(true) in initOutterPie, shows each
        // slice as a percentage of the total rather than its raw itemValue.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        // Clearing highlights after setData drops any selection made on the previous result.
        outterPie.setData(data);
        // undo all highlights
        outterPie.highlightValues(null);
        // refresh chart
        outterPie.invalidate();
    }

    /**
     * Builds one slice per inner item, with itemValue as its size and itemName as its label. Value
     * text is white here because the values sit on the slices, while the outer pie draws them
     * outside in black.
     */
    private void setInnerPieDataSet(List<DoublePie.DataBean.InPieChartBean> inPieChart) {
        final ArrayList<PieEntry> entries = new ArrayList<>();
        for (DoublePie.DataBean.InPieChartBean data : inPieChart) {
            entries.add(new PieEntry(data.getItemValue(), data.getItemName()));
        }
        final PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        final ArrayList<Integer> colors = new ArrayList<>();
        // The colors are five library templates in sequence, followed by holo blue.
        for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        final PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        innerPie.setData(data);
        // undo all highlights
        innerPie.highlightValues(null);
        // refresh chart
        innerPie.invalidate();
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

        // All five views route to onClick, which dispatches on the view id.
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvResource.setOnClickListener(this);
        btnInquire.setOnClickListener(this);
        // ----------------------------------------------------------------------------
        innerPie = (PieChart) findViewById(R.id.innerPie);
        outterPie = (PieChart) findViewById(R.id.outterPie);
        // The inner chart shows no text when empty, so only the outer chart displays the "暂无数据"
        // message and the two messages don't overlap.
        innerPie.setNoDataText("");
        outterPie.setNoDataText("暂无数据");
        outterPie.setNoDataTextColor(Color.parseColor("#444444"));
        initInnerPie();
        initOutterPie();
    }

    /**
     * Sets up the outer chart as a ring with a transparent hole, no entry labels and a
     * left-aligned vertical legend, animated once over 1400 ms.
     */
    private void initOutterPie() {
        outterPie.setUsePercentValues(true);
        outterPie.getDescription().setEnabled(false);
        outterPie.setExtraOffsets(5, 10, 5, 5);
        outterPie.setDragDecelerationFrictionCoef(0.95f);
        // This second setExtraOffsets call replaces the one above, leaving 20 on the left and
        // right and 0 on the top and bottom.
        outterPie.setExtraOffsets(20.f,0.f,20.f,0.f);
        outterPie.setDrawHoleEnabled(true);
        outterPie.setHoleColor(Color.TRANSPARENT);
        outterPie.setTransparentCircleColor(Color.WHITE);
        outterPie.setTransparentCircleAlpha(110);
        outterPie.setDrawEntryLabels(false);
        // The hole takes 58% of the radius and the translucent white circle 61%, so slices show
        // only in the band outside 61%.
        outterPie.setHoleRadius(58f);
        outterPie.setTransparentCircleRadius(61f);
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
     * Sets up the inner chart as a solid pie with no hole and a right-aligned vertical legend, so
     * its legend doesn't collide with the outer chart's left-aligned one.
     */
    private void initInnerPie() {
        innerPie.setUsePercentValues(true);
        innerPie.getDescription().setEnabled(false);
        innerPie.setExtraOffsets(5, 10, 5, 5);
        innerPie.setDragDecelerationFrictionCoef(0.95f);
        innerPie.setDrawHoleEnabled(false);
        innerPie.setHoleColor(Color.WHITE);
        innerPie.setTransparentCircleColor(Color.WHITE);
        innerPie.setTransparentCircleAlpha(110);
        innerPie.setDrawEntryLabels(false);
        innerPie.setHoleRadius(58f);
        innerPie.setTransparentCircleRadius(61f);
        innerPie.setDrawCenterText(true);
        innerPie.setRotationAngle(0);
        // enable rotation of the chart by touch
        innerPie.setRotationEnabled(true);
        innerPie.setHighlightPerTapEnabled(true);

        innerPie.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = innerPie.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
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


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_date:
                initTimePicker(0, tvStartDate);
                break;
            case R.id.tv_end_date:
                initTimePicker(1, tvEndDate);
                break;
            case R.id.tv_company:
                // The company picker is built in initData, so it exists before any click.
                companyPickerView.show();
                break;
            case R.id.tv_resource:
                // The resource picker exists only after a company has been chosen, because
                // initResourcePicker is called only from the company selection callback.
                if (resourcePickerView == null) {
                    showToast("请先选择公司");
                    break;
                }
                resourcePickerView.show();
                break;
            case R.id.btn_inquire:
                // Passes the current field values; loadData itself checks for the -1 case.
                loadData(screenID, parentID);
                break;
            default:
                break;
        }
    }

    /**
     * dateFlag 0 writes the chosen date to startDate, and any other value writes it to endDate.
     * The picker spans the current year minus five through the current year; for year N, that is
     * N−5 to N. It opens on today's date.
     */
    private void initTimePicker(final int dateFlag, final TextView tvTime) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        final Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        pvTime.setRange(nowYear - 5, nowYear);
        // 时间转轮默认初始时间
        pvTime.setTime(new Date());
        //是否循环
        pvTime.setCyclic(false);
        // 时间轮外部是否可点击
        pvTime.setCancelable(true);
        // 选中事件回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same formatted string is both displayed and stored, and this is the value
                // loadData passes to DateUtils.compare and to the request.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                tvTime.setText(time);
                if (dateFlag == 0) {
                    startDate = time;

                } else {
                    endDate = time;
                }
            }
        });
        pvTime.show();
    }


}
