/*
 * Concrete vertical wheel with the three standard View constructors, each passing to the next and
 * finally to AbstractWheel; it adds no behaviour of its own.
 */
package com.bm.cown.customPickerView.view.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 竖直滚轮
 */
public class WheelVerticalView extends AbstractWheel {
    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
