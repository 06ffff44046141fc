/*
 * Base class for pickers shown in a dialog pinned to the bottom of the screen. The constructor
 * builds a white column with a cancel/confirm bar above a horizontal row, which subclasses fill
 * through addWheel; each wheel takes an equal share of the width. Both buttons go to onClick,
 * which always dismisses the dialog and calls the subclass's onSubmit only for confirm. show opens
 * the dialog and starts an enter animation chosen for the bottom edge.
 */
package com.bm.cown.widget.pickview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bm.cown.R;
import com.bm.cown.customPickerView.view.spinnerwheel.WheelVerticalView;
import com.bm.cown.customPickerView.view.spinnerwheel.adapters.ArrayWheelAdapter;
import com.bm.cown.widget.pickview.utils.PickerViewAnimateUtil;

/**
 * 底部弹出的选择器：上面“取消/确定”，下面一排滚轮
 */
public abstract class BasePickerView implements View.OnClickListener {
    /**
     * Kept for subclasses, so they can build wheels and adapters in the dialog's context.
     */
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    private final LinearLayout wheels;
    private final Button btnSubmit;

    public BasePickerView(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(this);
        btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(this);
        // Zero width with weight 1 splits the bar evenly between the two buttons.
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);
        wheels = new LinearLayout(context);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Applied after the content is set, so the window spans the full width and is only as tall
        // as the bar and the wheels.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside does not close the dialog unless setCancelable(true) is called.
        dialog.setCanceledOnTouchOutside(false);
    }

    protected WheelVerticalView addWheel() {
        WheelVerticalView wheel = new WheelVerticalView(context);
        // Wheels are added left to right in call order, so a subclass's first addWheel is the
        // leftmost.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected ArrayWheelAdapter<String> textAdapter(String[] texts) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, texts);
        // Each item is inflated from this layout, and its text goes into the view with this id.
        adapter.setItemResource(R.layout.wheel_text_centered_address);
        adapter.setItemTextResource(R.id.text);
        return adapter;
    }

    /** 点“确定”时调用 */
    protected abstract void onSubmit();

    public void setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
        content.startAnimation(AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling onSubmit; the wheels keep their current items, so onSubmit can
        // still read them.
        dismiss();
        if (v == btnSubmit) onSubmit();
    }
}
