/*
 * Screen width in pixels, from the application context's display metrics.
 */
package com.bm.cown.util;

import com.bm.cown.MainApplication;

public class ScreenUtils {
    public static int getScreenWidth() {
        return MainApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
