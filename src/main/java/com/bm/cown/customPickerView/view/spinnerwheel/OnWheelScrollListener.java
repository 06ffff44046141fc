package com.bm.cown.customPickerView.view.spinnerwheel;

/**
 * 滑轮滚动
 */
public interface OnWheelScrollListener {
	/**
	 * 会回调这个回调时，滑轮开始滚动
	 * 
	 * @param wheel
	 *            滑轮视图
	 */
	void onScrollingStarted(AbstractWheel wheel);

	/**
	 * 会回调这个回调当滑轮停止滚动了
	 * 
	 * @param wheel
	 *            滑轮视图
	 */
	void onScrollingFinished(AbstractWheel wheel);
}
