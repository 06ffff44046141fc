/*
 * Supplies wheel item views as text. getItem inflates the item layout when no view is offered for
 * reuse. It then finds the text view inside it, or uses the root when the text id is 0, and fills
 * it from the subclass's getItemText. Observers registered by a wheel are kept in a list and told
 * when the data is invalidated.
 */
package com.bm.cown.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器：每项用 itemResource 布局，文字放在 itemTextResource 里（为0时布局本身就是TextView）
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private final int itemResource;
    private int itemTextResource;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gets no view, so a wheel can ask past either end without failing.
        if (index < 0 || index >= getItemsCount()) return null;
        // A recycled view is assumed to come from the same layout, since it is searched for the
        // same text id.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        // The cast fails if the layout root, or the view found by id, is not a TextView.
        TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
        text.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataInvalidatedEvent() {
        // Loops over a copy, so an observer may unregister itself during the callback.
        for (DataSetObserver observer : new ArrayList<>(observers)) observer.onInvalidated();
    }
}
