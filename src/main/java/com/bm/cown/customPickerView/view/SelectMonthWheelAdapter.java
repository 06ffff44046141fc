/*
 * A wheel adapter that shows month models by their names, such as 3月.
 */
package com.bm.cown.customPickerView.view;

import android.content.Context;

import com.bm.cown.customPickerView.model.ISelectDateModel;
import com.bm.cown.customPickerView.model.SelectMonthModel;
import com.bm.cown.customPickerView.view.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * usage : 月份适配器
 *
 */
public class SelectMonthWheelAdapter extends ArrayWheelAdapter<SelectMonthModel> {
    ArrayList<SelectMonthModel> itemDatas;
    public SelectMonthWheelAdapter(Context context, ArrayList<SelectMonthModel> items) {
        // The super class gets an array copy of the list, while this class keeps the list itself
        // for item text.
        super(context, items.toArray(new SelectMonthModel[items.size()]));
        this.itemDatas = items;
    }

    @Override
    public CharSequence getItemText(int index) {
         // The text comes from the kept list rather than the array, and an index outside the list
         // throws from ArrayList.get.
         ISelectDateModel item = itemDatas.get(index);
        return   item.getName();
    }
}
