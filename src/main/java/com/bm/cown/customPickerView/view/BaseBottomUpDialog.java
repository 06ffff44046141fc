/*
 * Gives subclasses a bottom sheet. onCreate takes the view from the subclass's
 * generateContentView, then sets the window to sit at the screen bottom at full width and content
 * height on a transparent background, and to close on taps outside it. The Activity stays in
 * mContext for subclasses.
 */
package com.bm.cown.customPickerView.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的对话框，内容由子类的 generateContentView 给出
 */
public abstract class BaseBottomUpDialog extends Dialog {
    protected Activity mContext;

    public BaseBottomUpDialog(Activity context) {
        super(context);
        mContext = context;
    }

    public abstract View generateContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(generateContentView());
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }
}
