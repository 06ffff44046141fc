/*
 * Request body for the work order double pie chart, with a group id and an analysis type; both are
 * ints that stay 0 until set.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

/** 工单分析请求体 (/analysis/doublePieChart, 5) */
public class WorkOrderDoublePieReq extends BaseRequestBody {
    private int groupId;
    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
    private int analysisType;
    public int getAnalysisType() { return analysisType; }
    public void setAnalysisType(int analysisType) { this.analysisType = analysisType; }
}
