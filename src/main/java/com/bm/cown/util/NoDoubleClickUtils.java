package com.bm.cown.util;

/**
 * Tells a repeated tap within 1 s of the last one.
 */
public class NoDoubleClickUtils {
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean dbl = now - lastClickTime < 1000;
        lastClickTime = now;
        return dbl;
    }
}
