/*
 * Request body that pairs a HeaderBean with a free-form fastjson JSONObject, both stored as given
 * in public fields.
 */
package com.bm.cown.bean;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.net.BaseRequestBody;

public class WODetailReqBody extends BaseRequestBody {

    public HeaderBean head;
    public JSONObject body;

    public WODetailReqBody(HeaderBean head, JSONObject body) {
        this.head = head;
        this.body = body;
    }

}
