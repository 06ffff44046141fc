/*
 * Returns the external cache path, or the internal one when external storage gives null, creating
 * the folder first.
 */
package com.bm.cown.util;

import com.bm.cown.MainApplication;

import java.io.File;

public class FileUtil {
    /** The folder downloads go to. */
    public static String getCacheDir() {
        File dir = MainApplication.getContext().getExternalCacheDir();
        if (dir == null) dir = MainApplication.getContext().getCacheDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
