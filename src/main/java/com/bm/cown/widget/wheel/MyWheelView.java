/*
 * A wheel that takes its items from a WheelViewAdapter and leaves scrolling and drawing to
 * AbstractWheel. It reports the adapter's count, builds each item view through the adapter, and
 * passes scroll start and finish on to its own listeners. Item views that are TextViews get the
 * adapter's scaled text size at the current index and the default size everywhere else.
 */
package com.bm.cown.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bm.cown.customPickerView.view.spinnerwheel.AbstractWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮（滚动与绘制用 AbstractWheel），当前项文字用适配器的放大字号
 */
public class MyWheelView extends AbstractWheel {
    private WheelViewAdapter adapter;
    private final List<OnWheelScrollListenerSP> scrollingListeners = new ArrayList<>();

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Moves the data observer from the old adapter to the new one, so only the installed
        // adapter can trigger a refresh.
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        adapter = viewAdapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        // XWheel gives the list after the adapter: the observer resets the items when it comes.
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListenerSP listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected int getItemsCount() {
        // No adapter means an empty wheel.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected View getItemView(int index, View cachedView) {
        // itemsLayout is passed as the parent for inflating; for an index out of range the adapter
        // may return null, and then no size is set.
        View view = adapter.getItem(index, cachedView, itemsLayout);
        // The size is set on every bind, so a reused view that was the current item shrinks back
        // when shown at another index.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(index == getCurrentItem() ? adapter.getScaledTextSize() : adapter.getDefaultTextSize());
        }
        return view;
    }

    @Override
    protected void onScrollingStarted() {
        // Listeners are called in the order they were added.
        for (OnWheelScrollListenerSP l : scrollingListeners) l.onScrollingStarted(this);
    }

    @Override
    protected void onScrollingFinished() {
        for (OnWheelScrollListenerSP l : scrollingListeners) l.onScrollingFinished(this);
    }
}
