/*
 * Utility that builds a dialog holding a given view. It places the dialog by gravity and sizes it
 * as a fraction of the screen. The static method needs no instance; a lazily built single instance
 * is also kept in the nested holder.
 */
package com.bm.cown.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bm.cown.R;

public class ComDialog {
    private ComDialog() {

    }

    public ComDialog newInstace() {
        return Holder.instance;
    }

    /**
     * Returns the dialog without showing it, so the caller must call `show`. `wPercent` and
     * `hPercent` are fractions of the screen, e.g. 0.8 for 80%.
     */
    public static Dialog showDialog(Context context, View childV, int gravityPosition, double wPercent, double hPercent) {
        Dialog dialog = new Dialog(context, R.style.dialog2);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravityPosition);
        dialog.setContentView(childV);

        // The string "window" is the value of `Context.WINDOW_SERVICE`.
        WindowManager m = (WindowManager) context.getSystemService("window");
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 0 keeps the window's own size; otherwise a fraction of the screen
        if (wPercent != 0) {
            // The cast truncates. For example, on a 1080-pixel-wide display with 0.85 the width
            // becomes 918.
            p.width = (int) (d.getWidth() * wPercent);
        }
        if (hPercent != 0) {
            p.height = (int) (d.getHeight() * hPercent);
        }
        // Without writing the params back, the size changes would not reach the window.
        dialogWindow.setAttributes(p);

        return dialog;
    }

    /**
     * The JVM loads this holder only on first access to `instance`, so the single `ComDialog` is
     * created lazily and only once.
     */
    private static final class Holder {
        private static final ComDialog instance = new ComDialog();
    }
}
