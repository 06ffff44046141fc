/*
 * Holds data for a two-ring pie: each inPieChart entry is an inner slice with a name and a value,
 * and carries its own outPieChart list of outer slices.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 内外两层饼图 (/analysis/doublePieChart) */
public class DoublePie {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<InPieChartBean> inPieChart;
        public List<InPieChartBean> getInPieChart() { return inPieChart; }
        public void setInPieChart(List<InPieChartBean> inPieChart) { this.inPieChart = inPieChart; }
        public static class InPieChartBean {
            private String itemName;
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            /**
             * float, so values keep only about 7 significant digits.
             */
            private float itemValue;
            public float getItemValue() { return itemValue; }
            public void setItemValue(float itemValue) { this.itemValue = itemValue; }
            /**
             * Outer slices sit under their inner slice; the list is null when never set, so an
             * inner slice may have none.
             */
            private List<OutPieChartBean> outPieChart;
            public List<OutPieChartBean> getOutPieChart() { return outPieChart; }
            public void setOutPieChart(List<OutPieChartBean> outPieChart) { this.outPieChart = outPieChart; }
            public static class OutPieChartBean {
                private String itemName;
                public String getItemName() { return itemName; }
                public void setItemName(String itemName) { this.itemName = itemName; }
                /**
                 * Stored as given; nothing here checks that outer slices add up to their inner
                 * slice's value.
                 */
                private float itemValue;
                public float getItemValue() { return itemValue; }
                public void setItemValue(float itemValue) { this.itemValue = itemValue; }
            }
        }
    }
}
