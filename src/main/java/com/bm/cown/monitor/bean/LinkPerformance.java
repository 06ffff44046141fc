/*
 * Holds data for a stacked horizontal bar chart: data carries a quota name and datevalues, and
 * each datevalues entry carries its own quota name and an itemvalues list of named values.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 链路性能堆叠横条图 (/analysis/horizontalhistogramChart) */
public class LinkPerformance {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        /**
         * showQuotaName appears at both the top and the entry level; the two are set independently
         * and may differ.
         */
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
            public static class ItemvaluesBean {
                private String itemName;
                public String getItemName() { return itemName; }
                public void setItemName(String itemName) { this.itemName = itemName; }
                /**
                 * float, so whole numbers above 16,777,216 (2^24) can no longer be held exactly.
                 */
                private float itemValue;
                public float getItemValue() { return itemValue; }
                public void setItemValue(float itemValue) { this.itemValue = itemValue; }
            }
        }
    }
}
