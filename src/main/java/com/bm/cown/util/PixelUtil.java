/*
 * Converts dp to pixels by screen density, rounded: 10 dp at density 1.5 gives 15.
 */
package com.bm.cown.util;

import com.bm.cown.MainApplication;

public class PixelUtil {
    public static int dp2px(float dp) {
        return (int) (dp * MainApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
