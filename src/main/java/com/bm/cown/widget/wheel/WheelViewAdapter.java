package com.bm.cown.widget.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that builds the item views for a wheel, reusing convertView when it is given. Observers
 * registered here are told when data changes. The two text sizes are chosen by the adapter rather
 * than the wheel.
 */
public interface WheelViewAdapter {
    /**
     * Returns view for specified item
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible. May be null
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);


    /**
     * 获取条目的总数
     *
     * @return
     */
    int getItemsCount();

    /**
     * Returns view that can be shown when adapters data is not available
     *
     * @param convertView the old view to reuse if possible. May be null
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty View
     */
    View getEmptyItem(View convertView, ViewGroup parent);


    /**
     * 观察者注册
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 观察者注销
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns scaled text size
     *
     * @return the scaled values
     */
    int getScaledTextSize();

    /**
     * Returns text size
     *
     * @return the default text size
     */
    int getDefaultTextSize();
}
