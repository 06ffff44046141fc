/*
 * Wraps an ArrayList of UsedToolItemBean entries; list is null until setList runs.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class UsedToolBean {
    private ArrayList<UsedToolItemBean> list;

    public ArrayList<UsedToolItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<UsedToolItemBean> list) {
        this.list = list;
    }
}
