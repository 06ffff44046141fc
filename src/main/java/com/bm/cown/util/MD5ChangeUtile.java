/*
 * Digests the UTF-8 bytes of the text. Masking with 0xff makes each byte exactly two hex digits,
 * so -1 gives ff. Checked errors are rethrown as unchecked.
 */
package com.bm.cown.util;

import java.security.MessageDigest;

/**
 * MD5 摘要：32位小写十六进制取中间16位
 */
public class MD5ChangeUtile {
    public static String Md5_16(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.substring(8, 24);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
