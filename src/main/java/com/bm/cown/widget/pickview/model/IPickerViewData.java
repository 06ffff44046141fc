package com.bm.cown.widget.pickview.model;

/**
 * PickerView显示文字接口
 */
public interface IPickerViewData {
    /**
     * 显示条目
     *
     * @return
     */
    String getPickerViewText();
}
