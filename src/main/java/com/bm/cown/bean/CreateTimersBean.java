/*
 * Month-and-day value shown as a picker entry; both parts default to 1.
 */
package com.bm.cown.bean;

import com.bm.cown.widget.pickview.model.IPickerViewData;

public class CreateTimersBean implements IPickerViewData {
    private int month = 1;//月
    private int day = 1;//天

    public CreateTimersBean() {

    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Appends month, "月", day and "日" in that order, so month 3 and day 15 give "3月15日". There is
     * no range check, so a month of 13 prints as is.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(month);
        stringBuffer.append("月");
        stringBuffer.append(day);
        stringBuffer.append("日");
        return stringBuffer.toString();
    }

    /**
     * Builds the same text as toString, so the picker and any string use show identical labels.
     */
    @Override
    public String getPickerViewText() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(month);
        stringBuffer.append("月");
        stringBuffer.append(day);
        stringBuffer.append("日");
        return stringBuffer.toString();
    }
}
