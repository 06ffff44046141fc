/*
 * Create-order request body with a String type and attachments as a single String, alongside
 * priority, distribution target and initial state. No constructor is declared, so it starts from
 * the default one with ints at 0 and Strings null, and is filled through setters.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

public class CreateWOAddReqBody extends BaseRequestBody {
    /**
     * Stays null unless set; nothing here gives it a default, unlike WOOrderType.
     */
    private String type;
    private String orderTaskId;
    private String orderTopic;
    private int orderPriority;
    private String orderDesc;
    /**
     * One String, where CreatOrderParams uses an int array for the same attachments.
     */
    private String orderFiles;
    /**
     * Defaults to 0 until set; CreatOrderParams documents 1 and 2 as the meaningful codes.
     */
    private int orderDistributionType;
    private String orderDistributionId; // 分配给消防部门Id
    /**
     * The default of 0 already selects the to-do state.
     */
    private int orderState;  // 工单状态  待办：0  待回复：1

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
