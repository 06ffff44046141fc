/*
 * Lets the user pick an optional date range, a company and one of that company's servers, then
 * fetches server response-time trend data and lists the returned items. The screen's choices
 * arrive as a parcelable extra named "screen", and the company picker is built from its top-level
 * list. Picking a company rebuilds the server picker from that company's nested list and clears
 * any earlier server. Picking a server sets both IDs sent in the request, and the Inquire button
 * validates the choices before posting to the line-chart endpoint with analysis type 6.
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

/**
 *服务器响应时间趋势
 */

public class ServerResponeTrendActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();
	private TopTitleView acSetTitle;
	private TextView tvStartDate, tvEndDate, tvCompany, tvServer;
	private Button btnInquire;
	private OptionsPickerView companyPickerView, serverPickerView;
	private ListView listView;
	private ServerResponseChartAdapter mAdapter;
	private ServerResponseScreen serverResponseScreen;
	private TimePickerView pvTime;
	/**
	 * Dates as "yyyy-MM-dd" strings, null until set by the time picker; leaving both unset sends
	 * no time filter.
	 */
	private String startTime, endTime;
	/**
	 * analysisType is sent unchanged with every query; -1 on either ID means "not chosen yet", and
	 * loadData stops with a toast while either is -1.
	 */
	private int analysisType = 6, companyID = -1, mainframeID = -1;

	@Override
	protected void initData(Bundle savedInstanceState) {
		serverResponseScreen = getIntent().getParcelableExtra("screen");
		initCompanyPicker();
	}

	/**
	 * The company list must already be loaded from the intent extra, since the picker and its
	 * listener both index into it.
	 */
	private void initCompanyPicker() {
		final ArrayList<ServerResponseScreen.DataBean.Result1BeanX> companyList =
				(ArrayList<ServerResponseScreen.DataBean.Result1BeanX>) serverResponseScreen.getData().getResult1();
		companyPickerView = new OptionsPickerView<>(this);
		companyPickerView.setPicker(companyList);
		companyPickerView.setCyclic(false);
		companyPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
				companyList.get(options1).getScreenID();
				String itemName = companyList.get(options1).getScreenName();
				tvCompany.setText(itemName);
				// Clearing the server text and mainframeID forces a new server choice, so a server
				// from the previously chosen company cannot be sent with the new company.
				tvServer.setText("");
				mainframeID = -1;
				initServerPicker(options1);
			}
		});
	}

	/**
	 * position is the company index from the company picker, and both pickers read the same
	 * result1 list, so the index selects the matching company's servers.
	 */
	private void initServerPicker(int position) {
		final List<ServerResponseScreen.DataBean.Result1BeanX> result1 = serverResponseScreen.getData().getResult1();
		final ArrayList<ServerResponseScreen.DataBean.Result1BeanX.Result1Bean> data = (ArrayList<ServerResponseScreen.DataBean.Result1BeanX.Result1Bean>) result1.get(position).getResult1();
		serverPickerView = new OptionsPickerView<>(this);
		serverPickerView.setPicker(data);
		serverPickerView.setCyclic(false);
		serverPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
				mainframeID = data.get(options1).getScreenID();
				// companyID comes from the chosen server's parent ID rather than from the company
				// picker, so it is set only once a server is picked.
				companyID = data.get(options1).getParentID();
				String itemName = data.get(options1).getScreenName();
				tvServer.setText(itemName);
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
			case R.id.tv_server:
				// serverPickerView stays null until a company has been picked, so the toast asks
				// for a company first.
				if (serverPickerView == null) {
					showToast("请先选择公司");
				} else {
					serverPickerView.show();
				}
				break;
		}
	}

	private void loadData() {
		LineChartReq req = new LineChartReq();
		req.setAnalysisType(analysisType);

		// Exactly one date set stops with a toast naming the missing one; both set go on to the
		// order check, and neither set skips the time filter.
		if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
			showToast("请输入结束时间");
			return;
		} else if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
			showToast("请输入开始时间");
			return;
		} else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
			// When DateUtils.compare returns false, the query stops with a toast saying the start
			// must be earlier than the end.
			if (!DateUtils.compare(startTime, endTime)) {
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
		// The request takes the server ID as a string, so 12 is sent as "12".
		req.setMainframeID("" + mainframeID);

		HttpApi.post(this, NetUrl.YUNWEI_URL + "/analysis/lineChart", req, new StringDialogCallback(this) {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				LogUtil.e(TAG, "s : " + s);
				ServerResponseChart serverResponseChart = JSON.parseObject(s, ServerResponseChart.class);
				List<ServerResponseChart.DataBean> data = serverResponseChart.getData();
				// On empty or null data the list is cleared.
				if (data == null || data.size() == 0) {
					showToast("暂无数据");
					listView.setAdapter(null);
				} else {
					// A fresh adapter is built for every successful reply, replacing the previous
					// list contents.
					mAdapter = new ServerResponseChartAdapter(ServerResponeTrendActivity.this, data);
					listView.setAdapter(mAdapter);
				}

			}
		});
	}

	/**
	 * dateFlag 0 stores the choice as startTime, and any other value stores it as endTime.
	 */
	private void initTimePicker(final int dateFlag, final TextView tvTime) {
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);//年月日
		//控制时间范围
		Calendar calendar = Calendar.getInstance();
		// Years run from five before the current year up to the current year, so in year Y the
		// wheel offers Y-5 through Y.
		pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR));
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		//时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// The same formatted string is shown in the TextView and stored, so loadData
				// validates exactly the text the user sees.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String dateString = formatter.format(date);
				tvTime.setText(dateString);
				if (dateFlag == 0) {
					startTime = dateString;
				} else {
					endTime = dateString;
				}
			}
		});
		pvTime.show();
	}

	/**
	 * Left empty because this screen's request handles its reply in its own StringDialogCallback.
	 */
	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

	}

	@Override
	protected void onFailure(int requestCode) {

	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_server_respone_trend);
	}
}
