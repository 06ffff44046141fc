/*
 * Static helpers for hashing, device and version ids, emoji-free input, network and format checks,
 * month lengths, dp conversion, stream reading and a loading dialog. The loading field is the only
 * shared state, and showLoading and closeLoading are its only writers.
 */
package com.bm.cown.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.bm.cown.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.regex.Pattern;

public class Utils {
    private static ProgressDialog loading;

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String Md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking to 0..255 keeps negative bytes from printing as long hex; 16 digest bytes
            // give 32 characters.
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this is not expected and is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(MainApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id gives "" rather than null.
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    /** Refuses emoji and other characters outside the basic plane or in the symbol blocks. */
    public static void setEmojiFilter(EditText et) {
        InputFilter emoji = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // One surrogate or one char in 0x2600..0x27bf rejects the whole insert:
                    // pasting two letters and an emoji inserts nothing.
                    if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27bf)) return "";
                }
                // null keeps the inserted text as it is.
                return null;
            }
        };
        InputFilter[] old = et.getFilters();
        // The filter is appended, so filters already on the field, such as a length limit, stay in
        // force.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emoji;
        et.setFilters(filters);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobile(String s) {
        // Eleven digits, a first digit 1 and a second from 3 to 9.
        return s != null && Pattern.matches("^1[3-9]\\d{9}$", s);
    }

    public static boolean isEmail(String s) {
        // The domain needs at least one dot after its first label.
        return s != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", s);
    }

    /** Days of the month (1-12) in the current year. */
    public static int getDaysOfMonth(int month) {
        Calendar c = Calendar.getInstance();
        // The day goes to 1 before the month changes, so a short month cannot roll over: on the
        // 31st, February would otherwise become March.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int dip2px(int dp) {
        return (int) (dp * MainApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String InputStreamTOString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        // Decoding all bytes at once keeps a multibyte character split across two reads whole.
        return out.toString("UTF-8");
    }

    public static String convertStreamToString(InputStream in) {
        try {
            return InputStreamTOString(in);
        } catch (IOException e) {
            // A read error looks the same as an empty stream.
            return "";
        }
    }

    /** 上传时的加载框（同一时刻只有一个） */
    public static void showLoading(Context context) {
        closeLoading();
        // Cancelable by back, so it may already be gone when closeLoading runs, which the
        // isShowing check covers.
        loading = ProgressDialog.show(context, null, "加载中...", true, true);
    }

    public static void closeLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }
}
