/*
 * Carries one integer analysis type on top of the shared request body base class.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

public class AllScreenReq extends BaseRequestBody {
    private int analysisType;

    /**
     * Sets the class's one declared field, because no no-argument constructor is declared.
     */
    public AllScreenReq(int analysisType) {
        this.analysisType = analysisType;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }
}
