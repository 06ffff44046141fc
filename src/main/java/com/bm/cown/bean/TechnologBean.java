/*
 * Wraps an ArrayList of TechnologDocumentBean entries; list is null until setList runs.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class TechnologBean {
    private ArrayList<TechnologDocumentBean> list;

    public ArrayList<TechnologDocumentBean> getList() {
        return list;
    }

    public void setList(ArrayList<TechnologDocumentBean> list) {
        this.list = list;
    }
}
