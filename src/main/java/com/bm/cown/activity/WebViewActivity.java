/*
 * Shows a web page inside the app under a title bar. The address comes from the launching intent:
 * a serialized CircleFocusImagsBean under "circleFocusImagsBean" wins, and the "weburl" string
 * extra is the fallback. initView sets the WebView's clients and settings, and initData reads the
 * intent. Both of them call loadUrl. The network callbacks from BaseActivity are left empty.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.CircleFocusImagsBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.view.TopTitleView;

public class WebViewActivity extends BaseActivity {

	@Bind(R.id.title_top)
	TopTitleView titleTop;
	@Bind(R.id.webview)
	WebView wbv_shake;
	/**
	 * Starts empty and is replaced only by initData, so any load that happens before initData runs
	 * uses the empty string.
	 */
	private String url = "";
    private Intent intent;
    CircleFocusImagsBean circleFocusImagsBean;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.ac_webviewactivity);
		ButterKnife.bind(this);
	}

	@Override
	protected void onSuccess(int requestCode, StringResultBean resultBean,
			String result, View view) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
       intent = getIntent();
        if (intent!=null){
            circleFocusImagsBean= (CircleFocusImagsBean)intent.getSerializableExtra("circleFocusImagsBean");
            if (circleFocusImagsBean==null){
               // getStringExtra returns null when "weburl" is absent, so url can be null here.
               url=intent.getStringExtra("weburl");
            }else{
                url=circleFocusImagsBean.getUrl() ;
            }
            wbv_shake.loadUrl(url);
        }

	}

	@Override
	protected void onFailure(int requestCode) {
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		titleTop.setOnTitleClickListener(this);
		wbv_shake.setWebChromeClient(new WebChromeClient());
		wbv_shake.setWebViewClient(new MyWebViewClient());
		WebSettings sets = wbv_shake.getSettings();
		sets.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// A wide viewport combined with overview mode makes the page zoom out to fit the screen
		// width.
		sets.setUseWideViewPort(true);
		sets.setLoadWithOverviewMode(true);
		sets.setSaveFormData(true);
		sets.setJavaScriptEnabled(true);

		sets.setGeolocationEnabled(true);

		sets.setDomStorageEnabled(true);// 设置可缓存

		wbv_shake.requestFocus();
		// Loads whatever url holds at this point. initData loads it again once the intent has been
		// read.
		wbv_shake.loadUrl(url);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d(url);
			// Logs each navigation and then keeps the default handling, so links open inside this
			// WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// Logs the activity's url field, not the key event, before keeping the default
			// handling.
			LogUtil.d(url);
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtil.d(url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

}
