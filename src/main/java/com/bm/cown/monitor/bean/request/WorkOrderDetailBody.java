/*
 * Body holding one public int id, which the constructor sets.
 */
package com.bm.cown.monitor.bean.request;

public class WorkOrderDetailBody{

    public WorkOrderDetailBody(int id) {
        this.id = id;
    }

    public int id;
}
