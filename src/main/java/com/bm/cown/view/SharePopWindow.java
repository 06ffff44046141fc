/*
 * Builds a focusable popup around the given content view that closes on outside touches or when a
 * touch is released above a fixed height inside it.
 */
package com.bm.cown.view;

import android.graphics.drawable.PaintDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 分享的底部弹出框
 */
public class SharePopWindow extends PopupWindow {

	public SharePopWindow(View contentView, int width, int height) {

		super(contentView, width, height);

		setBackgroundDrawable(new PaintDrawable(0));

		setOutsideTouchable(true);
		setFocusable(true);
		setTouchable(true);

		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int height = 730;
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release at y = 500 closes the window; one at y = 800 leaves it open.
					if (y < height) {
						SharePopWindow.this.dismiss();
					}
				}
				return true;
			}
		});
	}
}
