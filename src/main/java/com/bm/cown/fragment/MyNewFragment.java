/*
 * Shows one centered TextView holding emptyText(); subclasses change only that text, or, as
 * SearchNewFragment does, rewrite it later through textView.
 */
package com.bm.cown.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.cown.base.BaseFragment;
import com.bm.cown.net.StringResultBean;

/**
 * The 资讯 page of 我的动态 and 我的收藏. No server call serves news, so the page says there is none.
 */
public class MyNewFragment extends BaseFragment {
    /**
     * Null until onCreateView runs, so any subclass that writes it later checks for null first.
     */
    protected TextView textView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText(emptyText());
        return textView;
    }

    /**
     * Read once, when the view is built; overriding it changes the placeholder a page shows.
     */
    protected String emptyText() {
        return "暂无资讯";
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
    }

    @Override
    protected void onFailure(int requestCode) {
    }
}
