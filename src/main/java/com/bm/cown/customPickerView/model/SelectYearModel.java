/*
 * One year together with the ordered month models selectable in it, built at construction from an
 * inclusive month range.
 */
package com.bm.cown.customPickerView.model;

import com.bm.cown.customPickerView.Util;

import java.util.ArrayList;

/**
 * usage : 用于生成年份和每个年份对应的月份信息
 */
public class SelectYearModel implements ISelectDateModel<SelectMonthModel> {
    private ArrayList<SelectMonthModel> monthModels = new ArrayList<>();
    public int year;

    public SelectYearModel(int year,int beginMonth,int endMonth){
        this.year = year;
        // The range is inclusive: beginMonth 11 and endMonth 12 add months 11 and 12, while a
        // beginMonth above endMonth leaves the list empty.
        for (int i=beginMonth;i<=endMonth;i++){
            SelectMonthModel selectMonthModel = new SelectMonthModel(i);
            addChild(selectMonthModel);
        }
    }

    public SelectYearModel(int year){
        this(year,1);
    }
    public SelectYearModel(int year,int beginMonth){
        // The end month comes from Util.getMaxMonth, which gives 12 for the Gregorian calendar.
        this(year,beginMonth, Util.getMaxMonth(year));
    }




    @Override
    public String getName() {
        return year+"年";
    }

    @Override
    public ArrayList<SelectMonthModel> getChild() {
        // Returns the internal list itself, so the dialog's month lists are this list, and edits
        // to them change this year.
        return monthModels;
    }

    @Override
    public void addChild(SelectMonthModel model) {
        monthModels.add(model);
    }

    @Override
    public SelectMonthModel getChild(int index) {
        // An index at or past the end yields a placeholder month 0 instead of throwing, but a
        // negative index still reaches get.
        return  (monthModels.size()>index)?monthModels.get(index):new SelectMonthModel(0);
    }

    @Override
    public String toString() {
        return "SelectYearModel{" +
                "monthModels=" + monthModels +
                ", year=" + year +
                '}';
    }

}
