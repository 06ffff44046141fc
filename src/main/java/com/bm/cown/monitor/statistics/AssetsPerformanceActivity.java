/*
 * Shows a bar chart of one asset metric per item, filtered by an optional date range, a company,
 * an asset type and a metric. The filter options come from a parcelable passed in the launching
 * intent under "screen". The company and asset-type pickers are built in initData, while the
 * metric picker is rebuilt each time an asset type is chosen, from that type's own sub-list.
 * Picker callbacks write the shared selection fields, which loadData checks before posting a
 * histogram request. The first result series is drawn as bars, and both the x-axis and the tap
 * marker label bar i with the i-th item name.
 */
package com.bm.cown.monitor.statistics;

import android.content.Context;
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
import com.bm.cown.monitor.bean.AssetsPerformanceScreen;
import com.bm.cown.monitor.bean.HistogramChart;
import com.bm.cown.monitor.bean.request.AssetsPerformReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.DateUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.bm.cown.widget.pickview.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资产性能统计<br>
 * description:AssetsPerformanceActivity
 */
public class AssetsPerformanceActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    private TopTitleView acSetTitle;

    private TextView tvStartDate;//开始时间，0
    private TextView tvEndDate;//结束时间，1
    private TextView tvCompany;//公司
    private TextView tvAssetType;//资产类型
    private TextView tvAssetIndex;//资产指标
    private Button btnInquire;//查询

    private TimePickerView pvTime;
    /**
     * Both stay null until a date is picked; loadData accepts both empty (no time range sent) or
     * both set, but not only one of them.
     */
    private String startDate, endDate;

    private BarChart mChart;

    private AssetsPerformanceScreen assetsPerformanceScreen;

    private OptionsPickerView companyPickerView;
    private OptionsPickerView assetTypePickerView;
    private OptionsPickerView assetIndexPickerView;

    /**
     * -1 means no company has been chosen yet; loadData refuses to query while it is still -1.
     */
    private int companyID = -1;
    /**
     * Set by the asset-type picker, then replaced by the metric picker with the chosen metric's
     * parent ID, and reset to "" when the company changes.
     */
    private String resourceTypeID;
    /**
     * Empty until a metric is picked, and cleared again whenever the company or asset type
     * changes, so a stale metric cannot be sent.
     */
    private String quotaID;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The picker setup below reads its lists from this object, so the extra must be present
        // before they are built.
        assetsPerformanceScreen = getIntent().getParcelableExtra("screen");

        initCompanyPicker();
        initAssetTypePicker();
    }

    /**
     * A new picker is built on every tap, so the dialog always opens on today's date rather than
     * the last pick; dateFlag 0 writes startDate and any other value writes endDate.
     */
    private void initTimePicker(int dateFlag, final TextView tvTime) {
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制事件选标的起始和终止年月
        Calendar calendar = Calendar.getInstance();
        // The range spans the five years before the current year through the current year, six
        // selectable years in all.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // Dates are kept as yyyy-MM-dd text, the same string that is shown, compared by
                // DateUtils.compare and put into the request.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String startDat = format.format(date);
                tvTime.setText(startDat);

                if (dateFlag == 0) {
                    startDate = startDat;
                } else {
                    endDate = startDat;
                }

            }
        });

        pvTime.show();

    }

    private void initCompanyPicker() {
        // The cast assumes getResult1 returns an ArrayList; the listener captures this list, so a
        // picker index maps straight to its entry.
        final ArrayList<AssetsPerformanceScreen.DataBean.Result1Bean> companyList = (ArrayList<AssetsPerformanceScreen.DataBean.Result1Bean>) assetsPerformanceScreen.getData().getResult1();

        companyPickerView = new OptionsPickerView(this);
        companyPickerView.setPicker(companyList);
        companyPickerView.setCyclic(false);

        companyPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                companyID = companyList.get(options1).getScreenID();
                String companyName = companyList.get(options1).getScreenName();
                tvCompany.setText(companyName);

                // Changing company clears the type and metric choices, so loadData asks for them
                // again before querying.
                tvAssetType.setText("");
                tvAssetIndex.setText("");
                resourceTypeID = "";
                quotaID = "";
            }
        });


    }

    private void initAssetTypePicker() {

        final ArrayList<AssetsPerformanceScreen.DataBean.Result2Bean> assetTypeList = (ArrayList<AssetsPerformanceScreen.DataBean.Result2Bean>) assetsPerformanceScreen.getData().getResult2();

        assetTypePickerView = new OptionsPickerView(this);
        assetTypePickerView.setPicker(assetTypeList);
        assetTypePickerView.setCyclic(false);

        assetTypePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                String assetID = assetTypeList.get(options1).getScreenID();
                String assetTypeName = assetTypeList.get(options1).getScreenName();
                tvAssetType.setText(assetTypeName);

                tvAssetIndex.setText("");
                // The type's ID is stored now, so a type without a metric still passes the type
                // check and fails only on the metric check.
                resourceTypeID = assetID;
                quotaID = "";

                // Rebuilding the metric picker from the chosen type's sub-list limits it to that
                // type's metrics; until a type is picked it stays null, which onClick checks.
                initAssetIndexPicker(options1);
            }
        });


    }

    private void initAssetIndexPicker(int option) {
        List<AssetsPerformanceScreen.DataBean.Result2Bean> list = assetsPerformanceScreen.getData().getResult2();
        // The same index that was picked in the type list selects that type's metric list, so both
        // lists must keep the same order.
        final ArrayList<AssetsPerformanceScreen.DataBean.Result2Bean.Result1BeanX> assetIndexList = (ArrayList<AssetsPerformanceScreen.DataBean.Result2Bean.Result1BeanX>) list.get(option).getResult1();

        assetIndexPickerView = new OptionsPickerView(this);
        assetIndexPickerView.setPicker(assetIndexList);
        assetIndexPickerView.setCyclic(false);

        assetIndexPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                quotaID = assetIndexList.get(options1).getScreenID();
                // resourceTypeID is overwritten with the metric's parent ID rather than kept from
                // the type picker.
                resourceTypeID = assetIndexList.get(options1).getParentID();
                String assetTypeName = assetIndexList.get(options1).getScreenName();
                tvAssetIndex.setText(assetTypeName);

            }
        });


    }

    /**
     * Left empty: this screen handles its response in the callback passed to HttpApi.post in
     * loadData.
     */
    @Override
    protected void onSuccess(int RequestCount, StringResultBean result, String rs, View view) {

    }

    @Override
    protected void onFailure(int RequestCount) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);

        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvAssetType = (TextView) findViewById(R.id.tv_asset_type);
        tvAssetIndex = (TextView) findViewById(R.id.tv_asset_index);
        btnInquire = (Button) findViewById(R.id.btn_inquire);
        mChart = (BarChart) findViewById(R.id.barchart);

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvAssetType.setOnClickListener(this);
        tvAssetIndex.setOnClickListener(this);
        btnInquire.setOnClickListener(this);

        // Shown while the chart has no data, which is the case until the first query returns a
        // series.
        mChart.setNoDataText("暂无数据！");
        mChart.setNoDataTextColor(Color.parseColor("#747474"));

    }

    @Override
    public void onClick(View v) {
        // The base class is called first so that it still sees each click before the local cases
        // run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_date://开始时间
                initTimePicker(0, tvStartDate);
                break;

            case R.id.tv_end_date://结束时间
                initTimePicker(1, tvEndDate);

                break;
            case R.id.tv_company://公司
                companyPickerView.show();
                break;

            case R.id.btn_inquire://查询
                loadData();

                break;

            case R.id.tv_asset_type://资产类型
                assetTypePickerView.show();
                break;
            case R.id.tv_asset_index://资产指标
                // Null until an asset type has been picked, so the user is told to choose a
                // company and a type first.
                if (assetIndexPickerView == null) {
                    showToast("请先选择公司和资产类型");
                } else {
                    assetIndexPickerView.show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Checks run in the order date range, company, type, metric, and each returns at the first
     * failure with a toast, so one tap shows at most one message.
     */
    private void loadData() {

        AssetsPerformReq req = new AssetsPerformReq();

        // 分析类型
        req.setAnalysisType(3);

        if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            showToast("请输入结束时间");
            return;
        }
        if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            showToast("请输入开始时间");
            return;
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // A false result rejects the range; how equal dates are treated is decided inside
            // DateUtils.compare.
            boolean isOrhter = DateUtils.compare(startDate, endDate);
            if (!isOrhter) {
                showToast("开始时间必须早于结束时间，\n请重新选择");
                return;
            }
            // Times are only added when both are set; with neither set, the request carries no
            // time range.
            req.setStartTime(startDate);
            req.setEndTime(endDate);
        }

        if (companyID == -1) {
            showToast("请选择公司");
            return;
        }else {
            req.setCompanyID(companyID);
        }

        if (TextUtils.isEmpty(resourceTypeID)) {
            showToast("请选择资产类型");
            return;
        }else {
            req.setResourceTypeID(resourceTypeID);
        }

        if (TextUtils.isEmpty(quotaID)) {
            showToast("请选择资产指标");
            return;
        }else {
            req.setQuotaID(quotaID);
        }

        // The response body is parsed with fastjson into HistogramChart; only its data list is
        // used.
        HttpApi.post(this, NetUrl.YUNWEI_URL + "/analysis/histogramChart", req, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LogUtil.e(TAG, "ss : " + s);

                HistogramChart histogramChart = JSON.parseObject(s, HistogramChart.class);
                List<HistogramChart.DataBean> hisData = histogramChart.getData();
                // Only the first series is checked; if it is missing or empty, the chart is
                // cleared and the empty-state text and colour are applied again.
                if (hisData == null || hisData.size() == 0 || hisData.get(0).getDatevalues() == null || hisData.get(0).getDatevalues().size() == 0) {
                    showToast("暂无数据");
                    mChart.clear();
                    mChart.setNoDataText("暂无数据！");
                    mChart.setNoDataTextColor(Color.parseColor("#747474"));
                } else {
                    setBarChartData(hisData);
                }

            }
        });
    }

    /**
     * Builds one BarEntry per item, with x set to the index and the item name attached as the
     * entry's data; three items give bars at x 0, 1 and 2.
     */
    private void setBarChartData(List<HistogramChart.DataBean> hisData) {
        HistogramChart.DataBean dataBean = hisData.get(0);
        List<HistogramChart.DataBean.DatevaluesBean> datevalues = dataBean.getDatevalues();
        // The axis formatter and marker are recreated on each call with this list, so the labels
        // follow the new data.
        initBarChart(datevalues);

        final ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < datevalues.size(); i++) {
            float val = (float) datevalues.get(i).getItemValue();
            yVals1.add(new BarEntry(i, val, datevalues.get(i).getItemName()));
        }

        BarDataSet set1;

        // On a later query the existing dataset is reused and only its values are replaced,
        // keeping its colours and settings; both notify calls make the chart recompute its bounds
        // for the new values.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "description");
            // Bars take their colours from ColorTemp.COLORS in order, starting again from the
            // first colour when there are more bars than colours.
            set1.setColors(ColorTemp.COLORS);
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            mChart.setData(data);
            mChart.setFitBars(true);
        }

        // Redraws the chart with the new entries in both branches.
        mChart.invalidate();

    }


    private void initBarChart(List<HistogramChart.DataBean.DatevaluesBean> datevalues) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        IAxisValueFormatter xAxisFormatter = new MyAxisValueFormatter(mChart, datevalues);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A step of 1 keeps labels on whole numbers, so each label falls on a bar index that the
        // formatter can look up; at most about seven labels are drawn.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

        XYMarkerView mv = new XYMarkerView(this, xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv);


    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_assets_performance);
    }


    /**
     * Turns an x position into the name of the item at that index; the chart argument is not
     * stored.
     */
    private static class MyAxisValueFormatter implements IAxisValueFormatter {
        private List<HistogramChart.DataBean.DatevaluesBean> datevalues;

        public MyAxisValueFormatter(BarChart chart, List<HistogramChart.DataBean.DatevaluesBean> datevalues) {
            this.datevalues = datevalues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String s = "";
            try {
                // The float is cut to an int, so 2.0 gives item 2; any lookup that throws, such as
                // an index past the end, leaves the label empty.
                s = datevalues.get((int) value).getItemName();
            } catch (Exception e) {

            }
            return s;
        }
    }

    private static class XYMarkerView extends MarkerView {

        private TextView tvContent;
        private IAxisValueFormatter xAxisValueFormatter;
        private DecimalFormat format;

        public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
            super(context, R.layout.custom_marker_view);

            this.xAxisValueFormatter = xAxisValueFormatter;
            tvContent = (TextView) findViewById(R.id.tvContent);
            // The pattern always prints one decimal place with no required integer digit, so 12.34
            // shows as 12.3 and 0.5 as .5.
            format = new DecimalFormat("###.0");
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            // The x text comes from the same formatter as the axis, so the marker and the axis
            // show the same item name; null is passed as the axis because that formatter does not
            // use it.
            tvContent.setText("x: " + xAxisValueFormatter.getFormattedValue(e.getX(), null) + ", y: " + format.format(e.getY()));

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Shifting by minus half the width and minus the full height centres the marker
            // horizontally just above the touched point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }


}
