/*
 * Builds the settings row as a single padded text view whose clicks go to the given listener.
 */
package com.bm.cown.ResideMenu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The 设置 row at the foot of the menu.
 */
public class ResideMenuSetting extends TextView {

    public ResideMenuSetting(Context context, View.OnClickListener listener) {
        super(context);
        setText("设置");
        // 12 dp scaled by density, as in the other menu rows.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(listener);
    }
}
