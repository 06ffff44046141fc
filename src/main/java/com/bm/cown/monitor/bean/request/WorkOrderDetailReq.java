/*
 * Pairs a header bean with a typed work order body, and the only constructor assigns both.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.bean.HeaderBean;

public class WorkOrderDetailReq {
    public HeaderBean head;
    public WorkOrderDetailBody body;

    public WorkOrderDetailReq(HeaderBean head, WorkOrderDetailBody body) {
        this.head = head;
        this.body = body;
    }
}
