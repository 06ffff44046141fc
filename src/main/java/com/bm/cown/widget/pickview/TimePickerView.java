/*
 * A year, month and day picker. The three wheels hold labels for the year range, the twelve
 * months, and the days of the chosen month. Moving the year or month wheel works out that month's
 * length again, rebuilds the day wheel and clamps the day. Confirm builds a Date at midnight of
 * the chosen day. Wheel positions are offsets: the year is startYear plus the year wheel's index,
 * the month index follows Calendar's count from 0, and the day is the index plus one.
 */
package com.bm.cown.widget.pickview;

import android.content.Context;

import com.bm.cown.customPickerView.view.spinnerwheel.AbstractWheel;
import com.bm.cown.customPickerView.view.spinnerwheel.OnWheelChangedListener;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器（年月日）
 */
public class TimePickerView extends BasePickerView implements OnWheelChangedListener {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final WheelVerticalView wvYear, wvMonth, wvDay;
    private int startYear = 1900, endYear = 2100;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        wvYear = addWheel();
        wvMonth = addWheel();
        wvDay = addWheel();
        wvMonth.setViewAdapter(textAdapter(labels(1, 12, "月")));
        wvYear.addChangingListener(this);
        wvMonth.addChangingListener(this);
        // Called with the default range, so the year labels exist before setTime positions the
        // wheels.
        setRange(startYear, endYear);
        setTime(new Date());
    }

    public void setRange(int startYear, int endYear) {
        // Reads the selected year under the old range so it stays selected under the new one: 2020
        // with a start of 1900 is index 120, and a new start of 2000 moves it to index 20.
        int year = this.startYear + wvYear.getCurrentItem();
        this.startYear = startYear;
        this.endYear = endYear;
        wvYear.setViewAdapter(textAdapter(labels(startYear, endYear, "年")));
        wvYear.setCurrentItem(year - startYear);
        updateDays();
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        // The year is relative to startYear, and the month is already 0-based, as the wheel
        // indexes it.
        wvYear.setCurrentItem(c.get(Calendar.YEAR) - startYear);
        wvMonth.setCurrentItem(c.get(Calendar.MONTH));
        // Days are rebuilt before the day is set, so the 31st can be selected only once the month
        // has 31 labels.
        updateDays();
        // The day of the month is 1-based, while the wheel index is 0-based.
        wvDay.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        wvYear.setCyclic(cyclic);
        wvMonth.setCyclic(cyclic);
        wvDay.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        updateDays();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear drops the current time of day and other fields, so only the year, month and day
        // set next count.
        c.clear();
        c.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        // For example, February 2024 gives 29 and February 2023 gives 28.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        wvDay.setViewAdapter(textAdapter(labels(1, maxDay, "日")));
        // Clamps a day past the new month's end: index 30 (the 31st) becomes 29 (the 30th) when
        // the month moves to April.
        if (wvDay.getCurrentItem() > maxDay - 1) wvDay.setCurrentItem(maxDay - 1);
    }

    private static String[] labels(int from, int to, String unit) {
        // The range is inclusive at both ends, and a reversed range gives no labels instead of a
        // negative array size.
        String[] labels = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < labels.length; i++) labels[i] = (from + i) + unit;
        return labels;
    }

    @Override
    protected void onSubmit() {
        if (timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // The month index passes straight to Calendar, which counts January as 0, and clear
            // leaves the time at midnight.
            c.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1);
            timeSelectListener.onTimeSelect(c.getTime());
        }
    }
}
