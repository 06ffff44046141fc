/*
 * Wraps one monitor info id in a request body built on the shared base class.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

public class MonitorInfoReq extends BaseRequestBody {
    private int monitorInfoID;

    /**
     * The id must be given when the object is built, and its setter can replace it later.
     */
    public MonitorInfoReq(int monitorInfoID) {
        this.monitorInfoID = monitorInfoID;
    }

    public int getMonitorInfoID() {
        return monitorInfoID;
    }

    public void setMonitorInfoID(int monitorInfoID) {
        this.monitorInfoID = monitorInfoID;
    }
}
