// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) { super(0f, value); this.label = label; }
    public PieEntry(float value, Object data) { super(0f, value, data); label = null; }

    public float getValue() { return getY(); }
    public String getLabel() { return label; }
}
