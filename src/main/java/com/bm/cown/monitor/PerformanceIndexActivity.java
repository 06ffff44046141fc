/*
 * Shows up to five line charts of performance indicators for one monitored item, each with a
 * picker that changes which indicator its chart plots. Intent extras give the item's type, ID and
 * a chart type; initData checks them, sets the icon and name, then reads a JSON asset of screen
 * options and picks one option list by type and chart type. initChartLayout reveals one panel per
 * option, and each picker setup shows its first sub item and requests that data at once, so every
 * revealed chart loads once at start. getData posts the chosen tag to the server and either clears
 * the numbered chart or passes the result to setLineChartData, which plots the values with dates
 * on the X axis.
 */
package com.bm.cown.monitor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.bean.IndexScreenOption;
import com.bm.cown.monitor.bean.PerformIndexChart;
import com.bm.cown.monitor.bean.request.PerformIndexReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * initData writes into views that initView looks up, so initView has to run before initData.
 */
public class PerformanceIndexActivity extends BaseActivity {

    /**
     * Log tag, the runtime simple class name, used by every log call in this activity.
     */
    private final String TAG = getClass().getSimpleName();

    private TopTitleView acSetTitle;
    private ImageView ivDeviceIcon;
    private TextView tvDeviceName;

    /**
     * Five identical panels follow, numbered 1 to 5 to match the chart number passed to getData
     * and setLineChartData: a container whose visibility initChartLayout sets, a label for the
     * option title, a clickable label showing the chosen sub item, and the chart itself.
     */
    private LinearLayout llChart1;
    private TextView tvIndexName1;
    private TextView tvIndex1;
    private LineChart chart1;
    private LinearLayout llChart2;
    private TextView tvIndexName2;
    private TextView tvIndex2;
    private LineChart chart2;
    private LinearLayout llChart3;
    private TextView tvIndexName3;
    private TextView tvIndex3;
    private LineChart chart3;
    private LinearLayout llChart4;
    private TextView tvIndexName4;
    private TextView tvIndex4;
    private LineChart chart4;
    private LinearLayout llChart5;
    private TextView tvIndexName5;
    private TextView tvIndex5;
    private LineChart chart5;


    /**
     * Display name from the intent, shown next to the device icon.
     */
    private String monitorTypeName;
    /**
     * -1 means the intent lacked the extra; initData shows a toast and loads nothing when this or
     * either of the next two is still -1. Values 1 to 7 choose the icon and the key used in
     * organizeData.
     */
    private int monitorType = -1;
    /**
     * Sent unchanged with every data request in getData.
     */
    private int monitorInfoID = -1;
    /**
     * Narrows the option list in organizeData: for type 1, 0 reads key "1" and any other value
     * reads "1-Linux"; for type 7, 0 keeps the first option, 1 the second, any other value all of
     * them.
     */
    private int chartType = -1;

