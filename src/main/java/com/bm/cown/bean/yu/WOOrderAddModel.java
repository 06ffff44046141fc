/*
 * Result of creating a work order: a result code and message as Strings plus a DataEntity with the
 * new task id and contact details. Only the nested DataEntity is Serializable, so it can be handed
 * on by itself while the outer wrapper cannot be Java-serialized.
 */
package com.bm.cown.bean.yu;

import java.io.Serializable;

/**
 * 创建工单返回
 */
public class WOOrderAddModel {

    private DataEntity data;
    /**
     * Both code and message are Strings, so success checks compare text.
     */
    private String resCode;
    private String resMsg;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    /**
     * Static nested class, so it holds no reference to an outer WOOrderAddModel and serializes on
     * its own.
     */
    public static class DataEntity implements Serializable {
        public String orderTaskId;
        public String orderConnectPeople;
        public String orderConnectTel;
        public String orderAddress;

        public String getOrderTaskId() {
            return orderTaskId;
        }

        public void setOrderTaskId(String orderTaskId) {
            this.orderTaskId = orderTaskId;
        }

        public String getOrderConnectPeople() {
            return orderConnectPeople;
        }

        public void setOrderConnectPeople(String orderConnectPeople) {
            this.orderConnectPeople = orderConnectPeople;
        }

        public String getOrderConnectTel() {
            return orderConnectTel;
        }

        public void setOrderConnectTel(String orderConnectTel) {
            this.orderConnectTel = orderConnectTel;
        }

        public String getOrderAddress() {
            return orderAddress;
        }

        public void setOrderAddress(String orderAddress) {
            this.orderAddress = orderAddress;
        }
    }
}
