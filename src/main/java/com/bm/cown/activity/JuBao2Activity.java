/*
 * Screen for writing a free-text report about an item whose id arrives as the circle_id extra.
 * initView reads that id and keeps a live character count under the text box. The title bar's
 * right action closes the keyboard, rejects empty text and posts the report, and onSuccess closes
 * the screen once the server answers with status 0. Tapping the jubao2 area only hides the
 * keyboard.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SoftKeyboardUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

public class JuBao2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.content_say)
    EditText contentSay;
    @Bind(R.id.count_txt)
    TextView countTxt;

    //接收传递的参数
    private Intent intent;
    //接收列表的ID
    private String circle_id;


    @Override
    protected void setContentView() {
        setContentView(R.layout.ac_autojubao);
        // Binding right after the layout is set fills toptitle, contentSay and countTxt, which are
        // null before this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        if (intent != null) {
            // circle_id stays null when there is no intent or no such extra.
            circle_id = intent.getStringExtra("circle_id");
        }
        toptitle.setOnTitleClickListener(this);

        contentSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 50, e.g. 12 typed characters display 12/50.
                countTxt.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        //关闭键盘
        SoftKeyboardUtil.closeKeybord(contentSay, this);

        //判断非空
        if (TextUtils.isEmpty(contentSay.getText().toString())) {
            // TextUtils.isEmpty only catches zero length, so text made only of spaces passes and
            // is sent.
            showToast("举报内容为空！");
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("app", "User");
            params.addBodyParameter("class", "Report");
            // The hashed prefix is the app and class values joined, User plus Report, followed by
            // NetUrl.qiyunapi.
            params.addBodyParameter("sign", Utils.Md5("UserReport" + NetUrl.qiyunapi));
            params.addBodyParameter("type", "1");
            params.addBodyParameter("column_id", circle_id);
            params.addBodyParameter("user_id", MainApplication.getInstance().getUser_2().getUser_id());
            params.addBodyParameter("content", contentSay.getText().toString());

            // Request code 7001 is the case onSuccess switches on to handle this reply.
            httpPost(7001, NetUrl.BASE_URL, params, true, null);
        }
    }

    //点击时收起键盘
    @OnClick(R.id.jubao2)
    void ll_jubao(View v) {
        InputMethodManager imm = (InputMethodManager) v
                .getContext().getSystemService(
                        JuBao2Activity.this.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the tapped view's window token, and only when the input
        // method reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View v) {
        switch (requestCode) {
            case 7001: {
                // Status 0 closes the screen; any other status keeps it open and shows the
                // server's msg.
                if (resultBean.getStatus() == 0) {
                    finish();
                } else {
                    showToast(resultBean.getMsg());
                }
            }
            break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }
}
