/*
 * Fetches the user agreement text from the server and shows it as HTML in a WebView. The request
 * is sent from onCreate under code 1005. On status 0, onSuccess parses the response and loads its
 * content; any other status shows the server's message, and a failed request does nothing.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.UserAgreementBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

public class UserAgreementActivity extends BaseActivity {

    private WebView wv_agreement_user;
    private TopTitleView view;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_agreement_user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is found after super.onCreate, and this activity handles its clicks.
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        httpRequest();
    }

    public void httpRequest(){
        RequestParams params = new RequestParams();
        String app = "UserSet";
        String className = "Text";
        // Type "2" goes out with the same app and class that VipActivity sends with the type it is
        // given.
        String type = "2";
        params.addBodyParameter("app", app);

        params.addBodyParameter("class", className);
        // The sign is the MD5 of "UserSet" + "Text" followed by NetUrl.qiyunapi; type is not part
        // of it.
        String sign = Utils.Md5(app + className + NetUrl.qiyunapi);
        params.addBodyParameter("sign", sign);
        params.addBodyParameter("type", type);
        httpPost(1005, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode){
            case 1005:
                if(resultBean.getStatus() == 0){
                    // Parses the whole result string rather than resultBean.getData(), so the text
                    // is reached through UserAgreementBean's own getData().getContent().
                    UserAgreementBean userAgreementBean = JSON.parseObject(result, UserAgreementBean.class);
                    LogUtil.e("sujd","content:"+userAgreementBean.getData().getContent());
                    // JavaScript and UTF-8 text encoding are set on the WebView just before the
                    // content is loaded.
                    wv_agreement_user.getSettings().setJavaScriptEnabled(true);//js能用
                    wv_agreement_user.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认的字符编码
                    // Loads the content as UTF-8 HTML with an empty base URL and an empty history
                    // URL.
                    wv_agreement_user.loadDataWithBaseURL("",userAgreementBean.getData().getContent(), "text/html", "UTF-8", "");
                }else{
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       wv_agreement_user = (WebView) findViewById(R.id.wv_agreement_user);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
