/*
 * Shows a page whose title bar reads "发现" with its left item hidden. It sends no requests, so its
 * response hooks and title-bar callbacks are left empty. toptitle is filled by ButterKnife.bind in
 * onCreateView, which must come before the listener and text are set, and onDestroyView unbinds
 * it.
 */
package com.bm.cown.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.base.BaseFragment;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

public class FoundFragment extends BaseFragment implements TopTitleView.onTopTitleClickListener {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    private int progress = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_found, container, false);
        ButterKnife.bind(this, view);
        // Registers this fragment for the title bar's left, center and right clicks, whose
        // handlers below do nothing.
        toptitle.setOnTitleClickListener(this);
        toptitle.setCenterText("发现");
        toptitle.setLeftVisible(View.GONE);
        return view;
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
    }

    @Override
    protected void onFailure(int requestCode) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onCenterClick() {
    }

    @Override
    public void onRightClick() {
    }
}
