/*
 * Builds one menu row as a horizontal line with an icon, a padded title and, when the count is
 * positive, a count text after the title. The row takes the id the caller passes.
 */
package com.bm.cown.ResideMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One menu row: icon, title and, when num is above 0, its count.
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title, int id, int num) {
        super(context);
        // The row carries the caller's id, so a shared click handler can tell rows apart by
        // getId().
        setId(id);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp becomes pixels by density, for example 12 × 3.0 = 36 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        ImageView iv = new ImageView(context);
        iv.setImageResource(icon);
        addView(iv);
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv);
        // A count of 0 or below adds no view at all, so the row keeps only its icon and title.
        if (num > 0) {
            TextView count = new TextView(context);
            count.setText(String.valueOf(num));
            addView(count);
        }
    }
}
