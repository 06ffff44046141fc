/*
 * Request body for a paged order-list query filtered only by topic; pageIndex reads zero and
 * orderTopic null until set, next to BaseRequestBody's fields.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单列表查询参数: all orders, by topic
 */
public class QueryAllParams extends BaseRequestBody {
    private int pageIndex;
    private String orderTopic;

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
