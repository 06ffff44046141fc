/*
 * Smaller create-order request body: alarm id, task id, topic, priority, description, attachments
 * as a String and initial state, with no distribution fields. It uses the default constructor and
 * setters, so any field never set stays 0 or null.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

public class CreateWOReqAddBody extends BaseRequestBody {
    /**
     * An int, so an unset alarm id is 0 rather than missing.
     */
    private int alarmId;
    private String orderTaskId;
    private String orderTopic;
    private int orderPriority;
    private String orderDesc;
    private String orderFiles;
    /**
     * Left unset, orderState is 0, so the order starts in the to-do state unless 1 is set.
     */
    private int orderState;  // 工单状态 待办是0（待接单） 待回复是1 （处理中）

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

    public String getOrderTopic() {
        return orderTopic;
    }

    public void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }

    public int getOrderPriority() {
        return orderPriority;
    }

    public void setOrderPriority(int orderPriority) {
        this.orderPriority = orderPriority;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderFiles() {
        return orderFiles;
    }

    public void setOrderFiles(String orderFiles) {
        this.orderFiles = orderFiles;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
