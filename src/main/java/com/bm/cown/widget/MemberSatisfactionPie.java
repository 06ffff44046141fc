/*
 * A three-slice pie chart of satisfied, general and unsatisfied member counts taken from a
 * MemberSatisfaction bean. setPieStyle(bean) stores the bean, rebuilds the entries, labels and
 * colours, and passes them to the chart with an animation. This class also registers itself as the
 * chart's selection listener.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bm.cown.R;
import com.bm.cown.bean.MemberSatisfaction;
import com.bm.cown.util.QLog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class MemberSatisfactionPie extends OverviewBasePie implements OnChartValueSelectedListener{

    private Context mContext;
    private StringBuffer mMarkInfo;
    private MemberSatisfaction mOverviewBean;

    public MemberSatisfactionPie(Context context) {
	super(context);
	mContext = context;
	mMarkInfo = new StringBuffer();
	setParties();
    }

    public MemberSatisfactionPie(Context context, AttributeSet attrs) {
	super(context, attrs);
	mContext = context;
	mMarkInfo = new StringBuffer();
	setParties();
    }

    @Override
    public void setParties() {
	// The logging reads indices 0 to 2, so the array resource needs at least three labels or this
	// throws.
	mParties = getResources().getStringArray(R.array.member_satisfaction_pie);
	QLog.i("Pie", "part : " + mParties[0]);
	QLog.i("Pie", "part : " + mParties[1]);
	QLog.i("Pie", "part : " + mParties[2]);
    }

    public void setPieStyle(MemberSatisfaction overviewBean) {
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
	// The int second argument becomes the entry's data object, not its label; the order 0, 1, 2
	// matches the colour order below.
	mYValues.add(new PieEntry((float) mOverviewBean.satisfied, 0));
	mYValues.add(new PieEntry((float) mOverviewBean.general, 1));
	mYValues.add(new PieEntry((float) mOverviewBean.notSatisfied, 2));

        if (null == mRightValues) {
            mRightValues = new ArrayList<String>();
        }

        // Labels are cleared and copied from mParties on each rebuild, so repeated calls do not
        // pile up entries.
        mRightValues.clear();
        for (int i = 0; i < mParties.length; i++) {
            mRightValues.add(mParties[i]);
        }

	PieDataSet dataSet = new PieDataSet(mYValues, "");

	if (null == mColors) {
	    mColors = new ArrayList<Integer>();
	}

	mColors.clear();

        mColors.add(getResources().getColor(R.color.pie_member_satisfied));
        mColors.add(getResources().getColor(R.color.pie_member_general));
        mColors.add(getResources().getColor(R.color.pie_member_notSatisfied));

	dataSet.setColors(mColors);

	PieData data = new PieData(dataSet);
	data.setValueFormatter(new PercentFormatter());

	data.setValueTextSize(11f);
	data.setValueTextColor(Color.WHITE);

	data.setDrawValues(false);

	setData(data);

	// Clearing highlights keeps an earlier selection from pointing at a slice whose data has
	// changed.
	highlightValues(null);
	animateY(1000);
    }

    @Override
    public void updateMarkView(int index, Entry entry) {
    }

    @Override
    public void doUnitTest() {
	MemberSatisfaction testBean = new MemberSatisfaction();
	// 53, 22 and 34 add up to 109, so the satisfied slice covers about 48.6%.
	testBean.satisfied = 53;
	testBean.general = 22;
	testBean.notSatisfied = 34;
	testBean.setUpTotalValue();
	setPieStyle(testBean);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
    
}
