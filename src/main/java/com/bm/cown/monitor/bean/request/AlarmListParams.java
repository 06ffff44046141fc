/*
 * Holds a header bean and a free-form fastjson JSON body as two public fields.
 */
package com.bm.cown.monitor.bean.request;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.bean.HeaderBean;

public class AlarmListParams {
    public HeaderBean head;
    public JSONObject body;

    /**
     * Leaves head and body null until they are assigned.
     */
    public AlarmListParams() {
    }

    public AlarmListParams(HeaderBean head, JSONObject body) {
        this.head = head;
        this.body = body;
    }
}
