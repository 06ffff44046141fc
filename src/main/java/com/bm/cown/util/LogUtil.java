/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into "null", so Log is
 * never given null.
 */
package com.bm.cown.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "cown";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
