/*
 * Draws a ring whose arc grows clockwise from the top in proportion to a value from 0 to 100, with
 * the value and a percent sign centred inside. setProgress clamps the value and schedules a redraw
 * that can be requested from any thread. onDraw works out all the geometry again from the current
 * size on every pass.
 */
package com.bm.cown.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条（0-100），中间显示百分数
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the input, so 150 becomes 100 and -5 becomes 0, which keeps the arc within one
        // full turn.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the radius is pulled in by a whole stroke. For
        // example, a 200 by 200 view gives a stroke of 20 and a radius of 80, so the ring's outer
        // edge sits at 90 and is not clipped.
        float stroke = getWidth() / 10f, r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFFF8C00);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // A start angle of -90 begins the sweep at twelve o'clock, and progress 25 sweeps 90
        // degrees; dividing by 100f keeps fractional degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the glyphs vertically on cy, instead of
        // putting the baseline there.
        canvas.drawText(progress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