    /**
     * One picker per panel, created in the matching initPickerView method only for panels that
     * initChartLayout fills; the others stay null.
     */
    private OptionsPickerView optionsPickerView1;
    private OptionsPickerView optionsPickerView2;
    private OptionsPickerView optionsPickerView3;
    private OptionsPickerView optionsPickerView4;
    private OptionsPickerView optionsPickerView5;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_performance_index);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title view reports clicks to this activity, where onClick hands them to
        // super.onClick before its own switch.
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);

        ivDeviceIcon = (ImageView) findViewById(R.id.iv_device_icon);
        tvDeviceName = (TextView) findViewById(R.id.tv_deviceName);

        llChart1 = (LinearLayout) findViewById(R.id.ll_chart1);
        tvIndexName1 = (TextView) findViewById(R.id.tv_index_name1);
        tvIndex1 = (TextView) findViewById(R.id.tv_index1);
        chart1 = (LineChart) findViewById(R.id.chart1);
        llChart2 = (LinearLayout) findViewById(R.id.ll_chart2);
        tvIndexName2 = (TextView) findViewById(R.id.tv_index_name2);
        tvIndex2 = (TextView) findViewById(R.id.tv_index2);
        chart2 = (LineChart) findViewById(R.id.chart2);
        llChart3 = (LinearLayout) findViewById(R.id.ll_chart3);
        tvIndexName3 = (TextView) findViewById(R.id.tv_index_name3);
        tvIndex3 = (TextView) findViewById(R.id.tv_index3);
        chart3 = (LineChart) findViewById(R.id.chart3);
        llChart4 = (LinearLayout) findViewById(R.id.ll_chart4);
        tvIndexName4 = (TextView) findViewById(R.id.tv_index_name4);
        tvIndex4 = (TextView) findViewById(R.id.tv_index4);
        chart4 = (LineChart) findViewById(R.id.chart4);
        llChart5 = (LinearLayout) findViewById(R.id.ll_chart5);
        tvIndexName5 = (TextView) findViewById(R.id.tv_index_name5);
        tvIndex5 = (TextView) findViewById(R.id.tv_index5);
        chart5 = (LineChart) findViewById(R.id.chart5);

        // Each index label opens its own panel's picker through onClick.
        tvIndex1.setOnClickListener(this);
        tvIndex2.setOnClickListener(this);
        tvIndex3.setOnClickListener(this);
        tvIndex4.setOnClickListener(this);
        tvIndex5.setOnClickListener(this);

        // All five charts are styled up front, including ones whose panel may stay hidden, so
        // setLineChartData only has to supply data, X labels and the viewport.
        initLineChart(chart1);
        initLineChart(chart2);
        initLineChart(chart3);
        initLineChart(chart4);
        initLineChart(chart5);

    }

    /**
     * 折线图初始化
     *
     * @param lineChart 折线图
     */
    private void initLineChart(LineChart lineChart) {

        // 获得图形的Description 对象
        lineChart.getDescription().setEnabled(false);
        // 隐藏背景的网格线
        lineChart.setDrawGridBackground(false);
        // 触摸有反应
        lineChart.setTouchEnabled(true);
        // 设置可拖拽
        lineChart.setDragEnabled(true);

        // 获取X轴
        XAxis xAxis = lineChart.getXAxis();
        // 设置X轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 隐藏X轴背景的垂直网格线
        xAxis.setDrawGridLines(false);
        // 设置显示X轴
        xAxis.setDrawAxisLine(true);

        // Five left-axis labels, not forced to be exactly five; with the minimum fixed at 0 the
        // axis always starts from zero, however high the values are.
        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.setLabelCount(5, false);
        // y轴的最小值为0
        leftYAxis.setAxisMinimum(0f);
        //设置右侧Y轴
        YAxis rightYAxis = lineChart.getAxisRight();
        // The right axis is turned off; the settings after this only mirror the left axis.
        rightYAxis.setEnabled(false);
        rightYAxis.setLabelCount(5, false);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setAxisMinimum(0f);

        // Text shown while a chart has no data; getData sets the same text and color again before
        // clearing a chart whose query came back empty.
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(Color.parseColor("#747474"));

    }

    /**
     * Left empty: the requests in this activity are answered by the callback built inside getData.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each int extra below falls back to -1 when absent, which is the value the check after
        // the log line tests.
        Intent intent = getIntent();
        monitorTypeName = intent.getStringExtra("monitorTypeName");
        monitorType = intent.getIntExtra("monitorType", -1);
        monitorInfoID = intent.getIntExtra("monitorInfoID", -1);
        chartType = intent.getIntExtra("chartType", -1);
        LogUtil.e(TAG, "monitorTypeName : " + monitorTypeName + " monitorType : " + monitorType + " monitorInfoID : " + monitorInfoID + " chartType : " + chartType);


        // Any one of type, item ID or chart type missing stops here with a toast; no icon is set,
        // no panel is revealed and no request is sent.
        if (monitorType == -1 || monitorInfoID == -1 || chartType == -1) {
            showToast("数据不全，无法查看指标");
        } else {
            // Types 1 to 7 each have an icon; any other value leaves the icon as laid out.
            switch (monitorType) {
                case 1:// 服务器
                    ivDeviceIcon.setImageResource(R.mipmap.icon_server);
                    break;
                case 2:// 网络设备
                    ivDeviceIcon.setImageResource(R.mipmap.icon_network);
                    break;
                case 3:// 安全设备
                    ivDeviceIcon.setImageResource(R.mipmap.icon_safe);
                    break;
                case 4:// 链路
                    ivDeviceIcon.setImageResource(R.mipmap.icon_link);
                    break;
                case 5:// 中间件
                    ivDeviceIcon.setImageResource(R.mipmap.icon_middleware);
                    break;
                case 6:// VPN
                    ivDeviceIcon.setImageResource(R.mipmap.icon_vpn);
                    break;
                case 7:// WIFI
                    ivDeviceIcon.setImageResource(R.mipmap.icon_wifi);
                    break;
            }
            tvDeviceName.setText(monitorTypeName);

            // Runs on this thread: reading the asset leads straight into building the panels and
            // firing the first request for each.
            readScreenOptions();
        }
    }

    /**
     * 读取筛选条件
     */
    private void readScreenOptions() {
        // Any exception while opening, reading or parsing the asset, or while organizeData and the
        // methods it calls build the panels, is caught and only printed.
        String result;
        InputStream is = null;
        try {
            is = getAssets().open("screen_options.txt");
            result = readTextFromSDcard(is);
            JSONObject jsonObject = JSONObject.parseObject(result);
            organizeData(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the asset stream is released whether parsing worked or not; a
            // failing close is only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void organizeData(JSONObject jsonObject) {
        // The key read from the parsed object is the type number as a string, except type 1 with a
        // chart type other than 0, which reads "1-Linux"; each value is a JSON array parsed into
        // IndexScreenOption objects.
        List<IndexScreenOption> indexScreenOptions = null;
        if (monitorType == 1) {
            if (chartType == 0) {
                String windows = jsonObject.getString("1");
                LogUtil.e(TAG, "windows : " + windows);
                indexScreenOptions = JSON.parseArray(windows, IndexScreenOption.class);
            } else {
                String linux = jsonObject.getString("1-Linux");
                LogUtil.e(TAG, "linux : " + linux);
                indexScreenOptions = JSON.parseArray(linux, IndexScreenOption.class);
            }
        } else if (monitorType == 7) {// WIFI
            String wifiJson = jsonObject.getString("7");
            LogUtil.e(TAG, "wifiJson : " + wifiJson);
            // For type 7 the whole array is parsed first and then narrowed by chart type into a
            // new list; an array too short for the chosen index throws, and readScreenOptions
            // catches it.
            List<IndexScreenOption> parseArray = JSON.parseArray(wifiJson, IndexScreenOption.class);
            indexScreenOptions = new ArrayList<>();
            if (chartType == 0) {
                indexScreenOptions.add(parseArray.get(0));
            } else if (chartType == 1) {
                indexScreenOptions.add(parseArray.get(1));
            } else {
                indexScreenOptions.addAll(parseArray);
            }
        } else if (monitorType == 2) {// 网络设备
            String networkJson = jsonObject.getString("2");
            LogUtil.e(TAG, "networkJson : " + networkJson);
            indexScreenOptions = JSON.parseArray(networkJson, IndexScreenOption.class);

        } else if (monitorType == 3) {// 安全设备
            String safeJson = jsonObject.getString("3");
            LogUtil.e(TAG, "safeJson : " + safeJson);
            indexScreenOptions = JSON.parseArray(safeJson, IndexScreenOption.class);

        } else if (monitorType == 4) {// 链路
            String linkJson = jsonObject.getString("4");
            LogUtil.e(TAG, "linkJson : " + linkJson);
            indexScreenOptions = JSON.parseArray(linkJson, IndexScreenOption.class);

        } else if (monitorType == 5) {// 中间件
            String midJson = jsonObject.getString("5");
            LogUtil.e(TAG, "midJson : " + midJson);
            indexScreenOptions = JSON.parseArray(midJson, IndexScreenOption.class);

        } else if (monitorType == 6) {// VPN
            String vpnJson = jsonObject.getString("6");
            LogUtil.e(TAG, "vpnJson : " + vpnJson);
            indexScreenOptions = JSON.parseArray(vpnJson, IndexScreenOption.class);

        }
        for (IndexScreenOption o : indexScreenOptions) {
            LogUtil.e(TAG, "option : " + o.toString());
        }
        // The size of this list decides how many panels appear.
        initChartLayout(indexScreenOptions);
    }

    /**
     * 根据筛选条件设置图表数量
     *
     * @param indexScreenOptions 筛选条件数组
     */
    private void initChartLayout(List<IndexScreenOption> indexScreenOptions) {
        // Each case reveals panels 1 through N and fills them in list order, so list index k
        // always goes to panel k+1; with 3 options panels 1 to 3 are filled and panels 4 and 5 are
        // left as laid out. A size of 0 or above 5 matches no case, so no panel is revealed and no
        // picker is built.
        switch (indexScreenOptions.size()) {
            case 1:
                llChart1.setVisibility(View.VISIBLE);
                tvIndexName1.setText(indexScreenOptions.get(0).getTitle());
                initPickerView1(indexScreenOptions.get(0).getSubItems());
                break;
            case 2:
                llChart1.setVisibility(View.VISIBLE);
                llChart2.setVisibility(View.VISIBLE);
                tvIndexName1.setText(indexScreenOptions.get(0).getTitle());
                initPickerView1(indexScreenOptions.get(0).getSubItems());

                tvIndexName2.setText(indexScreenOptions.get(1).getTitle());
                initPickerView2(indexScreenOptions.get(1).getSubItems());
                break;
           case 3:
                llChart1.setVisibility(View.VISIBLE);
                llChart2.setVisibility(View.VISIBLE);
                llChart3.setVisibility(View.VISIBLE);
                tvIndexName1.setText(indexScreenOptions.get(0).getTitle());
                initPickerView1(indexScreenOptions.get(0).getSubItems());

                tvIndexName2.setText(indexScreenOptions.get(1).getTitle());
                initPickerView2(indexScreenOptions.get(1).getSubItems());

                tvIndexName3.setText(indexScreenOptions.get(2).getTitle());
                initPickerView3(indexScreenOptions.get(2).getSubItems());
                break;
            case 4:
                llChart1.setVisibility(View.VISIBLE);
                llChart2.setVisibility(View.VISIBLE);
                llChart3.setVisibility(View.VISIBLE);
                llChart4.setVisibility(View.VISIBLE);
                tvIndexName1.setText(indexScreenOptions.get(0).getTitle());
                initPickerView1(indexScreenOptions.get(0).getSubItems());

                tvIndexName2.setText(indexScreenOptions.get(1).getTitle());
                initPickerView2(indexScreenOptions.get(1).getSubItems());

                tvIndexName3.setText(indexScreenOptions.get(2).getTitle());
                initPickerView3(indexScreenOptions.get(2).getSubItems());

                tvIndexName4.setText(indexScreenOptions.get(3).getTitle());
                initPickerView4(indexScreenOptions.get(3).getSubItems());
                break;
            case 5:
                llChart1.setVisibility(View.VISIBLE);
                llChart2.setVisibility(View.VISIBLE);
                llChart3.setVisibility(View.VISIBLE);
                llChart4.setVisibility(View.VISIBLE);
                llChart5.setVisibility(View.VISIBLE);
                tvIndexName1.setText(indexScreenOptions.get(0).getTitle());
                initPickerView1(indexScreenOptions.get(0).getSubItems());

                tvIndexName2.setText(indexScreenOptions.get(1).getTitle());
                initPickerView2(indexScreenOptions.get(1).getSubItems());

                tvIndexName3.setText(indexScreenOptions.get(2).getTitle());
                initPickerView3(indexScreenOptions.get(2).getSubItems());

                tvIndexName4.setText(indexScreenOptions.get(3).getTitle());
                initPickerView4(indexScreenOptions.get(3).getSubItems());

                tvIndexName5.setText(indexScreenOptions.get(4).getTitle());
                initPickerView5(indexScreenOptions.get(4).getSubItems());

                break;
        }
    }


    /**
     * 初始化第一个选择器
     */
    private void initPickerView1(final List<IndexScreenOption.SubItemsBean> subItems) {
        // Builds panel 1's picker from the option's sub items; the listener captures the same
        // list, so the index the picker reports maps straight into it. initPickerView2 to 5 follow
        // the same steps for their own label and chart number.
        optionsPickerView1 = new OptionsPickerView(this);
        // The raw cast needs the list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        optionsPickerView1.setPicker((ArrayList) subItems);
        // Non-cyclic, so the wheel stops at both ends instead of wrapping around.
        optionsPickerView1.setCyclic(false);
        // 监听确定选择按钮
        optionsPickerView1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // options1 is the chosen index in subItems; that item's subtitle goes to the label
                // and its tag is queried as the chart ID for chart 1.
                String screenName = subItems.get(options1).getSubTitle();
                tvIndex1.setText(screenName);
                getData(1, subItems.get(options1).getTag());
            }
        });
        // 默认选中第一项
        tvIndex1.setText(subItems.get(0).getSubTitle());
        // Loads the first sub item's data at once, so chart 1 fills before the user picks
        // anything; an empty sub item list already throws IndexOutOfBoundsException on the line
        // above.
        getData(1, subItems.get(0).getTag());
    }

    /**
     * 初始化第二个选择器
     */
    private void initPickerView2(final List<IndexScreenOption.SubItemsBean> subItems) {
        optionsPickerView2 = new OptionsPickerView(this);
        optionsPickerView2.setPicker((ArrayList) subItems);
        optionsPickerView2.setCyclic(false);
        // 监听确定选择按钮
        optionsPickerView2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                String screenName = subItems.get(options1).getSubTitle();
                tvIndex2.setText(screenName);
                // Same as panel 1, but the result is drawn on chart 2.
                getData(2, subItems.get(options1).getTag());
            }
        });
        // 默认选中第一项
        tvIndex2.setText(subItems.get(0).getSubTitle());
        // Initial load for chart 2, as for chart 1.
        getData(2, subItems.get(0).getTag());
    }

    /**
     * 初始化第三个选择器
     */
    private void initPickerView3(final List<IndexScreenOption.SubItemsBean> subItems) {
        optionsPickerView3 = new OptionsPickerView(this);
        optionsPickerView3.setPicker((ArrayList) subItems);
        optionsPickerView3.setCyclic(false);
        // 监听确定选择按钮
        optionsPickerView3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                String screenName = subItems.get(options1).getSubTitle();
                tvIndex3.setText(screenName);
                getData(3, subItems.get(options1).getTag());
            }
        });
        // 默认选中第一项
        tvIndex3.setText(subItems.get(0).getSubTitle());
        getData(3, subItems.get(0).getTag());
    }

    /**
     * 初始化第四个选择器
     */
    private void initPickerView4(final List<IndexScreenOption.SubItemsBean> subItems) {
        optionsPickerView4 = new OptionsPickerView(this);
        optionsPickerView4.setPicker((ArrayList) subItems);
        optionsPickerView4.setCyclic(false);
        // 监听确定选择按钮
        optionsPickerView4.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                String screenName = subItems.get(options1).getSubTitle();
                tvIndex4.setText(screenName);
                getData(4, subItems.get(options1).getTag());
            }
        });

        // 默认选中第一项
        tvIndex4.setText(subItems.get(0).getSubTitle());
        getData(4, subItems.get(0).getTag());
    }

    /**
     * 初始化第五个选择器
     */
    private void initPickerView5(final List<IndexScreenOption.SubItemsBean> subItems) {
        optionsPickerView5 = new OptionsPickerView(this);
        optionsPickerView5.setPicker((ArrayList) subItems);
        optionsPickerView5.setCyclic(false);
        // 监听确定选择按钮
        optionsPickerView5.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                String screenName = subItems.get(options1).getSubTitle();
                tvIndex5.setText(screenName);
                getData(5, subItems.get(options1).getTag());
            }
        });

        // 默认选中第一项
        tvIndex5.setText(subItems.get(0).getSubTitle());
        getData(5, subItems.get(0).getTag());
    }

    /**
     * 根据条件查询数据
     *
     * @param i   第几个图表
     * @param tag 查询条件
     */
    private void getData(final int i, String tag) {
        LogUtil.e(TAG, "select i : " + i + " , tag : " + tag);
        // Each request combines the monitor type and item ID from the intent with the tag as the
        // chart ID; i is final so the response is drawn on the chart that asked for it.
        PerformIndexReq req = new PerformIndexReq();
        req.setMonitorType(monitorType);
        req.setMonitorChartID(tag);
        req.setMonitorInfoID(monitorInfoID);

        // Posts to the performanceInfo path under NetUrl.YUNWEI_URL; the callback overrides only
        // onSuccess, so nothing in this method reacts to a failed request.
        HttpApi.post(this, NetUrl.YUNWEI_URL + "/monitor/performanceInfo", req, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "s : " + s);
                PerformIndexChart performIndexChart = JSON.parseObject(s, PerformIndexChart.class);
                // A null or empty data list takes the no-data branch for chart i; anything else
                // goes to setLineChartData for the same chart.
                if (performIndexChart.getData().getDataList() == null || performIndexChart.getData().getDataList().size() == 0) {
                    showToast(performIndexChart.getData().getPerformanceName()+"，暂无数据");
                    // Data already on the chart from an earlier selection is cleared, so the
                    // no-data text is shown along with the toast.
                    switch (i) {
                        case 1:
                            chart1.setNoDataText("暂无数据");
                            chart1.setNoDataTextColor(Color.parseColor("#747474"));
                            chart1.clear();
                            break;
                        case 2:
                            chart2.setNoDataText("暂无数据");
                            chart2.setNoDataTextColor(Color.parseColor("#747474"));
                            chart2.clear();
                            break;
                        case 3:
                            chart3.setNoDataText("暂无数据");
                            chart3.setNoDataTextColor(Color.parseColor("#747474"));
                            chart3.clear();
                            break;
                        case 4:
                            chart4.setNoDataText("暂无数据");
                            chart4.setNoDataTextColor(Color.parseColor("#747474"));
                            chart4.clear();
                            break;
                        case 5:
                            chart5.setNoDataText("暂无数据");
                            chart5.setNoDataTextColor(Color.parseColor("#747474"));
                            chart5.clear();
                            break;
                    }
                } else {
                    setLineChartData(i, performIndexChart.getData());
                }
            }
        });
    }

    /**
     * Three colors from ColorTemp.COLORS, chosen by chart number modulo 3: chart 1 uses index 1,
     * chart 2 index 2, chart 3 index 0, chart 4 index 1 and chart 5 index 2, so charts 1 and 4,
     * and 2 and 5, share a color.
     */
    private int[] mColors = new int[]{ColorTemp.COLORS[0], ColorTemp.COLORS[1], ColorTemp.COLORS[2]};


    /**
     * 为折线图设置数据
     *
     * @param i          第几个图表
     * @param dataBeans  查询到的数据
     */
    private void setLineChartData(int i, PerformIndexChart.DataBean dataBeans) {
        // Maps the chart number to its view; getData only passes 1 to 5, the range every case
        // covers.
        LineChart lineChart = null;
        switch (i) {
            case 1:
                lineChart = chart1;
                break;
            case 2:
                lineChart = chart2;
                break;
            case 3:
                lineChart = chart3;
                break;
            case 4:
                lineChart = chart4;
                break;
            case 5:
                lineChart = chart5;
                break;
        }

        String name = dataBeans.getPerformanceName();
        final List<PerformIndexChart.DataBean.DataListBean> dataList = dataBeans.getDataList();
        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // X is each entry's position in the list, not its date; Y is the string value parsed as a
        // float, so string values "3.5" and "4" become entries (0, 3.5) and (1, 4), and a
        // non-numeric value throws NumberFormatException.
        ArrayList<Entry> lineValue = new ArrayList<>();
        for (int j = 0; j < dataList.size(); j++) {
            float v = Float.parseFloat(dataList.get(j).getStringValue());
            lineValue.add(new Entry(j, v));
        }
        // A single data set per chart, labelled with the performance name from the response.
        LineDataSet set = new LineDataSet(lineValue, name);
        set.setLineWidth(2.5f);
        set.setCircleRadius(4f);
        int color = mColors[i % mColors.length];
        // Line, points and the filled area under the line all use the color picked above.
        set.setColor(color);
        set.setCircleColor(color);
        set.setDrawFilled(true);
        set.setFillColor(color);
        sets.add(set);

        LineData lineData = new LineData(sets);

        final XAxis xAxis = lineChart.getXAxis();
        // Granularity 1 keeps X labels on whole numbers, so each label value is a valid index into
        // dataList.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The formatter turns the label's X value back into an index and shows that
                // entry's date; an index outside the list is caught and shown as an empty label.
                String s = "";
                try {
                    s = dataList.get((int) value).getDate();
                } catch (Exception e) {
                }
                return s;
            }
        });

        // 把准备好的数据设置到图表上
        lineChart.setData(lineData);
        // More than 7 points limits the visible X span to 6, so about 7 points show and the rest
        // are dragged into view; with fewer points the span is count minus 1, so 4 points give a
        // span of 3 and all fit.
        if (lineData.getEntryCount() > 6) {
            lineChart.setVisibleXRange(0, 6);
        } else {
            lineChart.setVisibleXRange(0, lineData.getEntryCount() - 1);
        }
        // Moves the view to X equal to the list size, one past the last index, which puts the
        // newest entries in view.
        lineChart.moveViewToX(dataBeans.getDataList().size());
        // Redraws the chart with the new data, labels and viewport.
        lineChart.invalidate();
    }




    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then opens the picker of the tapped
        // panel, and those pickers exist only for panels initChartLayout filled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_index1:
                optionsPickerView1.show();
                break;
            case R.id.tv_index2:
                optionsPickerView2.show();
                break;
            case R.id.tv_index3:
                optionsPickerView3.show();
                break;
            case R.id.tv_index4:
                optionsPickerView4.show();
                break;
            case R.id.tv_index5:
                optionsPickerView5.show();
                break;
        }
    }

    /**
     * Reads the whole stream into one string, adding back the newline that readLine strips from
     * each line; an empty stream gives an empty string. The reader uses the platform default
     * charset and is not closed here, because readScreenOptions closes the underlying stream.
     */
    private String readTextFromSDcard(InputStream is) throws Exception {

        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");

        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }

        return buffer.toString();
    }
}
