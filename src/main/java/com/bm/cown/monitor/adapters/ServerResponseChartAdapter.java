/*
 * Turns a list of chart records into rows, each holding a title and a line chart with one line per
 * series. For every row, getView first resets the chart's look with initLineChart and then fills
 * it with setLineChartData. Because both run on every bind, a recycled chart keeps no settings or
 * data from its previous row. Each point is placed at x equal to its index, and x-axis labels are
 * read back from the first series' times at that index. Series colors cycle through three fixed
 * colors.
 */
package com.bm.cown.monitor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.monitor.ColorTemp;
import com.bm.cown.monitor.bean.ServerResponseChart;
import com.bm.cown.util.LogUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ServerResponseChartAdapter extends BaseAdapter {

	private List<ServerResponseChart.DataBean> mData;
	private Context mContext;
	/**
	 * Only the first three entries of ColorTemp.COLORS are used, and series past the third reuse
	 * them in order.
	 */
	private int[] mColors = {ColorTemp.COLORS[0], ColorTemp.COLORS[1], ColorTemp.COLORS[2]};

	public ServerResponseChartAdapter(Context context, List<ServerResponseChart.DataBean> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_server_response_chart_list, null);
			holder.tvChartName = (TextView) convertView.findViewById(R.id.tv_chart_name);
			holder.chart = (LineChart) convertView.findViewById(R.id.chart);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ServerResponseChart.DataBean dataBean = mData.get(position);
		holder.tvChartName.setText(dataBean.getShowQuotaName());
		List<ServerResponseChart.DataBean.DatevaluesBean> datevalues = dataBean.getDatevalues();

		// Order matters here: the chart is configured before data is set.
		initLineChart(holder.chart);
		setLineChartData(position, holder.chart, datevalues);
		return convertView;
	}

	/**
	 * Builds one LineDataSet per element of datevalues, installs a formatter that maps x indexes
	 * to times, and caps how many x-units show at once.
	 */
	private void setLineChartData(final int position, LineChart lineChart, final List<ServerResponseChart.DataBean.DatevaluesBean> datevalues) {
		ArrayList<ILineDataSet> dataSets = new ArrayList<>();

		for (int i = 0; i < datevalues.size(); i++) {
			ServerResponseChart.DataBean.DatevaluesBean datevaluesBean = datevalues.get(i);
			String showQuotaName = datevaluesBean.getShowQuotaName();
			List<ServerResponseChart.DataBean.DatevaluesBean.ItemvaluesBean> itemvalues
				= datevaluesBean.getItemvalues();
			ArrayList<Entry> values = new ArrayList<>();
			for (int j = 0; j < itemvalues.size(); j++) {
				// Values arrive as strings. A non-numeric string makes parseFloat throw
				// NumberFormatException out of getView.
				float value = Float.parseFloat(itemvalues.get(j).getItemValue());
				// The x value is the index j, not a time, so x = 2 is the third reading of this
				// series.
				values.add(new Entry(j, value));
			}

			LineDataSet set = new LineDataSet(values, showQuotaName);
			set.setLineWidth(2.5f);
			set.setCircleRadius(4f);
			// With three colors, series 0, 1, 2 and 3 get colors 0, 1, 2 and 0.
			int color = mColors[i % mColors.length];
			set.setColor(color);
			set.setCircleColor(color);
			set.setDrawFilled(true);
			set.setFillColor(color);
			dataSets.add(set);
		}

		LineData lineData = new LineData(dataSets);
		XAxis xAxis = lineChart.getXAxis();
		//间距为1
		xAxis.setGranularity(1);
		// The formatter captures datevalues, so labels come only from the first series' item
		// times. An index past its end, or an empty list, is caught and yields a blank label.
		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				String time = "";
				try {
					time = datevalues.get(0).getItemvalues().get((int) value).getItemTime();
					LogUtil.e("POSITION", position + "--" + value + "--" + time);
				} catch (Exception e) {
					time = "";
				}
				return time;
			}
		});
		lineChart.setData(lineData);
		// getEntryCount sums the points of all series. Two series of four points give 8, so the
		// window is capped at 6 x-units. One series of four gives 4, so the window spans 3 units,
		// x = 0 to 3.
		if (lineData.getEntryCount() > 6) {
			lineChart.setVisibleXRange(0, 6);
		} else {
			lineChart.setVisibleXRange(0, lineData.getEntryCount() - 1);
		}
		// Forces a redraw so the new data shows at once.
		lineChart.invalidate();
	}

	/**
	 * Sets the fixed look of a chart. It turns off the description and grid background, and
	 * enables touch and drag so the user can scroll past the visible window. The x-axis sits at
	 * the bottom without grid lines, the left y-axis starts at zero with five forced labels, and
	 * the right axis is disabled.
	 */
	private void initLineChart(LineChart lineChart) {
		lineChart.getDescription().setEnabled(false);
		lineChart.setDrawGridBackground(false);
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);

		XAxis xAxis = lineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);

		YAxis yAxis = lineChart.getAxisLeft();
		yAxis.setLabelCount(5, true);
		yAxis.setAxisMinimum(0f);

		YAxis rightYAxis = lineChart.getAxisRight();
		rightYAxis.setEnabled(false);
		rightYAxis.setLabelCount(5, true);
		rightYAxis.setDrawGridLines(false);
		rightYAxis.setAxisMinimum(0f);
	}


	/**
	 * Caches the title view and chart of one inflated row.
	 */
	static class ViewHolder {
		TextView tvChartName;
		LineChart chart;
	}
}
