/*
 * Attaches a watcher that keeps an EditText to at most max characters and mirrors its length as
 * n/max in a counter view; the two public entry points fix max at 200 or 20.
 */
package com.bm.cown.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows an EditText's length as "n/max" in a TextView and cuts input beyond max.
 */
public class EditTextLongLinistenerUtils {

    public static void setTextLongLinistener(EditText editText, TextView countView) {
        setLongLinistener(editText, countView, 200);
    }

    public static void setText20LongLinistener(EditText editText, TextView countView) {
        setLongLinistener(editText, countView, 20);
    }

    private static void setLongLinistener(EditText editText, final TextView countView, final int max) {
        // Shows the count for any text already present, before the watcher is attached.
        countView.setText(editText.getText().length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > max) {
                    // Deleting inside afterTextChanged fires the watcher again, and that second
                    // pass finds the length within max and only updates the counter. Pasting 25
                    // characters with max 20 leaves 20 and shows 20/20.
                    s.delete(max, s.length());
                }
                countView.setText(s.length() + "/" + max);
            }
        });
    }
}
