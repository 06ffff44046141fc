/*
 * A screen that only shows a title bar whose clicks are routed to the activity itself; it loads no
 * data and ignores every request result.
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

public class AdActivity extends BaseActivity {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_adactivity);
        // Bind after inflating so the layout's views can be found.
        ButterKnife.bind(this);
    }
}
