/*
 * Holds analysis type, company, a host id and a start and end time in a request body built on the
 * shared base class. Each field has a plain getter and setter.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

public class LineChartReq extends BaseRequestBody {
    /**
     * The two int fields default to 0 if their setters are never called.
     */
    private int analysisType;
    private int companyID;
    /**
     * Stored as a String, so an unset value is null rather than 0.
     */
    private String mainframeID; //主机ID
    private String startTime; //开始时间
    private String endTime; //结束时间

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

    public String getMainframeID() {
        return mainframeID;
    }

    public void setMainframeID(String mainframeID) {
        this.mainframeID = mainframeID;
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
