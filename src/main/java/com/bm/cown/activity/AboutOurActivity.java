/*
 * Shows an about-us page: the activity binds its title bar and web view, sets up the web view,
 * then posts a request for the page text and renders the returned HTML. getAboutUs sends request
 * code 101. onSuccess switches on that same code, parses the reply with fastjson and loads its
 * content into the web view, or shows the server message as a toast. The left title button closes
 * the screen.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.AboutUs;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

public class AboutOurActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ac_set_title)
    TopTitleView topTitleView;
    @Bind(R.id.wv_about_us)
    WebView wvAboutUs;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_our);
        // Binding must follow setContentView so the inflated views exist for ButterKnife to find.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topTitleView.setOnTitleClickListener(this);
        initWebView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getAboutUs();
    }

    private void getAboutUs() {
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "Text";
        String type = "1";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("type",type);
        LogUtil.e("sign=", Utils.Md5(app+className+NetUrl.qiyunapi));
        // The sign is the MD5 of the app and class values concatenated with NetUrl.qiyunapi; the
        // type value is not part of it.
        params.addBodyParameter("sign",Utils.Md5(app+className+NetUrl.qiyunapi));
        httpPost(101, NetUrl.BASE_URL, params, true, null);
    }

    private void initWebView() {
        wvAboutUs.getSettings().setJavaScriptEnabled(true);
        wvAboutUs.setWebChromeClient(new WebChromeClient());
        wvAboutUs.getSettings().setBuiltInZoomControls(false);
        wvAboutUs.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("result=", result);
        switch (requestCode) {
            case 101:
                // A status of 0 is treated as success; any other status shows the server's message
                // instead of loading the page.
                if (resultBean.getStatus() == 0) {
                    AboutUs aboutUs = JSON.parseObject(resultBean.getData().toString(), AboutUs.class);
                    String content = aboutUs.getContent();
                    // Passing BASE_URL as the base lets relative links and images in the returned
                    // HTML resolve against the server address.
                    wvAboutUs.loadDataWithBaseURL(NetUrl.BASE_URL,content,"text/html","utf-8",null);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){

        }
    }
    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }
}
