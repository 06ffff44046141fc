/*
 * Models the notice list reply as data.message, a list of messages. Each message has its add time
 * as text, a list of content strings and a nested list of string lists. Every level is filled
 * through setters, so any level absent from the reply stays null.
 */
package com.bm.cown.monitor.bean;

import java.util.List;

/** 通知列表 (DevicewarnGet) */
public class NoticeMessage {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<MessageBean> message;
        public List<MessageBean> getMessage() { return message; }
        public void setMessage(List<MessageBean> message) { this.message = message; }
        public static class MessageBean {
            private String addTime;
            public String getAddTime() { return addTime; }
            public void setAddTime(String addTime) { this.addTime = addTime; }
            private List<String> content;
            public List<String> getContent() { return content; }
            public void setContent(List<String> content) { this.content = content; }
            /**
             * This is two levels deep, one more than content, and nothing here ties its inner
             * lists to the entries of content.
             */
            private List<List<String>> redString;
            public List<List<String>> getRedString() { return redString; }
            public void setRedString(List<List<String>> redString) { this.redString = redString; }
        }
    }
}
