/*
 * Carries a monitor type, a chart id string and a monitor info id in a request body built on the
 * shared base class, each with an unchecked getter and setter.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

public class PerformIndexReq extends BaseRequestBody {
    private int monitorType;
    /**
     * The chart id is a String that stays null if unset, while the two int fields default to 0.
     */
    private String monitorChartID;
    private int monitorInfoID;

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public String getMonitorChartID() {
        return monitorChartID;
    }

    public void setMonitorChartID(String monitorChartID) {
        this.monitorChartID = monitorChartID;
    }

    public int getMonitorInfoID() {
        return monitorInfoID;
    }

    public void setMonitorInfoID(int monitorInfoID) {
        this.monitorInfoID = monitorInfoID;
    }
}
