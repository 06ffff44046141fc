/*
 * Shows a screen titled 加班狗 with a title bar and a pull-to-refresh list, using the ac_workdog
 * layout. Only the layout and the title are set up. initData and both network callbacks have no
 * body, so this class makes no request and nothing fills the list.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CirclePersonActivity extends BaseActivity {
    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.listview)
    PullToRefreshListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the detail screen, toptitle must already be bound by super.onCreate. Unlike that
        // screen, no title click listener is registered here.
        toptitle.setCenterText("加班狗");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_workdog);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onSuccess(int code, StringResultBean bean, String json, View vie) {

    }

    @Override
    protected void onFailure(int code) {

    }
}
