/*
 * Models one performance curve as a name and a list of points, each a value and a date. Nothing
 * here converts the strings, so the plotting code must parse both.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 性能指标曲线 (/monitor/performanceInfo) */
public class PerformIndexChart {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private String performanceName;
        public String getPerformanceName() { return performanceName; }
        public void setPerformanceName(String performanceName) { this.performanceName = performanceName; }
        private List<DataListBean> dataList;
        public List<DataListBean> getDataList() { return dataList; }
        public void setDataList(List<DataListBean> dataList) { this.dataList = dataList; }
        public static class DataListBean {
            /**
             * Kept as text, so a value that is not a number still maps and only fails when a
             * caller parses it.
             */
            private String stringValue;
            public String getStringValue() { return stringValue; }
            public void setStringValue(String stringValue) { this.stringValue = stringValue; }
            private String date;
            public String getDate() { return date; }
            public void setDate(String date) { this.date = date; }
        }
    }
}
