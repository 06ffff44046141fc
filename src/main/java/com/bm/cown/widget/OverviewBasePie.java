/*
 * An abstract pie chart base that applies a shared look and behaviour: percent values, no hole, no
 * rotation, no legend and tap-to-highlight. It also attaches a marker view for selected slices.
 * Subclasses fill the public mParties, mYValues, mRightValues and mColors fields and implement the
 * four abstract hooks. Their constructors run after this setup, so the marker and styling already
 * exist when they load labels and data.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.bm.cown.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;

public abstract class OverviewBasePie extends PieChart {

    public MarkerView mMarkView;
    private Context mContext;
    public ArrayList<PieEntry> mYValues;
    public String[] mParties;
    public ArrayList<String> mRightValues;
    public ArrayList<Integer> mColors;

    public OverviewBasePie(Context context) {
	super(context);
	mContext = context;
	// The marker must be created before setUpView, which attaches it to the chart.
	setUpMarkView();
	setUpView();
    }

    public OverviewBasePie(Context context, AttributeSet attrs) {
	super(context, attrs);
	mContext = context;
	setUpMarkView();
	setUpView();
    }

    private void setUpMarkView() {
	// refreshContent is left empty, so the marker text changes only when a subclass writes into
	// its TextView from updateMarkView.
	mMarkView = new MarkerView(mContext, R.layout.pie_mark_view) {
	    @Override
	    public void refreshContent(Entry e, Highlight highlight) {

	    }
	};
    }

    private void setUpView() {
	setUsePercentValues(true);
	setTouchEnabled(true);
	setNoDataText(mContext.getString(R.string.pie_loading_txt));
	setDragDecelerationFrictionCoef(0.95f);

	setDrawHoleEnabled(false);
	setHoleColor(Color.TRANSPARENT);
	setTransparentCircleAlpha(0);
	setHoleRadius(40f);
	setDrawCenterText(false);

	setDrawSliceText(true);
	setMarkerView(mMarkView);
	setDrawMarkerViews(true);
	setRotationAngle(0);
	setRotationEnabled(false);
	setHighlightPerTapEnabled(true);
	Legend l = getLegend();
	l.setEnabled(false);
    }

    /**
     * 更新MarkView, 在每个子类中重写
     * @param index
     * @param entry
     */
    public abstract void updateMarkView(int index, Entry entry);
    
    /**
     * 重新部分的显示字条等
     */
    public abstract void setParties();
    
    /**
     * 设置样式, 刷新Pie数据
     */
    public abstract void setPieStyle();

    /**
     * 测试Pie的单元测试
     */
    public abstract void doUnitTest();
}
