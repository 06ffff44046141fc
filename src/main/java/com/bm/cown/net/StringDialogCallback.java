/*
 * Callback base that shows a progress dialog in onBefore and dismisses it in onAfter; subclasses
 * still supply onSuccess.
 */
package com.bm.cown.net;

import android.app.Activity;

import com.bm.cown.view.CustomProgress;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;

/**
 * A text callback that shows a waiting dialog over the activity while the request runs.
 */
public abstract class StringDialogCallback extends StringCallback {
    private Activity activity;
    private CustomProgress dialog;

    public StringDialogCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * Without an activity, no dialog is ever shown.
     */
    public StringDialogCallback() {
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (activity != null && !activity.isFinishing()) {
            dialog = CustomProgress.show(activity, null, true, null);
        }
    }

    @Override
    public void onAfter(String s, Exception e) {
        // Dismissal is skipped once the activity is finishing.
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
        // Cleared every time, so the next request on this callback does not start with an old
        // dialog.
        dialog = null;
    }
}
