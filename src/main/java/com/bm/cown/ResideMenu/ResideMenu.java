/*
 * Builds a side menu as a scrolling vertical column and inserts it beneath an activity's own view
 * tree. The three add methods append rows in the order they are called. attachToActivity must run
 * before closeMenu has anything to act on, and closeMenu then resets the content's scale and calls
 * the title-colour hook.
 */
package com.bm.cown.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A menu laid behind the activity's content; closeMenu brings the content back to full size.
 */
public class ResideMenu extends FrameLayout {
    /**
     * Holds every menu row; it sits inside a ScrollView so a column taller than the screen can
     * scroll.
     */
    private final LinearLayout column;
    /**
     * Null until attachToActivity runs, which is why closeMenu first checks it.
     */
    private View content;
    private float scaleValue = 0.5f;

    public ResideMenu(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hook for the status bar colour when the menu changes state. */
    public void setTitleColor() {
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /**
     * The content is read from index 0 before the menu is added at index 0; in the other order
     * getChildAt(0) would return the menu itself, and the menu ends up drawn below the content.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addMenuInfo(ResideMenuInfo info) {
        column.addView(info);
    }

    /**
     * Rows go into the one column in call order, so the caller decides where items fall between
     * the info header and the setting row.
     */
    public void addMenuItem(ResideMenuItem item, int direction) {
        column.addView(item);
    }

    public void addMenuSetting(ResideMenuSetting setting) {
        column.addView(setting);
    }

    /**
     * Setting both scale factors to 1 returns the content to full size, whatever scale it had
     * before.
     */
    public void closeMenu() {
        if (content == null) return;
        content.setScaleX(1f);
        content.setScaleY(1f);
        setTitleColor();
    }
}
