// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean drawGridLines = true, drawAxisLine = true, forceLabels;
    protected float granularity, axisMinimum;
    protected int labelCount;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    /**
     * The count is stored as given, unlike the library, which clamps it to between 2 and 25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
}
