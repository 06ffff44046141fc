/*
 * Presents a chooser of post types over a tinted status bar. The first type opens
 * SendCircleActivity for a logged-in user and closes the chooser, or opens LoginActivity
 * otherwise. The second and third types only show a not-yet-available toast, and closed simply
 * finishes.
 */
package com.bm.cown.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.SystemStatusManager;

public class ChooseSendTypeActivity extends BaseActivity {
    @Bind(R.id.sendtype_2)
    ImageView sendtype2;
    @Bind(R.id.sendtype_3)
    ImageView sendtype3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call precedes
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        // The tint manager is used only from KitKat (API 19) on; older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 状态栏着色
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.leixing));//通知栏所需颜色
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.ac_choosesendtype);
        ButterKnife.bind(this);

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
    protected void initView(Bundle savedInstanceState) {
        // These two images are routed through onClick below, while sendtype_1 and closed are
        // handled by @OnClick methods.
        sendtype2.setOnClickListener(this);
        sendtype3.setOnClickListener(this);
    }

    @OnClick(R.id.sendtype_1)
    void sendtype_1(View view) {
        if (!MainApplication.getInstance().isLogin) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(SendCircleActivity.class);
            // Finishing only on the logged-in path keeps the chooser in the back stack behind
            // LoginActivity.
            finish();
        }
    }

    @OnClick(R.id.closed)
    void closed(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sendtype_2:
                showToast("该功能暂未开通");
                break;
            case R.id.sendtype_3:
                showToast("该功能暂未开通");
                break;
        }

    }
}
