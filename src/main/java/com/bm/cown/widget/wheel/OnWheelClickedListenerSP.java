package com.bm.cown.widget.wheel;

/**
 * itemIndex is the position of the clicked item in the wheel.
 */
public interface OnWheelClickedListenerSP {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel
     * @param itemIndex
     */
    void onItemClicked(MyWheelView wheel, int itemIndex);
}
