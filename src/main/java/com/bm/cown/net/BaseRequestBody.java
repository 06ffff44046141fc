/*
 * Base type for request bodies that carries a request code and action alongside the payload. The
 * `@JSONField(serialize = false)` marks keep both fields out of the JSON that fastjson writes, so
 * only subclass fields are sent.
 */
package com.bm.cown.net;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseRequestBody {

    @JSONField(serialize = false)
    private int requestCode;
    @JSONField(serialize = false)
    private String requestAction;

    /**
     * The no-argument form leaves the code at 0 and the action null until the setters run.
     */
    public BaseRequestBody() {
    }

    public BaseRequestBody(int requestCode, String requestAction) {
        this.requestCode = requestCode;
        this.requestAction = requestAction;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestAction() {
        return requestAction;
    }

    public void setRequestAction(String requestAction) {
        this.requestAction = requestAction;
    }
}
