// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad }
}
