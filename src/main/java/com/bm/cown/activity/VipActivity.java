/*
 * Shows a server-provided HTML text in a WebView, with the caller choosing the title through the
 * "name" extra and the text through the "type" extra. getAboutUs posts that type with app
 * "UserSet" and class "Text" under code 3000. On status 0, onSuccess loads the returned content;
 * otherwise it shows the server's message. VipAuthActivity opens it with type "5", and the left
 * title button closes it.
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

public class VipActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ac_set_title)
    TopTitleView topTitleView;
    @Bind(R.id.wv_about_us)
    WebView wvAboutUs;
    /**
     * A second reference to the same title bar as topTitleView, used in onCreate to set the title
     * text from the "name" extra.
     */
    private TopTitleView view;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        view.setCenterText(name);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_vip);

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

    private String type;

    private void getAboutUs() {
     // The type is read from the intent on each call and sent unchanged as the "type" parameter.
     type = getIntent().getStringExtra("type");
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "Text";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("type", type);
        // The sign covers only "UserSet" + "Text" and NetUrl.qiyunapi, not the type.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(3000, NetUrl.BASE_URL, params, true, null);
    }

    /**
     * 加载webview
     */
    private void initWebView() {
        // JavaScript on, a default WebChromeClient, no zoom controls and the default cache mode
        // apply to every text loaded into this view.
        wvAboutUs.getSettings().setJavaScriptEnabled(true);
        wvAboutUs.setWebChromeClient(new WebChromeClient());
        wvAboutUs.getSettings().setBuiltInZoomControls(false);
        wvAboutUs.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("result=",result);
        switch (requestCode) {
            case 3000:
                if (resultBean.getStatus() == 0) {
                    // Only the data part of the reply is parsed into AboutUs, unlike
                    // UserAgreementActivity, which parses the whole result.
                    AboutUs about_us = JSON.parseObject(resultBean.getData().toString(), AboutUs.class);
                    String content = about_us.getContent();
                    // NetUrl.BASE_URL is the base, so relative links and images in the content
                    // resolve against the server address.
                    wvAboutUs.loadDataWithBaseURL(NetUrl.BASE_URL, content, "text/html", "utf-8", null);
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // Closes the screen after the base class has handled the left title click.
        finish();
    }
}
