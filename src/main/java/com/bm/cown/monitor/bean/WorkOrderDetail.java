/*
 * Models the reply for a work order made from an alarm: a string result code, plus data with
 * contact person, contact phone, address and orders, all strings filled through setters.
 */
package com.bm.cown.monitor.bean;

/** 告警转工单的工单信息 */
public class WorkOrderDetail {
    private String resCode;
    public String getResCode() { return resCode; }
    public void setResCode(String resCode) { this.resCode = resCode; }
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private String connectPeople;
        public String getConnectPeople() { return connectPeople; }
        public void setConnectPeople(String connectPeople) { this.connectPeople = connectPeople; }
        private String connectTel;
        public String getConnectTel() { return connectTel; }
        public void setConnectTel(String connectTel) { this.connectTel = connectTel; }
        private String address;
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        /**
         * A single string, not a list, so any structure inside it is left for the caller to read.
         */
        private String orders;
        public String getOrders() { return orders; }
        public void setOrders(String orders) { this.orders = orders; }
    }
}
