/*
 * Shows work-order statistics for a team as two pie charts. The inner chart has one slice per
 * top-level item, and the outer chart has one slice per nested child of every item. The team list
 * arrives as a parcelable extra named "screen", and the team picker is built only when that list
 * is present and non-empty. Both charts are styled once in initView. Each Inquire tap posts the
 * current groupId with analysis type 5, then either fills both charts from the same reply list or
 * clears them.
 */
package com.bm.cown.monitor.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.monitor.ColorTemp;
import com.bm.cown.monitor.bean.DoublePie;
import com.bm.cown.monitor.bean.WorkOrderScreen;
import com.bm.cown.monitor.bean.request.WorkOrderDoublePieReq;
import com.bm.cown.net.HttpApi;
import com.bm.cown.net.StringDialogCallback;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.TopTitleView;
import com.bm.cown.widget.pickview.OptionsPickerView;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 工单
 */

public class WorkOrderActivity extends BaseActivity {
	private final String TAG = getClass().getSimpleName();
	private TopTitleView topTitleView;
	private TextView tvTeam;
	private Button btnInquire;
	/**
	 * Starts at 1, so Inquire sends team 1 before any team is picked; picking a team overwrites it
	 * with that team's screen ID.
	 */
	private int groupId = 1;
	private PieChart innerPie;
	private PieChart outterPie;
	private OptionsPickerView teamPickerView;
	private WorkOrderScreen workOrderScreen;

	@Override
	protected void initData(Bundle savedInstanceState) {
		workOrderScreen = getIntent().getParcelableExtra("screen");
		// Each level of the extra is checked, so a missing or empty team list shows an error toast
		// and leaves teamPickerView null.
		if (workOrderScreen == null || workOrderScreen.getData() == null
				|| workOrderScreen.getData().getResult1() == null || workOrderScreen.getData().getResult1().size() == 0) {
			showToast("数据错误！");
		} else {
			initTeamPicker();
		}

	}

