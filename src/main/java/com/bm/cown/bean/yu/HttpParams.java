/*
 * Pairs any BaseRequestBody with a header built from the Android context at construction time.
 */
package com.bm.cown.bean.yu;

import android.content.Context;

import com.bm.cown.bean.HeaderBean;
import com.bm.cown.net.BaseRequestBody;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;

public class  HttpParams {
    public HeaderBean head;
    public BaseRequestBody body;

    public HttpParams(Context context, BaseRequestBody body) {
        // Read once here: the stored user_id fills two slots and must be a String for the cast;
        // role_id falls back to "1" and + "" turns any stored type into text; the time is current
        // milliseconds as text.
        HeaderBean header = new HeaderBean("android", Utils.getVersionName(context), Utils.getDeviceId(), System.currentTimeMillis() + "",
                (String) SPUtil.get(context, "user_id", ""), (String) SPUtil.get(context, "user_id", ""), SPUtil.get(context, "role_id","1")+"");
        this.head = header;
        this.body = body;

    }
}
