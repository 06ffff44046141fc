/*
 * Bundles seven filter values on top of the shared request body base class: analysis type,
 * company, resource type, start and end time, quota and chart type. Each value has a plain getter
 * and setter that store it without checks.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

public class AssetsPerformReq extends BaseRequestBody {
    /**
     * The two int fields default to 0 if their setters are never called, and the five String
     * fields default to null.
     */
    private int analysisType;
    private int companyID;
    /**
     * Kept as a String here, unlike the int resource type in the double pie chart request.
     */
    private String resourceTypeID; //资源类型
    /**
     * The time bounds are plain strings, and nothing checks their format or that the start comes
     * before the end.
     */
    private String startTime; //开始
    private String endTime; //结束
    private String quotaID;
    private String chartType;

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

    public String getResourceTypeID() {
        return resourceTypeID;
    }

    public void setResourceTypeID(String resourceTypeID) {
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

    public String getQuotaID() {
        return quotaID;
    }

    public void setQuotaID(String quotaID) {
        this.quotaID = quotaID;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }
}
