package com.bm.cown.util;

public class MD5Utils {
    /** Lowercase hex MD5, as Utils.Md5. */
    public static String getMD5Str(String s) {
        return Utils.Md5(s);
    }
}
