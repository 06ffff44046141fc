/*
 * Adds pull-to-refresh and load-more to a ListView by tracking raw touch positions. Dragging down
 * while row 0 is showing grows a zero-height header to half the drag distance. Releasing past the
 * threshold locks the header at that height, sets refreshing and calls onRefresh. The footer
 * exists only while load-more is enabled, and it starts a load either on click or on a release
 * with the last row visible. The refreshing and loadingMore flags block repeat requests until the
 * caller's stopRefresh or stopLoadMore clears them.
 */
package com.bm.cown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that refreshes and a footer that loads more. The header is row 0.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header, footer;
    private IXListViewListener listener;
    private boolean pullRefresh = true, pullLoad, refreshing, loadingMore;
    /**
     * -1 means no press is being tracked, so moves are ignored until ACTION_DOWN records a real
     * position.
     */
    private float downY = -1;
    private String refreshTime = "";
    private final int threshold;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 60dp in pixels: at density 2 it is 120 px, so the header must pass 120 px (240
        // px of finger travel) to refresh. The same value is the header height while refreshing,
        // and a quarter of it pads the footer.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setHeight(0);
        // Added as non-selectable, so the header takes row 0 and counts in getCount and
        // getFirstVisiblePosition.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, threshold / 4, 0, threshold / 4);
        footer.setText("查看更多");
        footer.setOnClickListener(v -> startLoadMore());
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLodingMore() {
        return loadingMore;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        // Refresh and load-more exclude each other, and a second load is ignored until
        // stopLoadMore clears the flag.
        if (!pullLoad || loadingMore || refreshing) return;
        loadingMore = true;
        footer.setText("正在加载...");
        if (listener != null) listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (pullRefresh && !refreshing && downY >= 0 && getFirstVisiblePosition() == 0 && dy > 0) {
                    // The header follows at half the finger distance, giving some resistance: a
                    // 300 px drag makes a 150 px header.
                    header.setHeight((int) (dy / 2));
                    // The label switches once the header itself, not the finger travel, passes the
                    // threshold, matching the check made on release.
                    header.setText((dy / 2 > threshold ? "松开刷新" : "下拉刷新") + (refreshTime.isEmpty() ? "" : "  " + refreshTime));
                }
                break;
            default:
                // Every action other than down and move, including up and cancel, ends the gesture
                // here.
                if (pullRefresh && !refreshing && header.getHeight() > threshold) {
                    refreshing = true;
                    header.setHeight(threshold);
                    header.setText("正在刷新...");
                    if (listener != null) listener.onRefresh();
                } else if (!refreshing) {
                    header.setHeight(0);
                }
                // Reset so a stray move without a new down cannot stretch the header.
                downY = -1;
                // getCount includes the header and the footer, so this fires when the footer row
                // is the last one visible at release.
                if (pullLoad && getLastVisiblePosition() == getCount() - 1) startLoadMore();
                break;
        }
        // The event still reaches ListView, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }
}
