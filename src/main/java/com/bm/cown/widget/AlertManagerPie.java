/*
 * A two-slice pie chart of transferred versus untransferred work orders, fed from an OverviewBean.
 * setPieStyle(bean) stores the bean, rebuilds the entries, labels and colours, and hands them to
 * the chart with an animation. Tapping a slice rewrites the marker text with that slice's label,
 * count and a percentage computed by the bean. The bean has to be set before the no-argument
 * setPieStyle runs, because that method reads the bean's fields.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.bean.OverviewBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class AlertManagerPie extends OverviewBasePie implements OnChartValueSelectedListener{

    private Context mContext;
    private StringBuffer mMarkInfo;
    private OverviewBean mOverviewBean;

    public AlertManagerPie(Context context) {
	super(context);
	mContext = context;
	mMarkInfo = new StringBuffer();
	setParties();
	getDescription().setEnabled(false);
    }

    public AlertManagerPie(Context context, AttributeSet attrs) {
	super(context, attrs);
	mContext = context;
	mMarkInfo = new StringBuffer();
	setParties();
	getDescription().setEnabled(false);
    }

    @Override
    public void setParties() {
	mParties = getResources().getStringArray(R.array.alert_manager_pie);
    }

    public void setPieStyle(OverviewBean overviewBean) {
	mOverviewBean = overviewBean;
	setPieStyle();
    }
    
    @Override
    public void setPieStyle() {
	setOnChartValueSelectedListener(this);
	if (null == mYValues) {
	    mYValues = new ArrayList<PieEntry>();
	}
	mYValues.clear();
	// Counts arrive as strings and are parsed as ints, so a null or non-numeric value throws here
	// after mYValues has already been cleared. Index 0 is transferred and 1 untransferred,
	// matching mParties and mColors.
	mYValues.add(new PieEntry((float)Integer.parseInt(mOverviewBean.transferredWO), mParties[0]));
	mYValues.add(new PieEntry((float)Integer.parseInt(mOverviewBean.unTransferredWO), mParties[1]));

	if (null == mRightValues) {
	    mRightValues = new ArrayList<String>();
	}

	mRightValues.clear();
	for (int i = 0; i < mParties.length; i++) {
	    mRightValues.add(mParties[i]);
	}

	PieDataSet dataSet = new PieDataSet(mYValues, "");

	if (null == mColors) {
	    mColors = new ArrayList<Integer>();
	}

	mColors.clear();

	mColors.add(getResources().getColor(R.color.pie_transfer_color));
	mColors.add(getResources().getColor(R.color.pie_un_transfer_color));

	dataSet.setColors(mColors);

	PieData data = new PieData(dataSet);
	data.setValueFormatter(new PercentFormatter());

	data.setValueTextSize(11f);
	data.setValueTextColor(Color.WHITE);

	data.setDrawValues(false);

	setData(data);

	// Clears any earlier selection so that an old marker does not stay over the new data.
	highlightValues(null);
	animateY(1000);
    }

    @Override
    public void updateMarkView(int index, Entry entry) {
	// The value is cut to an int for display, so 36.0 shows as 36; the percentage comes from the
	// bean, not from the chart.
	int val = (int)entry.getY();
	mMarkInfo.setLength(0);
	mMarkInfo.append(getResources().getString(R.string.alert_status_report_title) + "\n");
	mMarkInfo.append(mParties[index] + ":" + val + "(" + mOverviewBean.cPercentInAlert(entry.getY()) + ")");
	((TextView)mMarkView.getChildAt(0).findViewById(R.id.mark_View)).setText(mMarkInfo.toString());
    }

    @Override
    public void doUnitTest() {
	OverviewBean testBean = new OverviewBean();
	// With 36 and 64 the slices take 36% and 64% of the circle, since the base enables percent
	// values.
	testBean.transferredWO = "36";
	testBean.unTransferredWO = "64";
	testBean.setUpTotalValue();
	setPieStyle(testBean);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
	// The highlight's x is the slice index, which picks the label from mParties.
	updateMarkView((int)h.getX(), e);
    }

    @Override
    public void onNothingSelected() {
    }
    
}
