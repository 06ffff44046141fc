/*
 * Base for fragments whose subclasses build the root view in inflaterView. onCreateView returns
 * the view held in mView instead, when one is set, and ButterKnife bindings are released once the
 * view is destroyed.
 */
package com.bm.cown.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class AbstractOpF extends BaseFragment {


    public View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // mView is only read here, so a view is reused only if a subclass stores its inflated view
        // in it.
        return mView != null ? mView : inflaterView(inflater, container);
    }

    public abstract View inflaterView(LayoutInflater inflater, ViewGroup container);

    /**
     * 更新图
     * @param img
     * @param resId
     */
    public void updateWidget(ImageView img,int resId) {
        // Sets the image's background, not its source, from the resource id.
        img.setBackgroundResource(resId);
    }

    public void updateWidget(TextView txt,int resId) {
        txt.setText(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
