// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    /**
     * Only OUTSIDE_SLICE exists here, while MPAndroidChart also has INSIDE_SLICE.
     */
    public enum ValuePosition { OUTSIDE_SLICE }

    private float sliceSpace, selectionShift, part1Offset, part1Length, part2Length;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private ValuePosition yValuePosition;

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }

    /**
     * Stored raw, while MPAndroidChart clamps it to 0–20 dp and converts it to pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }
    public void setSelectionShift(float shift) { selectionShift = shift; }
    public void setIconsOffset(MPPointF offset) { iconsOffset = offset; }
    public void setValueLinePart1OffsetPercentage(float percent) { part1Offset = percent; }
    public void setValueLinePart1Length(float length) { part1Length = length; }
    public void setValueLinePart2Length(float length) { part2Length = length; }
    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
}