	private void initTeamPicker() {
		final ArrayList<WorkOrderScreen.DataBean.Result1Bean> list =
				(ArrayList<WorkOrderScreen.DataBean.Result1Bean>) workOrderScreen.getData().getResult1();
		teamPickerView = new OptionsPickerView<>(this);
		teamPickerView.setPicker(list);
		teamPickerView.setCyclic(false);
		teamPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				LogUtil.e(TAG, "initCompanyPicker options1 :: " + options1);
				list.get(options1).getScreenID();
				String itemName = list.get(options1).getScreenName();
				tvTeam.setText(itemName);
				groupId = list.get(options1).getScreenID();
			}
		});
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		topTitleView = (TopTitleView) findViewById(R.id.ac_set_title);
		topTitleView.setOnTitleClickListener(this);
		tvTeam = (TextView) findViewById(R.id.tv_team);
		btnInquire = (Button) findViewById(R.id.btn_inquire);
		innerPie = (PieChart) findViewById(R.id.innerPie);
		outterPie = (PieChart) findViewById(R.id.outterPie);
		tvTeam.setOnClickListener(this);
		btnInquire.setOnClickListener(this);
		// The inner chart's empty message is blank, so only the outer chart shows "no data", in
		// dark gray.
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

		// This later call sets the offsets that take effect: 20 left and right, 0 top and bottom.
		outterPie.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

		// The hole is transparent, so whatever lies behind the outer chart shows through its
		// middle 58% radius.
		outterPie.setDrawHoleEnabled(true);
		outterPie.setHoleColor(Color.TRANSPARENT);
		outterPie.setTransparentCircleColor(Color.WHITE);
		outterPie.setTransparentCircleAlpha(110);
		outterPie.setHoleRadius(58f);
		outterPie.setTransparentCircleRadius(61f);
		outterPie.setDrawCenterText(false);
		outterPie.setRotationAngle(0);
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
		Legend l = outterPie.getLegend();
		// The outer legend sits at the top left and the inner one at the top right, so the two
		// legends do not overlap.
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		l.setOrientation(Legend.LegendOrientation.VERTICAL);
		l.setDrawInside(false);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);

		outterPie.setEntryLabelColor(Color.WHITE);
		outterPie.setEntryLabelTextSize(12f);
	}

	private void initInnerPie() {
		innerPie.setUsePercentValues(true);
		innerPie.getDescription().setEnabled(false);
		innerPie.setExtraOffsets(5, 10, 5, 5);
		innerPie.setDragDecelerationFrictionCoef(0.95f);


		// The inner pie is a full disc, so its hole settings below have no visible effect.
		innerPie.setDrawHoleEnabled(false);
		innerPie.setHoleColor(Color.WHITE);
		innerPie.setTransparentCircleColor(Color.WHITE);
		innerPie.setTransparentCircleAlpha(110);
		innerPie.setHoleRadius(58f);
		innerPie.setTransparentCircleRadius(61f);
		innerPie.setDrawCenterText(true);
		innerPie.setRotationAngle(0);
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
			case R.id.btn_inquire:
				loadData(groupId);
				break;
			case R.id.tv_team:
				// the picker is not built when the screen data was invalid
				if (teamPickerView != null) {
					teamPickerView.show();
				}
				break;
		}
	}

	private void loadData(int groupId) {
		WorkOrderDoublePieReq req = new WorkOrderDoublePieReq();
		// A groupId of -1 is rejected before the request is built.
		if (groupId == -1) {
			showToast("请选择团队名称");
			return;
		}
		req.setGroupId(groupId);
		req.setAnalysisType(5);

		HttpApi.post(this, NetUrl.YUNWEI_URL + "/analysis/doublePieChart", req, new StringDialogCallback(this) {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				LogUtil.e(TAG, "ss : " + s);
				DoublePie doublePie = JSON.parseObject(s, DoublePie.class);
				// getData() is dereferenced directly, so the reply must carry a data object even
				// when it has no items.
				List<DoublePie.DataBean.InPieChartBean> inPieChart = doublePie.getData().getInPieChart();
				// Both charts are cleared and their empty messages set again, so stale slices from
				// an earlier query do not stay on screen.
				if (inPieChart == null || inPieChart.size() == 0) {
					showToast("暂无数据！");
					innerPie.clear();
					innerPie.setNoDataText("");
					outterPie.clear();
					outterPie.setNoDataText("暂无数据");
					outterPie.setNoDataTextColor(Color.parseColor("#444444"));
				} else {
					// Both charts are built from the same list, inner first, so every outer slice
					// belongs to one inner slice.
					setInnerPieDataSet(inPieChart);
					setOutterPieDataSet(inPieChart);
				}
			}
		});
	}

	private void setOutterPieDataSet(List<DoublePie.DataBean.InPieChartBean> inPieChart) {
		// The children are flattened in parent order, so the outer slices follow the inner slices
		// around the circle. For example, inner A with children a1 and a2, then B with b1, gives
		// outer slices a1, a2, b1.
		List<DoublePie.DataBean.InPieChartBean.OutPieChartBean> dataList = new ArrayList<>();
		for (int i = 0; i < inPieChart.size(); i++) {
			DoublePie.DataBean.InPieChartBean inPieChartBean = inPieChart.get(i);
			List<DoublePie.DataBean.InPieChartBean.OutPieChartBean> outPieChart = inPieChartBean.getOutPieChart();
			dataList.addAll(outPieChart);
		}


		ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

		for (DoublePie.DataBean.InPieChartBean.OutPieChartBean d : dataList) {
			entries.add(new PieEntry(d.getItemValue(), d.getItemName()));
		}

		PieDataSet dataSet = new PieDataSet(entries, "");

		dataSet.setSliceSpace(3f);
		dataSet.setIconsOffset(new MPPointF(0, 40));
		dataSet.setSelectionShift(5f);

		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// The dataset picks a slice's color by its index modulo the list size. With four base
		// colors, the list built here has 5×4+1 = 21 entries. Slices 0 to 19 cycle through the
		// four colors, slice 20 takes COLORS[0], and slice 21 wraps to the start of the list.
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
		dataSet.setValueLinePart1OffsetPercentage(80.f);
		dataSet.setValueLinePart1Length(0.2f);
		dataSet.setValueLinePart2Length(0.4f);
		// Values sit outside the slices on two-part leader lines. The first part starts at 80% of
		// the radius, with lengths 0.2 and 0.4.
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

		PieData data = new PieData(dataSet);
		// With percent values turned on in initOutterPie, each label shows the slice's share of
		// the outer total. For example, values 1 and 3 show 25% and 75%.
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		// The value text is black because it is drawn outside the slices, while the inner chart
		// draws white text on its colored slices.
		data.setValueTextColor(Color.BLACK);

		outterPie.setData(data);

		// undo all highlights
		outterPie.highlightValues(null);

		// The chart is redrawn so the new data and cleared highlights appear at once.
		outterPie.invalidate();
	}

	private void setInnerPieDataSet(List<DoublePie.DataBean.InPieChartBean> inPieChart) {
		ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
		for (DoublePie.DataBean.InPieChartBean data : inPieChart) {
			entries.add(new PieEntry(data.getItemValue(), data.getItemName()));
		}

		PieDataSet dataSet = new PieDataSet(entries, "");

		dataSet.setSliceSpace(3f);
		dataSet.setIconsOffset(new MPPointF(0, 40));
		dataSet.setSelectionShift(5f);

		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Inner slices take colors in order from the library's five templates and then holo blue,
		// so slice k gets the k-th color in that combined list.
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
		data.setValueTextColor(Color.WHITE);

		innerPie.setData(data);

		// undo all highlights
		innerPie.highlightValues(null);

		innerPie.invalidate();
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
		setContentView(R.layout.activity_work_order);
	}
}
