/*
 * Request body for confirming a viewed work order: which task, whether it was solved, the
 * satisfaction rating and a free-text opinion.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单查看：
 */
public class WOOrderComfirmParams extends BaseRequestBody {
    /**
     * Public fields and getters reach the same values.
     */
    public String orderTaskId;
    public int orderIsSolve; // 是否已解决 0 未解决  1 解决
    /**
     * The int default 0 is neither 1 nor 2, so this must be set before the body is used.
     */
    public int orderSatisfied; // 满意度  1 满意  2 不满意
    public String orderCustomerOpinion;

    public String getOrderTaskId() {
        return orderTaskId;
    }

    public void setOrderTaskId(String orderTaskId) {
        this.orderTaskId = orderTaskId;
    }

    public int getOrderIsSolve() {
        return orderIsSolve;
    }

    public void setOrderIsSolve(int orderIsSolve) {
        this.orderIsSolve = orderIsSolve;
    }

    public int getOrderSatisfied() {
        return orderSatisfied;
    }

    public void setOrderSatisfied(int orderSatisfied) {
        this.orderSatisfied = orderSatisfied;
    }

    public String getOrderCustomerOpinion() {
        return orderCustomerOpinion;
    }

    public void setOrderCustomerOpinion(String orderCustomerOpinion) {
        this.orderCustomerOpinion = orderCustomerOpinion;
    }
}
