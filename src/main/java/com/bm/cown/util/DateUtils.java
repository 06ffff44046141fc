package com.bm.cown.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {
    /** True when the yyyy-MM-dd date start is before end. */
    public static boolean compare(String start, String end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return f.parse(start).before(f.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
