/*
 * Adds no behaviour: each constructor passes its arguments to CircleImageView, so the drawing
 * comes from that class; the one-argument form is for views made in code.
 */
package com.bm.cown.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bm.cown.util.CircleImageView;

/**
 * A round head picture (an ImageView drawn inside a circle).
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
