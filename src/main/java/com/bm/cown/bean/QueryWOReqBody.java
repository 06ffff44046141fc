/*
 * Carries work-order list query filters on top of the BaseRequestBody fields, as a plain set of
 * getters and setters with no validation.
 */
package com.bm.cown.bean;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单列表查询参数: fields left null are not sent
 */
public class QueryWOReqBody extends BaseRequestBody {
    /**
     * Integer rather than int, so an untouched filter stays null instead of defaulting to 0.
     */
    private Integer orderPriority;
    private Integer orderType;
    /**
     * startTime and endTime are free-form strings; no format or ordering between them is checked
     * here.
     */
    private String startTime;
    private String endTime;
    /**
     * pageIndex is stored as given, with no lower bound.
     */
    private Integer pageIndex;
    private String orderTopic;

    public Integer getOrderPriority() {
        return orderPriority;
    }

    public void setOrderPriority(Integer orderPriority) {
        this.orderPriority = orderPriority;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getOrderTopic() {
        return orderTopic;
    }

    public void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }
}
