// Stand-in for MPAndroidChart 3 (com.github.mikephil.charting): keeps the data and settings it is given, draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected OnChartValueSelectedListener selectionListener;
    protected MarkerView marker;
    protected Highlight[] highlighted;
    protected boolean touchEnabled = true, dragEnabled = true, highlightPerTap = true, drawMarkers = true;
    protected float dragDeceleration, extraLeft, extraTop, extraRight, extraBottom;
    protected int animationMillis;

    public Chart(Context context) { this(context, null); }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(247, 189, 51));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(T data) { mData = data; highlighted = null; invalidate(); }
    public T getData() { return mData; }
    public void clear() { mData = null; highlighted = null; invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { paint.setColor(color); }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDeceleration = coef; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void highlightValues(Highlight[] highs) { highlighted = highs; invalidate(); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left; extraTop = top; extraRight = right; extraBottom = bottom;
    }
    /**
     * The easing option is ignored, and animateY only records the duration and redraws at once, so
     * nothing animates, unlike the library.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) { animateY(durationMillis); }
    public void animateY(int durationMillis) { animationMillis = durationMillis; invalidate(); }
    /**
     * Both durations collapse into the larger one on the Y path, unlike the library, which
     * animates X and Y separately.
     */
    public void animateXY(int durationMillisX, int durationMillisY) { animateY(Math.max(durationMillisX, durationMillisY)); }
    public void setDescription(Description description) { this.description = description; }
    public void setMarkerView(MarkerView marker) { setMarker(marker); }
    public void setDrawMarkerViews(boolean enabled) { drawMarkers = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        // With data set, nothing is drawn, and without it only the centred no-data text appears,
        // unlike the library, which renders the full chart.
        if (mData == null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
