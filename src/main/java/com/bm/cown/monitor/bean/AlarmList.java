/*
 * Getter/setter bean for one page of alarms: data.result holds one row per alarm, with its id,
 * level, caution type, device and time.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 告警分页列表 (/alarm/pageList) */
public class AlarmList {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<ResultBean> result;
        public List<ResultBean> getResult() { return result; }
        public void setResult(List<ResultBean> result) { this.result = result; }
        /**
         * One alarm row; int fields stay 0 and String fields stay null when never set.
         */
        public static class ResultBean {
            private int alarmId;
            public int getAlarmId() { return alarmId; }
            public void setAlarmId(int alarmId) { this.alarmId = alarmId; }
            /**
             * Level and caution type are kept as raw codes; nothing here maps them to labels.
             */
            private int alarmLevel;
            public int getAlarmLevel() { return alarmLevel; }
            public void setAlarmLevel(int alarmLevel) { this.alarmLevel = alarmLevel; }
            private int cautionType;
            public int getCautionType() { return cautionType; }
            public void setCautionType(int cautionType) { this.cautionType = cautionType; }
            private String alarmDevice;
            public String getAlarmDevice() { return alarmDevice; }
            public void setAlarmDevice(String alarmDevice) { this.alarmDevice = alarmDevice; }
            /**
             * Kept as the text it was set with; it is not parsed into a date.
             */
            private String alarmTime;
            public String getAlarmTime() { return alarmTime; }
            public void setAlarmTime(String alarmTime) { this.alarmTime = alarmTime; }
        }
    }
}
