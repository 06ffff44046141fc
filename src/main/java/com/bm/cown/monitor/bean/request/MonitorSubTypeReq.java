/*
 * Holds a header bean and a free-form fastjson JSON body in public fields, the same shape as the
 * alarm list params.
 */
package com.bm.cown.monitor.bean.request;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.bean.HeaderBean;

public class MonitorSubTypeReq {
    public HeaderBean head;
    public JSONObject body;

    public MonitorSubTypeReq() {
    }

    public MonitorSubTypeReq(HeaderBean head, JSONObject body) {
        this.head = head;
        this.body = body;
    }
}
