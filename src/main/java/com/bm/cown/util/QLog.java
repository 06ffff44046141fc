package com.bm.cown.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class QLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs the text as indented JSON, or as it is when it is not JSON. */
    public static void json(String tag, String json) {
        String out;
        try {
            out = JSON.toJSONString(JSON.parse(json), true);
        } catch (Exception e) {
            out = json;
        }
        Log.d(tag, String.valueOf(out));
    }
}
