/*
 * Request body carrying order fields tied to an alarm id, extending BaseRequestBody. The fields
 * are task id, topic, priority, description, files, distribution type and id, state, and type.
 * Each setter stores its value as given and each getter returns it. int fields read 0 and String
 * fields read null until set.
 */
package com.bm.cown.bean;

import com.bm.cown.net.BaseRequestBody;

public class CreateWOReqBody extends BaseRequestBody {
    private int alarmId;
    private String orderTaskId;
    private String orderTopic;
    private int orderPriority;
    private String orderDesc;
    private String orderFiles;
    /**
     * orderDistributionType is an int while orderDistributionId is a String. They are set
     * separately, and nothing checks that they agree.
     */
    private int orderDistributionType;
    private String orderDistributionId;
    private int orderState;
    /**
     * type is a String, separate from the int priority and state codes.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAlarmId() {
        return alarmId;
    }

    /**
     * alarmId is an int here but a String in AlarmOrderSendBean's body, so passing a value between
     * the two needs a conversion.
     */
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

    public int getOrderDistributionType() {
        return orderDistributionType;
    }

    public void setOrderDistributionType(int orderDistributionType) {
        this.orderDistributionType = orderDistributionType;
    }

    public String getOrderDistributionId() {
        return orderDistributionId;
    }

    public void setOrderDistributionId(String orderDistributionId) {
        this.orderDistributionId = orderDistributionId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
