package com.bm.cown.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A picked picture with a corner × that calls deletepic with this view; its tag carries the picture's upload url.
 */
public class CustomImageView extends FrameLayout {
    private final ImageView imageView;

    public CustomImageView(Context context) {
        super(context);
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(size, size));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        addView(delete, new LayoutParams(size / 4, size / 4, Gravity.RIGHT | Gravity.TOP));
        delete.setOnClickListener(v -> deletepic(this));
    }

    /** Called when the × is tapped; the caller removes the view and its url. */
    public void deletepic(View v) {
    }

    /** Shows a local file path or an url. */
    public void setImageViewPicture(String path) {
        Glide.with(getContext()).load(path).centerCrop().into(imageView);
    }

    /** Tags the view with its place among the picked pictures until its url arrives. */
    public void setTag(View v, int index) {
        v.setTag(index);
    }
}
