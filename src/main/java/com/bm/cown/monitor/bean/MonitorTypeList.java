/*
 * Models the monitor type list reply. Its data is a list of entries, and each entry pairs an int
 * type code and its display name with two int counts: a total and a warning count. A JSON mapper
 * fills it through the setters, so a field missing from the reply leaves data null and the ints at
 * 0.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 监控类型列表 (/monitor/monitorTypeList) */
public class MonitorTypeList {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public static class DataBean {
        private int monitorType;
        public int getMonitorType() { return monitorType; }
        public void setMonitorType(int monitorType) { this.monitorType = monitorType; }
        private String monitorTypeName;
        public String getMonitorTypeName() { return monitorTypeName; }
        public void setMonitorTypeName(String monitorTypeName) { this.monitorTypeName = monitorTypeName; }
        private int totalmonitorCount;
        public int getTotalmonitorCount() { return totalmonitorCount; }
        public void setTotalmonitorCount(int totalmonitorCount) { this.totalmonitorCount = totalmonitorCount; }
        private int warningmonitorCount;
        public int getWarningmonitorCount() { return warningmonitorCount; }
        public void setWarningmonitorCount(int warningmonitorCount) { this.warningmonitorCount = warningmonitorCount; }
    }
}
