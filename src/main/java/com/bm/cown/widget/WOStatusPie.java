/*
 * Draws a pie of four status counts held in an OverviewBean and shows a text mark for a picked
 * slice. setPieStyle(bean) stores the bean, then rebuilds entries, legend names and colours in one
 * fixed order, so index i in mParties, mYValues and mColors refers to the same status. A selection
 * runs onValueSelected into updateMarkView, which reads the bean again for the percentage text.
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

/**
 * 工单状态饼图
 */
public class WOStatusPie extends OverviewBasePie implements OnChartValueSelectedListener {

    private OverviewBean mOverviewBean;
    private StringBuffer mMarkInfo;
    private Context mContext;

    public WOStatusPie(Context context) {
        super(context);
        mContext = context;
        mMarkInfo = new StringBuffer();
        setParties();
        getDescription().setEnabled(false);
    }

    public WOStatusPie(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mMarkInfo = new StringBuffer();
        setParties();
        getDescription().setEnabled(false);
    }

    @Override
    public void setParties() {
        // Slice names come from a string array resource; setPieStyle and updateMarkView index it
        // from 0 to 3, so the array needs at least four entries.
        mParties = getResources().getStringArray(R.array.wo_status_pie);
    }

    public void setPieStyle(OverviewBean overviewBean) {
        this.mOverviewBean = overviewBean;
        setPieStyle();
    }

    @Override
    public void setPieStyle() {
        setOnChartValueSelectedListener(this);
        if (mYValues == null) {
            mYValues = new ArrayList<>();
        }
        mYValues.clear();
        // Counts are strings parsed here, so a non-numeric one throws NumberFormatException; these
        // four adds must keep the same order as the colours below.
        mYValues.add(new PieEntry(Integer.parseInt(mOverviewBean.stopped), mParties[0]));
        mYValues.add(new PieEntry(Integer.parseInt(mOverviewBean.finished), mParties[1]));
        mYValues.add(new PieEntry(Integer.parseInt(mOverviewBean.doing), mParties[2]));
        mYValues.add(new PieEntry(Integer.parseInt(mOverviewBean.unTransferred), mParties[3]));
        // 设置图例信息
        if (mRightValues == null) {
            mRightValues = new ArrayList<String>();
        }
        mRightValues.clear();
        for (int i = 0; i < mParties.length; i++) {
            mRightValues.add(mParties[i]);
        }
        // 1，将值与项目对应起来
        PieDataSet pieDataSet = new PieDataSet(mYValues, "");
        if (mColors == null) {
            mColors = new ArrayList<Integer>();
        }
        mColors.clear();
        mColors.add(getResources().getColor(R.color.pie_wo_status_stopped));
        mColors.add(getResources().getColor(R.color.pie_wo_status_finished));
        mColors.add(getResources().getColor(R.color.pie_wo_status_doing));
        mColors.add(getResources().getColor(R.color.pie_wo_status_un_transfer));
        pieDataSet.setColors(mColors);
        // 2,得到饼状图对象PieData 将项目数据封装成饼状图的条目
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        // With values not drawn, the percent formatter, text size and colour set above have no
        // visible effect on the slices.
        pieData.setDrawValues(false);
        setData(pieData);
        // undo all highlights
        highlightValues(null);
        animateY(1000);
    }

    @Override
    public void updateMarkView(int x, Entry e) {
        // x is the slice index taken from the highlight; picking the second slice of the test data
        // gives x = 1 and count 24, so the mark reads the title line, then the second party name,
        // ':24' and the bean's percentage in parentheses.
        int count = (int) (e.getY());
        mMarkInfo.setLength(0);
        mMarkInfo.append(getResources().getString(R.string.work_status_report_title) + "\n");
        mMarkInfo.append(mParties[x] + ":" + count + "(" + mOverviewBean.cPercentInWOStatus(e.getY()) +  ")");
        TextView mInfoView = (TextView) mMarkView.getChildAt(0).findViewById(R.id.mark_View);
        mInfoView.setText(mMarkInfo.toString());
    }

    @Override
    public void doUnitTest() {
        // Sample counts 0, 24, 34 and 78 sum to 136; the zero count gives a slice with no visible
        // area.
        OverviewBean overviewBean = new OverviewBean();
        overviewBean.stopped = "0";
        overviewBean.finished = "24";
        overviewBean.doing = "34";
        overviewBean.unTransferred = "78";
        overviewBean.setUpTotalValue();
        setPieStyle(overviewBean);

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        updateMarkView((int) h.getX(), e);
    }

    @Override
    public void onNothingSelected() {

    }
}
