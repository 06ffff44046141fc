// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private float x;

    public float getX() { return x; }
}
