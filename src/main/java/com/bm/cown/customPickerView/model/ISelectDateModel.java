/*
 * Common shape of picker nodes: a display name plus a list of children of type T.
 */
package com.bm.cown.customPickerView.model;

import java.util.ArrayList;

/**
 * usage : 时间选择器数据的基础model
 */
public interface ISelectDateModel<T extends ISelectDateModel> {
    public String getName();
    public ArrayList<T> getChild();
    public void addChild(T model);
    public T getChild(int index);
}
