package com.bm.cown.widget.pickview.adapter;

/**
 * WheelView 适配器
 */
public interface WheelAdapter<T> {

    /**
     * 获取条目总数
     *
     * @return
     */
    int getItemsCount();

    /**
     * 根据索引获取条目
     *
     * @param index 索引
     * @return
     */
    T getItem(int index);

    /**
     * 获取索引值
     *
     * @param t Object
     * @return
     */
    int indexOf(T t);
}
