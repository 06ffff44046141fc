/*
 * Reward screen that shows the ac_reward layout and only wires its title bar; the setup hooks and
 * network callbacks do nothing.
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

public class RewardActivity extends BaseActivity {

    @Bind(R.id.title_top)
    TopTitleView titleTop;

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_reward);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run before titleTop is used, because it is the call that fills
        // the field. Without it, setOnTitleClickListener would be called on null.
        ButterKnife.bind(this);
        titleTop.setOnTitleClickListener(this);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }
}
