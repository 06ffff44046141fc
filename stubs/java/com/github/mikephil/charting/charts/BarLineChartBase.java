// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    protected boolean drawGridBackground, pinchZoom;
    protected int maxVisibleCount;
    protected float minXRange, maxXRange, viewX;

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }
    public void setVisibleXRange(float minXRange, float maxXRange) { this.minXRange = minXRange; this.maxXRange = maxXRange; }
    /**
     * This only records xValue and redraws, unlike the library, which scrolls the viewport so that
     * xValue sits at the left edge.
     */
    public void moveViewToX(float xValue) { viewX = xValue; invalidate(); }
}
