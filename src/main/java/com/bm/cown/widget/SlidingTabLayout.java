/*
 * Builds a scrollable row of text tabs, one per page of a ViewPager's adapter, and keeps the row
 * in step with the pager. Clicking a tab moves the pager; the pager's page-selected callback then
 * calls select, which recolours the tabs, redraws the underline and scrolls the chosen tab toward
 * the middle. The inner strip draws the underline under the tab at index textNumber, so both
 * drawing and selection share that field. setTabWidth and setText_number should be called before
 * setViewPager, which reads them while building the tabs.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one title per page from the adapter, the selected one coloured and underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    /**
     * Only the first colour is used, for both the underline and the selected tab's text.
     */
    private int[] colors = {0xFFEB651A};
    /**
     * A tabWidth of 0 means the tabs share the width equally; textNumber is the index of the
     * selected tab.
     */
    private int tabWidth, textNumber;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width, so weighted tabs fill it.
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Reads the outer textNumber, so the underline follows select; an index with no
                // tab draws nothing.
                View tab = getChildAt(textNumber);
                if (tab == null) return;
                paint.setColor(colors[0]);
                // A bar 3dp tall along the strip's bottom edge, spanning the selected tab from its
                // left edge to its right.
                canvas.drawRect(tab.getLeft(), getHeight() - 3 * getResources().getDisplayMetrics().density, tab.getRight(), getHeight(), paint);
            }
        };
        // A LinearLayout skips onDraw by default, so without this line the underline never
        // appears.
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectedIndicatorColors(int... colors) {
        // An empty call keeps the current colours, which guarantees colors[0] exists.
        if (colors.length > 0) this.colors = colors;
    }

    /** The tab shown as selected before the pager reports a page. */
    public void setText_number(int textNumber) {
        this.textNumber = textNumber;
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
    }

    public TextView createDefaultTabView(Context context) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        return tab;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = createDefaultTabView(getContext());
            tab.setText(adapter.getPageTitle(i));
            final int page = i;
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(page));
            // With a fixed width each tab is exactly that wide and the row can scroll. With 0,
            // each tab gets zero width and weight 1, so four tabs on a 1080 px strip get 270 px
            // each.
            strip.addView(tab, new LinearLayout.LayoutParams(tabWidth > 0 ? tabWidth : 0, LayoutParams.MATCH_PARENT, tabWidth > 0 ? 0 : 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Applies the starting selection before the pager has reported any page.
        select(textNumber);
    }

    private void select(int position) {
        textNumber = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? colors[0] : 0xFF333333);
        }
        strip.invalidate();
        View tab = strip.getChildAt(position);
        // Centres the tab in the view: a 200 px tab at left 600 in a 1080 px view scrolls to 600 -
        // 440 = 160.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }
}
