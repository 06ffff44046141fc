/*
 * Holds one work-order row as six values: alarm id, task id, order id, creation time text, topic
 * and status. The fields are public and also exposed through matching getter and setter pairs, so
 * both routes read and write the same state. Serializable comes from extending WOBase.
 */
package com.bm.cown.bean;

public class WOBean  extends WOBase{

    /**
     * Public fields can be changed directly without going through the setters.
     */
    public int alarmId;
    public String orderTaskId;
    public int orderId;
    public String createTime;
    public String orderTopic;
    public int orderStatus;

    /**
     * Sole constructor, so every instance is built with all six values supplied; there is no
     * no-argument form.
     */
    public WOBean(int alarmId, String orderTaskId, int orderId, String createTime, String orderTopic, int orderStatus) {
        this.alarmId = alarmId;
        this.orderTaskId = orderTaskId;
        this.orderId = orderId;
        this.createTime = createTime;
        this.orderTopic = orderTopic;
        this.orderStatus = orderStatus;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getOrderTaskId() {
        return orderTaskId;
    }

    public void setOrderTaskId(String orderTaskId) {
        this.orderTaskId = orderTaskId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderTopic() {
        return orderTopic;
    }

    public void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
