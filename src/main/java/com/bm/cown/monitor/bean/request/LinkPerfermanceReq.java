/*
 * Request body for the link performance chart, built empty and filled through setters: analysis
 * type, start and end time as strings, company id, flow number and top. Fields never set stay 0 or
 * null.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

/** 链路性能请求体 (/analysis/horizontalhistogramChart) */
public class LinkPerfermanceReq extends BaseRequestBody {
    private int analysisType;
    public int getAnalysisType() { return analysisType; }
    public void setAnalysisType(int analysisType) { this.analysisType = analysisType; }
    /**
     * Plain strings whose format is not checked here, so the caller must supply what the server
     * expects.
     */
    private String startTime;
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    private String endTime;
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    private int companyID;
    public int getCompanyID() { return companyID; }
    public void setCompanyID(int companyID) { this.companyID = companyID; }
    private String flowNumber;
    public String getFlowNumber() { return flowNumber; }
    public void setFlowNumber(String flowNumber) { this.flowNumber = flowNumber; }
    private int top;
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
}
