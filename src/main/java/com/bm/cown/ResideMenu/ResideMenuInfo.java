/*
 * Builds the menu's user header as one vertical stack of views. It fills the name from the given
 * user, starts the badge, score and level fields empty, and shows both counts as "0". It also
 * wires the four click listeners it is given to the photo, sign-in, fans and follows views. The
 * views are public fields, so other code fills in or changes their values after the header is
 * built.
 */
package com.bm.cown.ResideMenu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.bean.UserInfo;
import com.bm.cown.util.CircleImageView;

/**
 * The user summary at the head of the menu: photo, name, score, level, badge, sign-in, fans and follows.
 */
public class ResideMenuInfo extends LinearLayout {
    public ImageView iv_slidingmenu_photo, iv_have_verified;
    public TextView tv_slide_menu_username, tv_slidingmenu_score, tv_slidingmenu_level, tv_have_verified,
            btn_slidingmenu_sign, tv_slidingmenu_fansnum, tv_slidingmenu_atten_num;

    public ResideMenuInfo(Context context, UserInfo userInfo, View.OnClickListener onSign, View.OnClickListener onFans,
                          View.OnClickListener onAttention, View.OnClickListener onPhoto) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 60 dp to pixels for a square photo, for example 60 × 2.0 density = 120 px.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        iv_slidingmenu_photo = new CircleImageView(context);
        addView(iv_slidingmenu_photo, new LayoutParams(size, size));
        iv_slidingmenu_photo.setOnClickListener(onPhoto);
        // With no user the name row is still added but stays empty, so later rows keep their
        // places.
        tv_slide_menu_username = text(userInfo == null ? "" : userInfo.getNick_name());
        tv_slidingmenu_score = text("");
        tv_slidingmenu_level = text("");
        iv_have_verified = new ImageView(context);
        addView(iv_have_verified);
        tv_have_verified = text("");
        // Each text() call adds a view at the bottom, so the order of these calls is the order on
        // screen.
        btn_slidingmenu_sign = text("签到");
        btn_slidingmenu_sign.setOnClickListener(onSign);
        tv_slidingmenu_fansnum = text("0");
        tv_slidingmenu_fansnum.setOnClickListener(onFans);
        tv_slidingmenu_atten_num = text("0");
        tv_slidingmenu_atten_num.setOnClickListener(onAttention);
    }

    /**
     * Creates a TextView with the given text and appends it to this layout at once, so the helper
     * both builds the view and places it.
     */
    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        addView(tv);
        return tv;
    }

    /** Shows the day's sign-in as done. */
    public void setSign() {
        // Only the label changes; the click listener set in the constructor stays attached, so the
        // view can still be tapped.
        btn_slidingmenu_sign.setText("已签到");
    }
}
