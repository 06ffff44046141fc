package com.bm.cown.customPickerView.view.spinnerwheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheel view 适配
 */
public interface WheelViewAdapter {
	/**
	 * 得到项目的任意一个参数化的数目
	 * 
	 * @return	项目的任意一个参数化的数目
	 */
	public int getItemsCount();
	
	/**
	 * 获取视图项
	 * 
	 * @param index
	 *            项目索引
	 * @param cachedView
	 *            重用视图，如果是null不使用
	 * @param parent
	 *            父母视图
	 * @return	 视图项
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 获取一个空的项目视图
	 * 
	 * @param cachedView
	 *            重用视图，如果是null不使用
	 * @param parent
	 *            父母视图
	 * @return	空视图项，如果为空不用  
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	    
	/**
	 * 当数据更改时将调用此方法
	 * 
	 * @param newObserver
	 * 新的数据观察对象
	 */
	public void registerDataSetObserver(DataSetObserver newObserver);

	/**
	 * 当数据更改或未设置时，将调用此方法
	 * 
	 * @param oldObserver
	 * 旧的数据观察对象
	 */
	public void unregisterDataSetObserver(DataSetObserver oldObserver);

}
