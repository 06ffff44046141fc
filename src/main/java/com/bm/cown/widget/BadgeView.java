/*
 * A small text view for a count that sits over another view's top corner. setTargetView drops the
 * badge into the target's parent when that parent is already a FrameLayout. Otherwise it swaps the
 * target for a new FrameLayout that holds the target and the badge, at the same index and with the
 * target's layout params. setBadgeCount shows the number and hides the badge for zero or less.
 */
package com.bm.cown.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count shown over the corner of another view; a count of 0 or less hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        // The default position is top-right inside a FrameLayout; setBadgeGravity casts to these
        // FrameLayout params.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // TOP is always added to whatever gravity is passed in.
        lp.gravity = gravity | Gravity.TOP;
        setLayoutParams(lp);
    }

    /** Wraps the target in a FrameLayout at its place in its parent and lays the badge over it. */
    public void setTargetView(View target) {
        // Leaves any earlier parent first, since a view can have only one parent.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not yet in a layout cannot be wrapped, so the badge stays detached.
        if (parent == null) return;
        if (parent instanceof FrameLayout) {
            // A FrameLayout parent already stacks its children, so the badge is added last and
            // drawn above the target.
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout box = new FrameLayout(getContext());
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this);
        // Reusing the index and the target's params puts the box where the target was, and the
        // target now fills the box.
        parent.addView(box, index, lp);
    }
}
