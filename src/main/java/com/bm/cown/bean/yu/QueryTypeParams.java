/*
 * Request body for a paged order-list query filtered by an integer order type, next to the page
 * index and topic the other query bodies carry; every field is a plain value with no checks.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单列表查询参数: by order type
 */
public class QueryTypeParams extends BaseRequestBody {
    private int orderType;
    private int pageIndex;
    private String orderTopic;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getOrderTopic() {
        return orderTopic;
    }

    public void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }
}
