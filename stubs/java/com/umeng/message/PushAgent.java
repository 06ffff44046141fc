// Stands in for com.umeng.message.PushAgent (Umeng push). There is no push service: no device token, and enable/disable fail.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }

    public String getRegistrationId() {
        return "";
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "push service unavailable");
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", "push service unavailable");
    }
}
