package com.bm.cown.widget.wheel;

/**
 * The simple Array wheel adapter
 */
public interface WheelAdapter {


    //返回一个具体的数据
    public String getItem(int index);

    //返回数据总条目数
    public int getItemsCount();

    //返回数组中最大的长度
    int getMaximumLength();

    //返回当前那个月的最大数
    public int getMaxValue();

    //返回开始的最小值
    public int getMinValue();

    /**
     * WheelTextAdapter returns null here, so callers must handle null.
     */
    public String getM_Day_Week();


}
