/*
 * Holds the monitor items listed under one type: data.result rows, each with a String
 * monitorInfoID, a title, a subtitle, a type code with its name and an alarm level.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 某类型下的监控项 (/monitor/monitorSubTypeList) */
public class MonitorSubTypeList {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<ResultBean> result;
        public List<ResultBean> getResult() { return result; }
        public void setResult(List<ResultBean> result) { this.result = result; }
        public static class ResultBean {
            /**
             * A String id, unlike the int ids of most beans here, so it is compared with equals,
             * not ==.
             */
            private String monitorInfoID;
            public String getMonitorInfoID() { return monitorInfoID; }
            public void setMonitorInfoID(String monitorInfoID) { this.monitorInfoID = monitorInfoID; }
            private String title;
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            private String subtitle;
            public String getSubtitle() { return subtitle; }
            public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
            /**
             * The numeric type and its display name arrive side by side; nothing here keeps them
             * in step.
             */
            private int monitorType;
            public int getMonitorType() { return monitorType; }
            public void setMonitorType(int monitorType) { this.monitorType = monitorType; }
            private String monitorTypeName;
            public String getMonitorTypeName() { return monitorTypeName; }
            public void setMonitorTypeName(String monitorTypeName) { this.monitorTypeName = monitorTypeName; }
            /**
             * int, so it is 0 when never set and cannot be told apart from an explicit 0.
             */
            private int alarmLevel;
            public int getAlarmLevel() { return alarmLevel; }
            public void setAlarmLevel(int alarmLevel) { this.alarmLevel = alarmLevel; }
        }
    }
}
