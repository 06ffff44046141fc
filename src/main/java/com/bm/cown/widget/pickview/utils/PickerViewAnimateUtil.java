/*
 * Maps a popup gravity to its slide-in or slide-out animation resource; only Gravity.BOTTOM is
 * handled, any other gravity yields -1.
 */
package com.bm.cown.widget.pickview.utils;

import android.view.Gravity;

import com.bm.cown.R;

/**
 * 弹出/关闭动画
 */
public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                return INVALID;
        }

    }
}
