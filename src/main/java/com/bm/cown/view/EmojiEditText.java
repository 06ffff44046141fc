/*
 * Adds one filter after those from the layout; it drops surrogate chars from each insert and keeps
 * the rest.
 */
package com.bm.cown.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不接受表情符号（代理对字符）的输入框
 */
public class EmojiEditText extends EditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters(), filters = java.util.Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isSurrogate(c)) sb.append(c);
                }
                // null accepts the insert as typed; otherwise the stripped copy goes in, e.g. a
                // letter plus an emoji inserts just the letter.
                return sb.length() == end - start ? null : sb;
            }
        };
        setFilters(filters);
    }
}
