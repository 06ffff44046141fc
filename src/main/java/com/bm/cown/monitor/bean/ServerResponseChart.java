/*
 * Models the trend line chart reply as three nested levels. The top is a list of series, each with
 * a name and a list of date groups. Each group has its own name and a list of points, and each
 * point holds a value and a time as strings. The mapper fills every level through setters, and a
 * level absent from the reply stays null.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 趋势折线图 (/analysis/lineChart) */
public class ServerResponseChart {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    /**
     * Top level; its showQuotaName is a separate field from the one held by each DatevaluesBean.
     */
    public static class DataBean {
        private String showQuotaName;
        public String getShowQuotaName() { return showQuotaName; }
        public void setShowQuotaName(String showQuotaName) { this.showQuotaName = showQuotaName; }
        private List<DatevaluesBean> datevalues;
        public List<DatevaluesBean> getDatevalues() { return datevalues; }
        public void setDatevalues(List<DatevaluesBean> datevalues) { this.datevalues = datevalues; }
        public static class DatevaluesBean {
            private String showQuotaName;
            public String getShowQuotaName() { return showQuotaName; }
            public void setShowQuotaName(String showQuotaName) { this.showQuotaName = showQuotaName; }
            private List<ItemvaluesBean> itemvalues;
            public List<ItemvaluesBean> getItemvalues() { return itemvalues; }
            public void setItemvalues(List<ItemvaluesBean> itemvalues) { this.itemvalues = itemvalues; }
            /**
             * Both fields stay strings, so callers convert the value and the time themselves.
             */
            public static class ItemvaluesBean {
                private String itemValue;
                public String getItemValue() { return itemValue; }
                public void setItemValue(String itemValue) { this.itemValue = itemValue; }
                private String itemTime;
                public String getItemTime() { return itemTime; }
                public void setItemTime(String itemTime) { this.itemTime = itemTime; }
            }
        }
    }
}
