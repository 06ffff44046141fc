/*
 * A horizontal row, built in code, holding a white count text followed by a NotiImageView. The
 * public methods pass their work to those two children: the count is set as text, and the dot on
 * the image is shown or hidden.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotificationLayout extends LinearLayout {

	private NotiImageView mImageView;
	private final int LEFTMARGIN = 5;
	private TextView mTextView;
	private LayoutParams mParams;

	public NotificationLayout(Context context) {
		super(context);
		initBase(context);
	}

	public NotificationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBase(context);
	}

	public NotificationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBase(context);
	}

	private void initBase(Context context) {
		setOrientation(HORIZONTAL);
		// The params must exist before the children are added, because both setup methods write
		// into mParams.
		setUpLayoutParam();
		setUpTextView(context);
		setUpImageView(context);
	}

	private void setUpLayoutParam() {
		if (null == mParams) {
			mParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		}
	}

	private void setUpTextView(Context context) {
		if (mTextView == null) {
			mTextView = new TextView(context);
			mTextView.setTextColor(Color.WHITE);
			mParams.gravity = Gravity.CENTER;
			mTextView.setLayoutParams(mParams);
			mTextView.setGravity(Gravity.CENTER);
			addView(mTextView);
		}
	}

	private void setUpImageView(Context context) {
		if (mImageView == null) {
			mImageView = new NotiImageView(context);
			// Both children hold this same LayoutParams object, so the 5 px leftMargin set here
			// also applies to the text view.
			mParams.gravity = Gravity.CENTER;
			mParams.leftMargin = LEFTMARGIN;
			mImageView.setLayoutParams(mParams);
			addView(mImageView);
		}
	}

	public void showDot() {
		if (mImageView != null) {
			mImageView.addDot();
		}
	}

	public void hideDot() {
		if (mImageView != null) {
			mImageView.clearDot();
		}
	}

	public void setNoticeNum(String num) {
		if (mTextView != null) {
			mTextView.setText(num);
		}
	}

	/**
	 * For example, 12 becomes the text "12".
	 */
	public void setNoticeNum(int num) {
		setNoticeNum(String.valueOf(num));
	}
}
