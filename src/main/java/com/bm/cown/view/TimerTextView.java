/*
 * Turns a text view into a 60-second countdown button. start recolours and disables it, then shows
 * the seconds left on each tick; at the end it restores the original label and enables the view
 * again. Detaching the view from its window cancels the countdown and runs the finishing step at
 * once.
 */
package com.bm.cown.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：start 后倒计时60秒，期间不可点击
 */
public class TimerTextView extends TextView {
    private static final int SECONDS = 60;
    private CountDownTimer timer;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int color) {
        // Captured before the countdown overwrites the text, so onFinish can put it back.
        final CharSequence label = getText();
        setTextColor(color);
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so any fraction of a second counts as a whole one: 59,400 ms left
                // shows 60.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                setText(label);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            // Running onFinish by hand restores the label and the enabled state, which cancel
            // alone would leave in their countdown values.
            timer.onFinish();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
