/*
 * Shows the user's level and score passed in the launching intent, then asks the server for a
 * score description and renders the returned HTML in a WebView. Views are injected by ButterKnife
 * when the layout is set. initView wires the title bar and configures the WebView. initData fills
 * the two text fields and sends the request with code 103, whose reply arrives in onSuccess.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.MyScore;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 我的等级跟评分
 */
public class MySorceActivity extends BaseActivity {

    @Bind(R.id.ac_set_title)
    TopTitleView acSetTitle;
    @Bind(R.id.tv_dengji)
    TextView tvDengji;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.wv_my_score)
    WebView wvMyScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_score);
        // Fills tvDengji and wvMyScore, which nothing else in this class assigns, so this must run
        // before initView and initData use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        acSetTitle = (TopTitleView) findViewById(R.id.ac_set_title);
        acSetTitle.setOnTitleClickListener(this);
        tvScore = (TextView) findViewById(R.id.tv_score);
        initWebView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvDengji.setText(getIntent().getStringExtra("level"));
        tvScore.setText(getIntent().getStringExtra("score"));

        getMyScore();

    }

    /**
     * JavaScript is enabled so scripts in the loaded HTML run; zoom controls are hidden and the
     * default cache policy is used.
     */
    private void initWebView() {
        wvMyScore.getSettings().setJavaScriptEnabled(true);
        wvMyScore.setWebChromeClient(new WebChromeClient());
        wvMyScore.getSettings().setBuiltInZoomControls(false); //隐藏缩放控件
        wvMyScore.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


    }

    private void getMyScore() {
        RequestParams params = new RequestParams();
        String app = "User";
        String classname = "MyScore";
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();

        params.addBodyParameter("app",app);
        params.addBodyParameter("class",classname);
        params.addBodyParameter("user_id",user_id);

        // The signature is the MD5 of the app and class names followed by NetUrl.qiyunapi; user_id
        // is not part of it.
        params.addBodyParameter("sign",Utils.Md5(app+classname+ NetUrl.qiyunapi));
        httpPost(103,NetUrl.BASE_URL,params,true,null);

    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("result=",result);
        if (resultBean.getStatus() == 0) {
            MyScore myScore = JSON.parseObject(resultBean.getData().toString(), MyScore.class);
            String content = myScore.getContent();
            LogUtil.e("content=",content);
            // Using BASE_URL as the base lets relative links and images in the content resolve
            // against the server.
            wvMyScore.loadDataWithBaseURL(NetUrl.BASE_URL, content, "text/html", "utf-8", null);
        } else {
            showToast(resultBean.getMsg());
        }
    }
}
