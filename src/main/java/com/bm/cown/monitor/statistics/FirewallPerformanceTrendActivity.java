/*
 * Shows a list of performance trend rows for one server of one company, over an optional date
 * range. The filter data arrives as a Parcelable "screen" extra and feeds a company picker.
 * Choosing a company rebuilds the server picker from that company's children and clears any
 * earlier server choice. The date text views open a year-month-day picker that writes yyyy-MM-dd
 * strings into startTime or endTime. The query button checks these fields, posts a line-chart
 * request, and hands the returned rows to ServerResponseChartAdapter for the list view.
 */
package com.bm.cown.monitor.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.adapters.ServerResponseChartAdapter;
import com.bm.cown.monitor.bean.ServerResponseChart;
import com.bm.cown.monitor.bean.ServerResponseScreen;
import com.bm.cown.monitor.bean.request.LineChartReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.DateUtils;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.pickview.OptionsPickerView;
import com.bm.cown.widget.pickview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FirewallPerformanceTrendActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    private TopTitleView acSetTitle;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCompany;
    private TextView tvServer;
    private Button btnInquire;
    private ListView listView;
    private String startTime;
    private String endTime;

    /**
     * Fixed analysis type sent with every request from this screen. A value of -1 in companyID or
     * mainframeID means nothing has been chosen, and loadData stops on it.
     */
    private int analysisType = 7;
    private int companyID = -1;
    private int mainframeID = -1;
    private TimePickerView pvTime;

    /**
     * Filter tree read from the "screen" extra: result1 holds the companies, and each company
     * holds its own result1 list of servers.
     */
    private ServerResponseScreen serverResponseScreen;
    private OptionsPickerView companyPickerView;
    /**
     * Stays null until a company is picked, and onClick uses that to ask for a company first.
     */
    private OptionsPickerView serverPickerView;
    private ServerResponseChartAdapter mAdapter;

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
        // The intent must carry the "screen" extra, because initCompanyPicker reads the company
        // list from it straight away.
        serverResponseScreen = getIntent().getParcelableExtra("screen");
        initCompanyPicker();
    }

    private void initCompanyPicker() {
        // The cast requires getResult1 to return an ArrayList, not just any List.
        final ArrayList<ServerResponseScreen.DataBean.Result1BeanX> companyList = (ArrayList<ServerResponseScreen.DataBean.Result1BeanX>) serverResponseScreen.getData().getResult1();
        companyPickerView = new OptionsPickerView<>(this);
        companyPickerView.setPicker(companyList);
        companyPickerView.setCyclic(false);
        companyPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                companyList.get(options1).getScreenID();
                String screenName = companyList.get(options1).getScreenName();
                tvCompany.setText(screenName);
                // Changing company makes the old server invalid, so its text and mainframeID are
                // reset. companyID keeps its previous value until a server is picked, and the
                // mainframeID check in loadData blocks the query meanwhile.
                tvServer.setText("");
                mainframeID = -1;
                // A fresh server picker replaces the previous one, built from the chosen company's
                // index; for example, picking the third company uses result1.get(2).
                initServerPicker(options1);
            }
        });
    }

    private void initServerPicker(int position) {
        List<ServerResponseScreen.DataBean.Result1BeanX> result1 = serverResponseScreen.getData().getResult1();
        final ArrayList<ServerResponseScreen.DataBean.Result1BeanX.Result1Bean> data = (ArrayList<ServerResponseScreen.DataBean.Result1BeanX.Result1Bean>) result1.get(position).getResult1();
        serverPickerView = new OptionsPickerView<>(this);
        serverPickerView.setPicker(data);
        serverPickerView.setCyclic(false);
        serverPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
                // companyID is taken from the server's parent ID rather than from the company
                // picker, so both IDs sent come from the same server entry.
                mainframeID = data.get(options1).getScreenID();
                companyID = data.get(options1).getParentID();
                String screenName = data.get(options1).getScreenName();
                tvServer.setText(screenName);
            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvServer = (TextView) findViewById(R.id.tv_server);
        btnInquire = (Button) findViewById(R.id.btn_inquire);
        listView = (ListView) findViewById(R.id.listview);

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
        tvServer.setOnClickListener(this);

        btnInquire.setOnClickListener(this);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_firewall_performance_trend);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_date:
                // Flag 0 sends the picked date into startTime, and flag 1 sends it into endTime.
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
            case R.id.tv_server:
                if (serverPickerView == null) {
                    showToast("请先选择公司");
                    return;
                }
                serverPickerView.show();
                break;
        }
    }

    private void loadData() {
        LineChartReq req = new LineChartReq();
        req.setAnalysisType(analysisType);
        // Dates are optional only as a pair. If both are empty, no time range is sent. If exactly
        // one is empty, a toast is shown and the query stops. If both are set, DateUtils.compare
        // must return true before they are added.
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
            showToast("请选择公司名称");
            return;
        }
        req.setCompanyID(companyID);

        if (mainframeID == -1) {
            showToast("请选择服务器主机名");
            return;
        }
        // The request takes the host ID as text; for example, 12 becomes "12".
        req.setMainframeID("" + mainframeID);

        HttpApi.post(this, NetUrl.YUNWEI_URL + "/analysis/lineChart", req, new StringDialogCallback(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.e(TAG, "s : " + s);
                ServerResponseChart serverResponseChart = JSON.parseObject(s, ServerResponseChart.class);
                List<ServerResponseChart.DataBean> data = serverResponseChart.getData();
                // A null or empty list clears the previous rows and shows a toast.
                if (data != null && data.size() != 0) {
                    // Each successful query sets a new adapter rather than updating the old one.
                    mAdapter = new ServerResponseChartAdapter(FirewallPerformanceTrendActivity.this, data);
                    listView.setAdapter(mAdapter);
                } else {
                    showToast("暂无数据");
                    listView.setAdapter(null);
                }
            }
        });
    }

    /**
     * A new picker is built on every tap, so each one opens at today's date and not at the last
     * chosen value.
     */
    private void initTimePicker(final int dateFlag, final TextView tvTime) {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The year wheel runs from five years before the current year up to the current year; for
        // current year Y it offers Y-5 through Y.
        pvTime.setRange(year - 5, year);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The yyyy-MM-dd text is both shown and sent as the request time; for example, 2
                // March of year Y gives "Y-03-02".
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
