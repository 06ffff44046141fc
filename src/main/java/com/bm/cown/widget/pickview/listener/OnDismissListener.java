package com.bm.cown.widget.pickview.listener;

/**
 * The argument is whatever object the dismissing view passes in.
 */
public interface OnDismissListener {
	/**
	 * 弹出框消失触发事件
	 * @param o
	 */
	public void onDismiss(Object o);
}
