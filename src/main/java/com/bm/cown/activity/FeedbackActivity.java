/*
 * Collects feedback text and an optional contact, then posts them to the server. initView labels
 * the title bar's right button 提交 and makes the outer layout clickable, and tapping that layout
 * hides the soft keyboard. The right button rejects an empty feedback body; otherwise it posts a
 * signed Platform/Submit request with type 1 under code 115. onSuccess does not check the request
 * code, because this is the only request the class sends: status 0 shows a toast and closes the
 * screen, and any other status shows the server's message.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

public class FeedbackActivity extends BaseActivity {

    private TopTitleView view;
    @Bind(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @Bind(R.id.et_feedback_phone)
    EditText etFeedbackPhone;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView so that the bound edit fields exist.
        ButterKnife.bind(this);

    }

    private LinearLayout ll_all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        if (resultBean.getStatus() == 0) {
            showToast("提交成功");
            finish();
        } else {
            showToast(resultBean.getMsg());
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        view = (TopTitleView)findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        view.setRightText("提交");
        ll_all = (LinearLayout)findViewById(R.id.ll_add_feedback);
        // The activity is the listener here; onClick below handles this layout's id.
        ll_all.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ll_add_feedback:
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard only while an input method is active, using the tapped view's
                // window token.
                if (imm.isActive()){
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // TextUtils.isEmpty checks only for zero length, so text made only of spaces still passes.
        if (TextUtils.isEmpty(etFeedbackContent.getText())) {
            showToast("反馈内容不能为空");
        } else {
            RequestParams params = new RequestParams();
            String app = "Platform";
            String className = "Submit";
            String user_id = MainApplication.getInstance().getUser_2().getUser_id();
            String type = "1";
            params.addBodyParameter("app", app);
            params.addBodyParameter("class", className);
            params.addBodyParameter("user_id", user_id);
            params.addBodyParameter("type", type);
            // Appending "" turns the Editable into a String; an empty phone field sends an empty
            // contact_way.
            params.addBodyParameter("content", etFeedbackContent.getText() + "");
            params.addBodyParameter("contact_way", etFeedbackPhone.getText() + "");
            LogUtil.e("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
            params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
            httpPost(115, NetUrl.BASE_URL, params, true, null);
        }
    }
}
