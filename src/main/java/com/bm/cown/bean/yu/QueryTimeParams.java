/*
 * Request body for a paged order-list query within a date range, carrying the same page index and
 * topic as QueryAllParams. startTime and endTime are plain strings in the format the class comment
 * gives. Nothing here parses or orders them, so an end before the start passes through unchanged.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 工单列表查询参数: by time range (yyyy-MM-dd)
 */
public class QueryTimeParams extends BaseRequestBody {
    private String startTime;
    private String endTime;
    private int pageIndex;
    private String orderTopic;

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
