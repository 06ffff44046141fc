/*
 * Lets the user pick personal or company authentication, opening the matching edit screen for
 * each. The right title button, labelled "认证说明", opens VipActivity with type "5" so that it
 * fetches and shows the explanation text. The screen sends no requests, so its network callbacks
 * are empty.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.view.TopTitleView;

public class VipAuthActivity extends BaseActivity {
    @Bind(R.id.btn_person_auth)
    Button btnPersonAuth;
    @Bind(R.id.btn_company_auth)
    Button btnCompanyAuth;
    private TopTitleView view;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vip_auth);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        // Shows the right title slot as white text of size 16 on a transparent background.
        view.setRightVisible(View.VISIBLE);
        view.setRightText("认证说明");
        view.setRightTextSize(16);
        view.setRightTextColor(getResources().getColor(R.color.white));
        view.setRightTextBackimage(R.color.transprent);
        btnPersonAuth.setOnClickListener(this);
        btnCompanyAuth.setOnClickListener(this);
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
    public void onClick(View v) {
        // The base class handles the click first, then each button opens its own edit screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_person_auth:
                startActivity(EditPersonAuthInfoActivity.class);
                break;
            case R.id.btn_company_auth:
                startActivity(EditCompanyAuthInfoActivity.class);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, VipActivity.class);
        // Type "5" is the value VipActivity sends in its request, and "name" becomes that screen's
        // title.
        intent.putExtra("type","5");
        intent.putExtra("name","认证说明");
        startActivity(intent);
    }
}
