/*
 * Builds the year-and-month lists that feed the date picker wheels. Each SelectYearModel in the
 * returned list holds the months selectable in that year, bounded by a start and an end month. The
 * two shorter overloads fix the start at January 1970 and take the end from an argument or the
 * current date before delegating to the two-argument form.
 */
package com.bm.cown.customPickerView;

import com.bm.cown.customPickerView.model.SelectDateModel;
import com.bm.cown.customPickerView.model.SelectMonthModel;
import com.bm.cown.customPickerView.model.SelectYearModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * usage : 辅助工具
 */
public class Util {
    //获取某年的最大月份
    public static int getMaxMonth(int year) {
        // getMaximum(MONTH) is the calendar's largest month index whatever year is set, so with
        // the Gregorian calendar this gives 11 + 1 = 12.
        Calendar cal = Calendar.getInstance();
        cal.set(java.util.Calendar.YEAR, year);
        return cal.getMaximum(java.util.Calendar.MONTH) + 1;
    }

    //根据开始时间和结束时间 获取时间选择器需要的数据
    public static ArrayList<SelectYearModel> getBeforeModels(SelectDateModel startDate,
                                                             SelectDateModel maxDate) {
        int startYear = startDate.year;//开始年份
        int startMonth = startDate.month;//开始月份
        int realYear = maxDate.year;
        int realMonth = maxDate.month;

        // The list stays empty when the start is after the end, either in the same year with a
        // later month or in a later year, since neither branch below then runs.
        ArrayList<SelectYearModel> datas = new ArrayList<>();

        //如果开始年份与结束年份相同，并且开始月份大于结束月份，返回空
        if (!(startYear == realYear && startMonth > realMonth)) {
            //如果开始年份跟结束年份一样，并且开始月份小于等于结束月份
            if (startYear == realYear && startMonth <= realMonth) {
                SelectYearModel yearModel = new SelectYearModel(startYear, startMonth, realMonth);
                datas.add(yearModel);
            }
            //如果开始年份小于结束年份
            else if (startYear <= realYear) {
                // For a start of 2019/11 and an end of 2021/2, this yields 2019 with months 11 and
                // 12, 2020 with 1 to 12, and 2021 with 1 and 2.
                for (int i = startYear; i <= realYear; i++) {
                    SelectYearModel yearModel;
                    if (i == startYear) {
                        yearModel = new SelectYearModel(startYear, startMonth, 12);
                    } else if (i < realYear) {
                        yearModel = new SelectYearModel(i);
                    } else {
                        yearModel = new SelectYearModel(i, 1, realMonth);
                    }
                    datas.add(yearModel);
                }
            }
        }
        return datas;
    }

    //根据结束的时间 获取时间选择器需要的数据(从1970年1月到指定月份区间)
    public static ArrayList<SelectYearModel> getBeforeModels(SelectDateModel maxDate) {
        SelectDateModel startDate = new SelectDateModel();
        startDate.year = 1970;
        startDate.month = 1;
        return getBeforeModels(startDate, maxDate);
    }

    //获得时间选择器 默认的时间选择器(从1970年1月到当前月份区间,备注:1970年正好是unix时间戳的起始年份)
    public static ArrayList<SelectYearModel> getBeforeModels() {
        SelectDateModel startDate = new SelectDateModel();
        startDate.year = 1970;
        startDate.month = 1;
        SelectDateModel endDate = new SelectDateModel();
        Calendar cal = Calendar.getInstance();
        endDate.year = cal.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the 1-to-12 months used by the
        // models.
        endDate.month = cal.get(java.util.Calendar.MONTH) + 1;
        return getBeforeModels(startDate, endDate);
    }

    /**
     * Prints each year and its month names to standard output, as a quick check of the default
     * list.
     */
    public static void main(String[] args) {
        ArrayList<SelectYearModel> models = getBeforeModels();
        for (int i = 0; i < models.size(); i++) {
            SelectYearModel model = models.get(i);
            System.out.println("=========" + model.year + " ============");
            StringBuilder sb = new StringBuilder();
            ArrayList<SelectMonthModel> months = model.getChild();
            sb.append("{");
            for (int j = 0; j < months.size(); j++) {
                sb.append(" " + months.get(j).getName() + " ");
            }
            sb.append("}");
            System.out.println(sb.toString());
        }
    }

}
