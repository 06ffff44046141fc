package com.bm.cown.customPickerView.view.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bm.cown.customPickerView.view.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：绘制当前项上下各两项，拖动/甩动后停在某一项，点击某项则选中它
 */
public abstract class AbstractWheel extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private float offset;
    private float lastY, downY;
    private int lastScrollY, itemHeight;
    private boolean scrolling;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final View[] cache = new View[VISIBLE_ITEMS + 2];
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /** 子项的父布局（不显示，只用于生成子项） */
    protected final LinearLayout itemsLayout;
    protected final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetItems();
        }

        @Override
        public void onInvalidated() {
            resetItems();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        itemsLayout = new LinearLayout(context);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        resetItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        offset = 0;
        changeItem(index);
        invalidate();
    }

    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    protected View getItemView(int index, View cachedView) {
        return viewAdapter.getItem(index, cachedView, itemsLayout);
    }

    protected void onItemChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, oldValue, newValue);
    }

    protected void onScrollingStarted() {
    }

    protected void onScrollingFinished() {
    }

    /** 数据变化后：清空缓存的子项，当前项限定在范围内 */
    protected void resetItems() {
        java.util.Arrays.fill(cache, null);
        itemHeight = 0;
        int count = getItemsCount();
        offset = 0;
        if (currentItem >= count) changeItem(Math.max(0, count - 1));
        requestLayout();
        invalidate();
    }

    private void changeItem(int index) {
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        onItemChanged(old, index);
    }

    private View measured(int index, int slot) {
        View v = getItemView(index, cache[slot]);
        if (v == null) return null;
        cache[slot] = v;
        int w = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, w, v.getMeasuredHeight());
        return v;
    }

    private int itemHeight() {
        if (itemHeight == 0) {
            View v = getItemsCount() > 0 ? measured(currentItem, 0) : null;
            itemHeight = v == null || v.getMeasuredHeight() == 0 ? (int) (40 * getResources().getDisplayMetrics().density) : v.getMeasuredHeight();
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int h = itemHeight();
        float top = (getHeight() - h) / 2f;
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = currentItem + k;
            if (cyclic && count > 0) index = (index % count + count) % count;
            else if (index < 0 || index >= count) continue;
            View v = measured(index, k + VISIBLE_ITEMS / 2 + 1);
            if (v == null) continue;
            canvas.save();
            canvas.translate(0, top + k * h + offset + (h - v.getMeasuredHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
    }

    /** 偏移超过半项时换到相邻项；不循环时到头就停 */
    private boolean normalize() {
        int h = itemHeight(), count = getItemsCount();
        while (offset > h / 2f && (cyclic || currentItem > 0)) {
            offset -= h;
            changeItem(currentItem > 0 ? currentItem - 1 : count - 1);
        }
        while (offset < -h / 2f && (cyclic || currentItem < count - 1)) {
            offset += h;
            changeItem(currentItem < count - 1 ? currentItem + 1 : 0);
        }
        float limit = h / 2f;
        if (offset > limit || offset < -limit) {
            offset = Math.max(-limit, Math.min(limit, offset));
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastY = downY = y;
                if (!scrolling) {
                    scrolling = true;
                    onScrollingStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += y - lastY;
                lastY = y;
                normalize();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewConfiguration vc = ViewConfiguration.get(getContext());
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollY = 0;
                if (Math.abs(y - downY) < vc.getScaledTouchSlop()) {
                    int k = Math.round((y - getHeight() / 2f) / itemHeight());
                    offset = 0;
                    if (k != 0) setCurrentItem(currentItem + k);
                } else if (Math.abs(velocity) > vc.getScaledMinimumFlingVelocity()) {
                    scroller.fling(0, 0, 0, (int) velocity, 0, 0, -100000, 100000);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            offset += y - lastScrollY;
            lastScrollY = y;
            if (!normalize()) scroller.forceFinished(true);
            invalidate();
        } else if (scrolling && velocityTracker == null) {
            if (Math.abs(offset) >= 1) {
                lastScrollY = 0;
                scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
            } else {
                offset = 0;
                scrolling = false;
                onScrollingFinished();
            }
            invalidate();
        }
    }
}
