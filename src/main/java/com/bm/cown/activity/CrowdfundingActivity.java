/*
 * Screen holding only a top title bar. Its layout, view, data and network hooks are empty, so the
 * only work done here is in onCreate: after the base class runs, the annotated view is bound and
 * the activity is registered as the title bar's click listener.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

/**
 * 众筹页面
 */
public class CrowdfundingActivity extends BaseActivity {
    @Bind(R.id.title_top)
    TopTitleView titleTop;

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_crowdfunding);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // titleTop stays null until the bind on the previous line fills it, so this call must come
        // after that bind.
        titleTop.setOnTitleClickListener(this);
    }
}
