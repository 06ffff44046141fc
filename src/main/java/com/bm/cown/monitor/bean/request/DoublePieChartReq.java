/*
 * Holds analysis type, company, resource type and a start and end time window in a request body
 * built on the shared base class. The setters store values unchecked.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

public class DoublePieChartReq extends BaseRequestBody {
    private int analysisType;
    private int companyID;
    /**
     * Unlike the asset request, the resource type is an int here, so it is 0 when never set.
     */
    private int resourceTypeID;
    /**
     * Start and end stay null until set, and nothing checks their format or order.
     */
    private String startTime;
    private String endTime;

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getResourceTypeID() {
        return resourceTypeID;
    }

    public void setResourceTypeID(int resourceTypeID) {
        this.resourceTypeID = resourceTypeID;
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
}
