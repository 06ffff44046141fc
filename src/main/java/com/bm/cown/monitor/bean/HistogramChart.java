/*
 * Holds bar-chart data; unlike most of these beans, data is a list, each entry holding datevalues
 * of named values.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 柱状图 (/analysis/histogramChart) */
public class HistogramChart {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public static class DataBean {
        private List<DatevaluesBean> datevalues;
        public List<DatevaluesBean> getDatevalues() { return datevalues; }
        /**
         * Null when never set; the pairs keep the order they were given in.
         */
        public void setDatevalues(List<DatevaluesBean> datevalues) { this.datevalues = datevalues; }
        public static class DatevaluesBean {
            private String itemName;
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            /**
             * double, unlike the float values in DoublePie and LinkPerformance.
             */
            private double itemValue;
            public double getItemValue() { return itemValue; }
            public void setItemValue(double itemValue) { this.itemValue = itemValue; }
        }
    }
}
