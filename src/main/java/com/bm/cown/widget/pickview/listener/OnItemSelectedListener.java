package com.bm.cown.widget.pickview.listener;

/**
 * Wheelview item选中监听器
 */
public interface OnItemSelectedListener {
    /**
     * 参数
     *
     * @param index
     */
    void onItemSelected(int index);
}
