package com.bm.cown.widget.wheel;

/**
 * Both calls receive the wheel whose scrolling started or stopped.
 */
public interface OnWheelScrollListenerSP {
    /**
     * 滑动开始时调用
     *
     * @param wheel
     */
    void onScrollingStarted(MyWheelView wheel);

    /**
     * 滑动结束时调用
     *
     * @param wheel
     */
    void onScrollingFinished(MyWheelView wheel);
}
