/*
 * Hosts MineFragment inside the activity_mine layout by filling the layout, root and fragment
 * fields it inherits from AbstractBaseA. Its own lifecycle hooks are all empty.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;

import com.bm.cown.R;
import com.bm.cown.fragment.MineFragment;
import com.bm.cown.net.StringResultBean;

public class MineActivity extends AbstractBaseA{

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //配置此Activity的layoutId和Fragment
        setUpActivity();

        // The fields are set before super.onCreate, so they already hold these values while the
        // superclass's onCreate runs.
        super.onCreate(savedInstanceState);
    }


    @Override
    void setUpActivity() {

        mLayoutId = R.layout.activity_mine;
        mLayoutRootId = R.id.root_mine_fragment;
        mFragment = new MineFragment();
    }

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

    }

    @Override
    protected void setContentView() {

    }
}
