/*
 * Shows the file-name screen and connects its title bar to this activity's click handlers in
 * onCreate. This class sends no request, and its network callbacks and initView/initData hooks are
 * empty.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

public class FileNameActivity extends BaseActivity {


    private TopTitleView view;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_file_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks the title bar up after super.onCreate, by which point it expects the layout to
        // have been set.
        view = (TopTitleView)findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
