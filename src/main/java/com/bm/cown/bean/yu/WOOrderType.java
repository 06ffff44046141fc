/*
 * Request body whose only field is type, which starts as "order" and can be replaced.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

public class WOOrderType extends BaseRequestBody {
    String type = "order";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
