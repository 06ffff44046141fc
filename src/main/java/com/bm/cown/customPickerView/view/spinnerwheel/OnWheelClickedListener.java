package com.bm.cown.customPickerView.view.spinnerwheel;

/**
 * 用于当用户点击thewheel项目时发送通知。
 */
public interface OnWheelClickedListener {
	/**
	 * 调用时，用户点击项目
	 *
	 * @param wheel
	 * 滑轮视图
	 * @param itemIndex
	 * 索引点击的项目
	 */
	void onItemClicked(AbstractWheel wheel, int itemIndex);
}
