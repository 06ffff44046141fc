// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] LIBERTY_COLORS = {0xFF4E79A7, 0xFF76B7B2, 0xFF59A14F, 0xFF9C755F, 0xFFBAB0AC};
    public static final int[] JOYFUL_COLORS = {0xFFE15759, 0xFFF28E2B, 0xFFEDC948, 0xFF59A14F, 0xFF4E79A7};
    public static final int[] PASTEL_COLORS = {0xFFA0CBE8, 0xFFFFBE7D, 0xFF8CD17D, 0xFFF1CE63, 0xFFFF9D9A};
    public static final int[] COLORFUL_COLORS = {0xFFD62728, 0xFFFF7F0E, 0xFF2CA02C, 0xFF1F77B4, 0xFF9467BD};
    public static final int[] VORDIPLOM_COLORS = {0xFFB6E3A0, 0xFFF6E8A0, 0xFFF6C8A0, 0xFFA0D8F6, 0xFFF6A0B0};

    public static int getHoloBlue() { return 0xFF33B5E5; }
}
