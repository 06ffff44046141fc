package com.bm.cown.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 上传时的加载框（同一时刻只有一个）
 */
public class Utils1 {
    private static ProgressDialog loading;

    public static void showLoading(Context context) {
        closeLoading();
        loading = ProgressDialog.show(context, null, "加载中...", true, true);
    }

    public static void closeLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }
}
