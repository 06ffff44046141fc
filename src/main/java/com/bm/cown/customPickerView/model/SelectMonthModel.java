/*
 * A leaf in the picker tree that holds one month number and has no children.
 */
package com.bm.cown.customPickerView.model;

import java.util.ArrayList;

/**
 * usage : 月份的model;
 */
public class SelectMonthModel implements ISelectDateModel{
    public int month;

    public SelectMonthModel(int month){
        this.month = month;
    }

    @Override
    public String getName() {
        // Appends the month suffix to the number, so 3 gives 3月.
        return month+"月";
    }

    @Override
    public ArrayList getChild() {
        // Returns null rather than an empty list, so callers must not iterate a month's children.
        // addChild below discards its argument.
        return null;
    }

    @Override
    public void addChild(ISelectDateModel model) {

    }

    @Override
    public ISelectDateModel getChild(int index) {
        return null;
    }


    @Override
    public String toString() {
        return "SelectMonthModel{" +
                "month=" + month +
                '}';
    }
}
