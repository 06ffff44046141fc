/*
 * Request body for assigning a work order to a target: a type string, the task id, a distribution
 * type code and the target id.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单分配
 */
public class WOOrderDistributionParams extends BaseRequestBody {
    /**
     * Public like the other fields, and null until set.
     */
    public String type;
    public String orderTaskId; //  工单Id
    /**
     * Defaults to 0 if unset; CreatOrderParams lists 1 and 2 as the codes.
     */
    public int orderDistributionType;
    public String orderDistributionId;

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
}
