/*
 * Measures and empties the app's internal cache folder by walking it recursively.
 */
package com.bm.cown.util;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's internal cache folder.
 */
public class DataCleanManager {

    public static String getInternalCacheSize(Context context) throws Exception {
        // Converts bytes to KB, then to MB from 1024 KB up: 1,572,864 bytes is 1536 KB, shown as
        // 1.50MB.
        double kb = size(context.getCacheDir()) / 1024.0;
        if (kb < 1024) return String.format("%.2fKB", kb);
        return String.format("%.2fMB", kb / 1024);
    }

    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) for (File f : files) delete(f);
    }

    private static long size(File f) {
        File[] files = f.listFiles();
        // A null listing means a plain file or a folder that cannot be listed, and it is counted
        // by its length.
        if (files == null) return f.length();
        long n = 0;
        for (File c : files) n += size(c);
        return n;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        // Children are deleted first because File.delete fails on a folder that is not empty.
        if (files != null) for (File c : files) delete(c);
        f.delete();
    }
}
