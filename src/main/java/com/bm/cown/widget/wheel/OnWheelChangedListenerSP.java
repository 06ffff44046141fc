package com.bm.cown.widget.wheel;

/**
 * Gets the wheel plus its previous and new item index.
 */
public interface OnWheelChangedListenerSP {
    /**
     * 选项改变
     *
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
