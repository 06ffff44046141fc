/*
 * An image view with a notification background that can draw a small red dot near its lower-right
 * corner. Its size is captured once, on the first global layout, after which the listener removes
 * itself; addDot and clearDot set a flag and trigger a redraw.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bm.cown.R;

public class NotiImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener {

	private Paint mPaint;
	private boolean mDrawDot;
	private int mWidth;
	private int mHeight;
	private final int mRaduis = 5;

	public NotiImageView(Context context) {
		super(context);
		initBase();
	}

	public NotiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBase();
	}

	public NotiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBase();
	}

	private void initBase() {
		mPaint = new Paint(){{
			setColor(Color.RED);
			setAntiAlias(true);
			setStyle(Paint.Style.FILL_AND_STROKE);
		}};
		setBackgroundResource(R.drawable.notification_bg);
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawDot) {
			// With the 5 px radius in a 40×40 view, the dot is centred at (35, 30).
			canvas.drawCircle(mWidth - mRaduis, mHeight - 2 * mRaduis, mRaduis, mPaint);
		} else {
			canvas.drawCircle(mWidth - mRaduis, mHeight - 2 * mRaduis, 0, mPaint);
		}
	}

	@Override
	public void onGlobalLayout() {
		mWidth = getWidth();
		mHeight = getHeight();
		// removeGlobalOnLayoutListener is the older name; removeOnGlobalLayoutListener needs API
		// level 16.
		if (Build.VERSION.SDK_INT < 16) {
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// Redraws so that the dot moves to the corner just measured.
		invalidate();
	}

	public void addDot() {
		mDrawDot = true;
		invalidate();
	}

	public void clearDot() {
		mDrawDot = false;
		invalidate();
	}
}
