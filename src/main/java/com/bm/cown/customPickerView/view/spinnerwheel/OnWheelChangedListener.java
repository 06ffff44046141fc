package com.bm.cown.customPickerView.view.spinnerwheel;

/**
 * 滑轮改变
 */
public interface OnWheelChangedListener {
	/**
	 * 会回调这个回调，当滚轮改变
	 *
	 * @param wheel
	 *            滑轮视图
	 * @param oldValue
	 *            旧的值
	 * @param newValue
	 *            新的值
	 */
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
