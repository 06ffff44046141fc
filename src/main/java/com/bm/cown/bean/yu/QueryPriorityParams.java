/*
 * Filter and paging parameters for a work-order list query, used as a request body.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单列表查询参数
 */
public class QueryPriorityParams extends BaseRequestBody {
    private int orderPriority;
    /**
     * Defaults to 0 if never set, so each new query should set the page it wants.
     */
    private int pageIndex;  // 第几页
    /**
     * Stays null until set.
     */
    private String orderTopic; //搜索内容

    public int getOrderPriority() {
        return orderPriority;
    }

    public void setOrderPriority(int orderPriority) {
        this.orderPriority = orderPriority;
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
