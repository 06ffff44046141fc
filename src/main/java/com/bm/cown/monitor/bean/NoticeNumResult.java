/*
 * Reply that holds unread notice counts in data.message as boxed Integers; an entry sent as null
 * stays null, so unboxing it throws.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 未读通知数 (DevicewarnnumGet): message = [工单, 告警] */
public class NoticeNumResult {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<Integer> message;
        public List<Integer> getMessage() { return message; }
        public void setMessage(List<Integer> message) { this.message = message; }
    }
}
