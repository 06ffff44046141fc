/*
 * Feeds a wheel from a fixed array. getItemsCount is the array length, and getItem fills a reused
 * or new view with the item's text. The observer methods do nothing, so this adapter never
 * triggers a wheel reset.
 */
package com.bm.cown.customPickerView.view.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组适配器：每项用 itemResource 布局，文字放在 itemTextResource 里（都为0时用一个TextView）
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private int itemResource;
    private int itemTextResource;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * Items that are not text go through String.valueOf, so a null element shows as "null".
     */
    public CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes give null, and the wheel skips those rows when drawing.
        if (index < 0 || index >= getItemsCount()) return null;
        View view = cachedView;
        // A cached view that showed another index is reused, and only its text is reset.
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                // This padding is in pixels, not dp.
                tv.setPadding(0, 12, 0, 12);
                view = tv;
            }
        }
        // With no text id, the whole item view must be a TextView or the cast fails.
        TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
        text.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    // 数组内容不变，无需通知观察者
    @Override
    public void registerDataSetObserver(DataSetObserver newObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver oldObserver) {
    }
}
