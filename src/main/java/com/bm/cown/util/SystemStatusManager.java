/*
 * Each setter stores its value and reapplies both, so the colour appears once tinting is enabled,
 * whichever setter comes first.
 */
package com.bm.cown.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * Tints the status bar of an activity. Resource 0 stands for transparent.
 */
public class SystemStatusManager {
    private final Activity activity;
    private boolean enabled;
    private int color = Color.TRANSPARENT;

    public SystemStatusManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
        apply();
    }

    public void setStatusBarTintColor(int color) {
        this.color = color;
        apply();
    }

    public void setStatusBarTintResource(int res) {
        // 0 is not a resource id, so it stands for transparent rather than being looked up.
        setStatusBarTintColor(res == 0 ? Color.TRANSPARENT : activity.getResources().getColor(res));
    }

    private void apply() {
        // Below API 21 this does nothing; turning tinting off afterwards leaves the last colour in
        // place.
        if (enabled && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
