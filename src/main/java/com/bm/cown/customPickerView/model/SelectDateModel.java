/*
 * A mutable year and month pair. The no-argument constructor leaves both at zero until the public
 * fields are set.
 */
package com.bm.cown.customPickerView.model;

import java.io.Serializable;

/**
 * usage : 选择时间的model;
 */
public class SelectDateModel implements Serializable {

    public SelectDateModel() {
    }

    public SelectDateModel(int year, int month) {

        this.year = year;
        this.month = month;
    }

    public int year;
    public int month;
}
