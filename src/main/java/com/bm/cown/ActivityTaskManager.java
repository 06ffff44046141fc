package com.bm.cown;

import android.app.Activity;
import android.content.Context;

import com.bm.cown.util.ActivityStack;

/**
 * Closes the app's activities, which are kept in ActivityStack.
 */
public class ActivityTaskManager {
    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    /** Drops the finished activities of this simple class name from the stack. */
    public void removeActivity(String simpleName) {
        for (Activity a : ActivityStack.getInstance().find(simpleName)) {
            if (a.isFinishing()) ActivityStack.getInstance().removeActivity(a);
        }
    }

    /** Finishes every open activity; unless isBackground, the process ends too. */
    public void AppExit(Context context, boolean isBackground) {
        ActivityStack.getInstance().finishAllActivity();
        if (!isBackground) System.exit(0);
    }
}
