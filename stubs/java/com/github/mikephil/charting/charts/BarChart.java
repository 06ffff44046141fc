// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean drawBarShadow, drawValueAboveBar, highlightFullBar, fitBars;

    public BarChart(Context context) { this(context, null); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
    /**
     * This only stores the flag, unlike the library, which widens the x-range by half a bar width
     * on each side.
     */
    public void setFitBars(boolean enabled) { fitBars = enabled; }
}
