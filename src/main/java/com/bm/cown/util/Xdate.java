package com.bm.cown.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month and day lists of the current year for the date wheels.
 */
public class Xdate {
    public static List<String> getM() {
        List<String> list = new ArrayList<>();
        for (int m = 1; m <= 12; m++) list.add(m + "月");
        return list;
    }

    /** Days of month (1-12). */
    public static List<String> getD(int month) {
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= Utils.getDaysOfMonth(month); d++) list.add(d + "日");
        return list;
    }

    /** yyyy-MM-dd of the current year from a month index and a day index, both from 0. */
    public static String getCustomDate(Integer monthIndex, Integer dayIndex) {
        return String.format("%04d-%02d-%02d", Calendar.getInstance().get(Calendar.YEAR), monthIndex + 1, dayIndex + 1);
    }
}
