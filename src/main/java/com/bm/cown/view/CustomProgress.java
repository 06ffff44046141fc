/*
 * Creates, configures and shows the dialog in one static call, returning it so the caller can
 * dismiss it later.
 */
package com.bm.cown.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.cown.R;

/**
 * A small waiting dialog: a spinner and an optional message.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context, R.style.dialog2);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.setContentView(R.layout.core_custom_progress);
        TextView tv = (TextView) dialog.findViewById(R.id.core_progress_message);
        // null and "" both count as empty, and either hides the message line.
        if (TextUtils.isEmpty(message)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(message);
        }
        dialog.setCancelable(cancelable);
        // Outside touches never cancel; back cancels only when cancelable is true, and then
        // cancelListener runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
