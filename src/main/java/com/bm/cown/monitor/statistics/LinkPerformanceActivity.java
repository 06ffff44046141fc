/*
 * Draws a horizontal stacked bar chart of link performance for one company, a chosen flow metric
 * and a top-N count, over an optional date range. Filter options come from a Parcelable "screen"
 * extra holding three lists, which feed the company, flow and top pickers. A change to company or
 * flow clears the choices after it, so those must be made again. The date text views open a
 * year-month-day picker that writes yyyy-MM-dd strings into startTime or endTime. loadData checks
 * every field and posts the request. setHorizontalBarChart then styles the chart through
 * initBarChart and turns each returned row into one stacked bar.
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
import com.bm.cown.monitor.bean.LinkPerformance;
import com.bm.cown.monitor.bean.LinkPerformanceScreen;
import com.bm.cown.monitor.bean.request.LinkPerfermanceReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.DateUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.bm.cown.widget.pickview.TimePickerView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 链路性能统计
 */

public class LinkPerformanceActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    private TopTitleView acSetTitle;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCompany;
    private TextView tvFlow;
    private TextView tvTop;
    private Button btnInquire;
    private HorizontalBarChart mChart;

    private String startTime;
    private String endTime;
    /**
     * Fixed analysis type for this screen. A companyID of -1, or an empty flowNumber or top, means
     * not chosen, and loadData stops on it.
     */
    private int analysisType = 4;
    private int companyID = -1;
    private String flowNumber;
    /**
     * Starts as an empty string, so the TextUtils.isEmpty check in loadData catches it. Once set,
     * it holds the top picker's ID as text.
     */
    private String top = "";

    private TimePickerView pvTime;
    /**
     * result1 lists the companies, result2 the flow metrics and result3 the top-N choices; each
     * list feeds one picker.
     */
    private LinkPerformanceScreen linkPerformanceScreen;
    private OptionsPickerView companyPickerView;
    private OptionsPickerView flowPickerView;
    private OptionsPickerView topPickerView;


    /**
     * Left empty; the query in loadData handles its reply through its own StringDialogCallback.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be read before the three picker builders below, since each of them reads its list
        // from this object.
        linkPerformanceScreen = getIntent().getParcelableExtra("screen");
        initCompanyPicker();
        initFlowPicker();
        initTopPicker();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvFlow = (TextView) findViewById(R.id.tv_flow);
        tvTop = (TextView) findViewById(R.id.tv_top);
        btnInquire = (Button) findViewById(R.id.btn_inquire);
        mChart = (HorizontalBarChart) findViewById(R.id.horizontalBarChart);

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvFlow.setOnClickListener(this);
        tvTop.setOnClickListener(this);

        btnInquire.setOnClickListener(this);

        // The chart starts empty, so the no-data text and colour set next are what the user sees
        // before the first query.
        mChart.clear();
        mChart.setNoDataText("暂无数据！");//没有数据时显示的文字
        mChart.setNoDataTextColor(Color.parseColor("#747474"));//没有数据时显示文字的颜色
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_link_performance);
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
                companyPickerView.show();
                break;
            case R.id.btn_inquire:
                loadData();
                break;
            case R.id.tv_flow:
                flowPickerView.show();
                break;
            case R.id.tv_top:
                topPickerView.show();
                break;
        }
    }

    private void loadData() {
        LinkPerfermanceReq req = new LinkPerfermanceReq();
        req.setAnalysisType(analysisType);
        // Dates are optional only as a pair. If both are empty, no time range is sent. If exactly
        // one is empty, a toast is shown. If both are set, DateUtils.compare must return true
        // before they are added.
        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            showToast("请输入结束时间");
            return;
        } else if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            showToast("请输入开始时间");
            return;
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {

            boolean compare = DateUtils.compare(startTime, endTime);
            if (!compare) {
                showToast("开始时间必须早于结束时间，\n请重新选择");
                return;
            }
            req.setStartTime(startTime);
            req.setEndTime(endTime);
        }

        if (companyID == -1) {
            showToast("请选择公司");
            return;

        }
        req.setCompanyID(companyID);

        // The checks follow the picker order of company, then flow, then top; the first missing
        // one shows its toast and stops the query.
        if (TextUtils.isEmpty(flowNumber)) {
            showToast("请选择流量指标");
            return;
        }
        req.setFlowNumber(flowNumber);

        if (TextUtils.isEmpty(top)) {
            showToast("请选择Top指标");
            return;
        }
        // top holds a numeric ID string from the top picker; for example, "10" is sent as 10.
        req.setTop(Integer.parseInt(top));

        HttpApi.post(this, NetUrl.YUNWEI_URL + "/analysis/horizontalhistogramChart", req, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "s : " + s);
                LinkPerformance linkPerformance = JSON.parseObject(s, LinkPerformance.class);
                // Null data or an empty list clears the chart and returns before drawing.
                if (linkPerformance.getData() == null || linkPerformance.getData().getDatevalues() == null || linkPerformance.getData().getDatevalues().size() == 0) {
                    mChart.clear();
                    showToast("暂无数据！");
                    return;
                }
                setHorizontalBarChart(linkPerformance);
            }
        });
    }

    /**
     * 横向堆叠柱状图
     */
    private void setHorizontalBarChart(LinkPerformance linkPerformance) {

        // Only reached with a non-empty datevalues list, so get(0) below always has a row to read.
        List<LinkPerformance.DataBean.DatevaluesBean> datevalues = linkPerformance.getData().getDatevalues();

        // Styling is applied again on each draw; it only sets chart flags and leaves the data
        // alone.
        initBarChart();

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // Each row becomes one bar at x = i. Its item values form the stack segments, and the
        // row's quota name is stored as the entry's data object. For example, a row with items 3,
        // 5 and 2 gives BarEntry(i, {3, 5, 2}), drawn as three segments with a total length of 10.
        for (int i = 0; i < datevalues.size(); i++) {
            List<LinkPerformance.DataBean.DatevaluesBean.ItemvaluesBean> itemvalues = datevalues.get(i).getItemvalues();
            float[] vals = new float[itemvalues.size()];
            for (int j = 0; j < itemvalues.size(); j++) {
                vals[j] = itemvalues.get(j).getItemValue();
            }
            yVals1.add(new BarEntry(i, vals, datevalues.get(i).getShowQuotaName()));
        }

        BarDataSet set1;

        // The chart is cleared first so every query builds a fresh data set with its own colours,
        // stack labels and set label.
        mChart.clear();
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // The set label is the response's top-level quota name.
            set1 = new BarDataSet(yVals1, linkPerformance.getData().getShowQuotaName());
            set1.setDrawIcons(false);

            // Colours and stack labels come from the first row only, so segment j of every bar
            // gets colour j and label j. For example, three items in row 0 give
            // ColorTemp.COLORS[0..2] and three stack labels.
            set1.setColors(getColors(datevalues.get(0).getItemvalues().size()));

            List<LinkPerformance.DataBean.DatevaluesBean.ItemvaluesBean> itemvalues = datevalues.get(0).getItemvalues();
            String[] names = new String[itemvalues.size()];
            for (int i = 0; i < itemvalues.size(); i++) {
                names[i] = itemvalues.get(i).getItemName();
            }

            set1.setStackLabels(names);

            ArrayList<IBarDataSet> dataSets2 = new ArrayList<>();
            dataSets2.add(set1);

            BarData data = new BarData(dataSets2);
            // The value text is white and, with setDrawValueAboveBar(false) in initBarChart, is
            // drawn inside the bars.
            data.setValueTextColor(Color.WHITE);
            mChart.setData(data);
        }
        // Fitting the bars pads the x range by half a bar width, so the first and last bars are
        // not cut at the edges.
        mChart.setFitBars(true);
        mChart.invalidate();
    }

    /**
     * Copies the first stacksize entries of ColorTemp.COLORS in order. stacksize must not exceed
     * that array's length, and a stacksize of 0 gives an empty array.
     */
    private int[] getColors(int stacksize) {

        int[] colors = new int[stacksize];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = ColorTemp.COLORS[i];
        }

        return colors;
    }

    private void initBarChart() {
        // 关闭右下角的文字描述
        mChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        //禁用缩放
        mChart.setPinchZoom(false);
        // draw shadows for each bar that show the maximum value(最大值得阴影)
        mChart.setDrawBarShadow(false);
        // Values are drawn inside each segment rather than past the end of the bar.
        mChart.setDrawValueAboveBar(false);


        // 超过该数量的柱子不再绘制数值
        mChart.setMaxVisibleValueCount(40);
        // 设置绘制背景是否有有背景灰色
        mChart.setDrawGridBackground(false);

        // 多列时何否高亮显示，这里不需要
        mChart.setHighlightFullBarEnabled(false);

        // 设置x轴位置
        XAxis xLabels = mChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.TOP);

        // 设置比例图标的样式
        Legend l = mChart.getLegend();
        //图例最底部
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //图例最右边
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //图例水平排列
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //图例是否显示在内部
        l.setDrawInside(false);
        // The legend square is 8 in size, with a gap of 4 between the square and its label and 6
        // between entries.
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
    }

    private void initCompanyPicker() {
        final ArrayList<LinkPerformanceScreen.DataBean.Result1Bean> companyList = (ArrayList<LinkPerformanceScreen.DataBean.Result1Bean>) linkPerformanceScreen.getData().getResult1();
        companyPickerView = new OptionsPickerView<>(this);
        companyPickerView.setPicker(companyList);
        companyPickerView.setCyclic(false);
        companyPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // Changing company clears flow and top, both their text and their values, so they
                // must be picked again before a query.
                companyID = companyList.get(options1).getScreenID();
                String screenName = companyList.get(options1).getScreenName();
                tvCompany.setText(screenName);
                tvFlow.setText("");
                tvTop.setText("");
                flowNumber = "";
                top = "";
            }
        });
    }

    private void initFlowPicker() {
        final ArrayList<LinkPerformanceScreen.DataBean.Result2Bean> flowList = (ArrayList<LinkPerformanceScreen.DataBean.Result2Bean>) linkPerformanceScreen.getData().getResult2();
        flowPickerView = new OptionsPickerView<>(this);
        flowPickerView.setPicker(flowList);
        flowPickerView.setCyclic(false);
        flowPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // The flow ID is kept as a string. Choosing a flow clears top but keeps the
                // company.
                flowNumber = flowList.get(options1).getScreenID();
                String screenName = flowList.get(options1).getScreenName();
                tvFlow.setText(screenName);
                tvTop.setText("");
                top = "";
            }
        });
    }

    private void initTopPicker() {
        final ArrayList<LinkPerformanceScreen.DataBean.Result3Bean> topList = (ArrayList<LinkPerformanceScreen.DataBean.Result3Bean>) linkPerformanceScreen.getData().getResult3();
        topPickerView = new OptionsPickerView<>(this);
        topPickerView.setPicker(topList);
        topPickerView.setCyclic(false);
        topPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // The top ID is kept as text here and parsed to an int in loadData.
                top = topList.get(options1).getScreenID();
                String screenName = topList.get(options1).getScreenName();
                tvTop.setText(screenName);
            }
        });
    }


    /**
     * Rebuilt on every tap, so each picker opens at today's date. Years run from five before the
     * current year through the current year, and dateFlag 0 fills startTime while any other value
     * fills endTime.
     */
    private void initTimePicker(final int dateFlag, final TextView tvTime) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        pvTime.setRange(year - 5, year);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The yyyy-MM-dd form is what gets shown, compared by DateUtils.compare and sent
                // to the server.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String formatTime = sdf.format(date);
                tvTime.setText(formatTime);
                if (dateFlag == 0) {
                    startTime = formatTime;
                } else {
                    endTime = formatTime;
                }
            }
        });
        pvTime.show();
    }
}
