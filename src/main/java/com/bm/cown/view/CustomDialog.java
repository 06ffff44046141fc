/*
 * The nested Builder only stores texts and listeners; create inflates the layout, fills title and
 * message, and wires both buttons through one helper. Setters taking a resource id look the string
 * up at once with the Builder's context. create does not show the dialog, so the caller calls
 * show.
 */
package com.bm.cown.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.cown.R;

/**
 * A confirm dialog: title, message and up to two buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog2);
    }

    /**
     * Each setter returns the builder for chaining; any field never set stays null.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The lookup happens now, so an unknown id throws here, not in create.
            return setMessage(context.getString(message));
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Content must be set first, since findViewById on a dialog finds nothing before it.
            dialog.setContentView(R.layout.core_custom_dialog);
            ((TextView) dialog.findViewById(R.id.core_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.core_dialog_message)).setText(message);
            // which reaches the listener, so one listener can tell BUTTON_POSITIVE from
            // BUTTON_NEGATIVE.
            button(dialog, (Button) dialog.findViewById(R.id.core_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, (Button) dialog.findViewById(R.id.core_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /** A button without text is hidden; one without a listener closes the dialog. */
        private void button(final CustomDialog dialog, Button b, String text, final DialogInterface.OnClickListener l, final int which) {
            // Only null hides the button; an empty string still shows a blank one.
            if (text == null) {
                b.setVisibility(View.GONE);
                return;
            }
            b.setText(text);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the default close, so it must dismiss the dialog
                    // itself when the dialog should go away.
                    if (l != null) l.onClick(dialog, which);
                    else dialog.dismiss();
                }
            });
        }
    }
}
