/*
 * A wheel adapter that shows year models by their names, such as 2021年.
 */
package com.bm.cown.customPickerView.view;

import android.content.Context;

import com.bm.cown.customPickerView.model.ISelectDateModel;
import com.bm.cown.customPickerView.model.SelectYearModel;
import com.bm.cown.customPickerView.view.spinnerwheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * usage : 年份适配器
 */
public class SelectYearWheelAdapter extends ArrayWheelAdapter<SelectYearModel> {
    ArrayList<SelectYearModel> itemDatas;
    public SelectYearWheelAdapter(Context context, ArrayList<SelectYearModel> items) {
        // toArray hands the super class a separate array, and itemDatas keeps the original list
        // for getItemText.
        super(context, items.toArray(new SelectYearModel[items.size()]));
        this.itemDatas = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Each row's text is the year's getName result, read from the kept list by position.
        ISelectDateModel item = itemDatas.get(index);
        return   item.getName();
    }
}
