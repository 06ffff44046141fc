/*
 * Password-reset screen: the user enters a phone number, asks for an SMS code, and types the new
 * password twice. A text watcher highlights the get-code button once the phone field holds 11
 * characters. The button starts a countdown and posts an IdentifyCode request (code 1003) with
 * is_reset "1". The submit button checks the fields in order and posts ResetPassword (code 1004).
 * On success the screen turns off auto-login, stores the phone and password in SPUtil, marks the
 * app as logged out, closes SettingActivity and opens LoginActivity.
 */
package com.bm.cown.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.ActivityStack;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.MD5Utils;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TimerTextView;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 功能:  找回密码
 */
public class BackPasswordActivity extends BaseActivity {

    private TopTitleView view;

    private EditText et_phone;
    private EditText et_number;
    private EditText et_password;
    private EditText et_new_passward;
    private Button bt_sign;
    private TimerTextView tv_get_number;
    private LinearLayout ll_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // The status bar tint is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.top_color2));
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.activity_back_password);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone.setOnClickListener(this);
        et_number = (EditText) findViewById(R.id.et_number);
        et_password = (EditText) findViewById(R.id.et_password);
        et_new_passward = (EditText) findViewById(R.id.et_new_passward);
        bt_sign = (Button) findViewById(R.id.bt_sign);
        bt_sign.setOnClickListener(this);

        tv_get_number = (TimerTextView) findViewById(R.id.tv_get_number);
        tv_get_number.setOnClickListener(this);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);

        // The button's original background and text color are captured once, so the watcher can
        // restore them when the phone text drops below 11 characters.
        final Drawable defaultNumberBg = tv_get_number.getBackground();
        final ColorStateList defaultNumberColor = tv_get_number.getTextColors();
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入满11位手机号后高亮获取验证码按钮
                if (!TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().length() == 11) {
                    tv_get_number.setBackgroundResource(R.drawable.number_orange);
                    tv_get_number.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_get_number.setBackgroundDrawable(defaultNumberBg);
                    tv_get_number.setTextColor(defaultNumberColor);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        switch (requestCode) {
            // For the code request, only failures are shown; on success nothing happens here
            // because the countdown is already running.
            case 1003:
                LogUtil.e("sujd", result);
                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }
                break;
            case 1004:
                LogUtil.e("result", result);
                // Status 0 is success; any other status shows the server's message and leaves the
                // screen open.
                if(resultBean.getStatus()==0){
                    showToast("修改密码成功");
                    // Sets autoLogin to "0" and stores the new password and phone under "password"
                    // and "phone".
                    SPUtil.put(BackPasswordActivity.this, "autoLogin", "0");
                    SPUtil.put(this, "password", et_new_passward.getText().toString());
                    SPUtil.put(this, "phone", et_phone.getText().toString());
                    MainApplication.getInstance().isLogin = false;
                    // Closes SettingActivity if ActivityStack holds it, then finishes this screen
                    // and starts LoginActivity.
                    ActivityStack.getInstance().finishActivity(SettingActivity.class);
                    finish();
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);

                }else{
                    showToast(resultBean.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        LogUtil.e("requestCode", "" + requestCode);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Tapping the background layout hides the soft keyboard.
            case R.id.ll_all:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.tv_get_number:
                boolean isMobile = Utils.isMobile(et_phone.getText().toString());
                if (isMobile) {
                    // The countdown starts as soon as the request is sent, before any reply, so a
                    // failed request still locks the button until the timer ends.
                    tv_get_number.start(getResources().getColor(R.color.white));
                    //获取验证码
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app", "User");
                    params.addBodyParameter("class", "IdentifyCode");
                    // Follows the same pattern as the other requests: the sign is the MD5 of app +
                    // class + NetUrl.qiyunapi, here "User" + "IdentifyCode" + that value.
                    String sign = Utils.Md5("UserIdentifyCode" + NetUrl.qiyunapi);
                    params.addBodyParameter("sign", sign);
                    params.addBodyParameter("mobile_phone", et_phone.getText().toString());
                    // is_reset "1" marks this code request as part of a password reset.
                    params.addBodyParameter("is_reset", "1");
                    httpPost(1003, NetUrl.LOGIN_URL, params, false, null);
                } else {
                    Toast.makeText(getApplicationContext(), "手机号不合法", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sign:
                // Each check stops at the first failure with its own toast. For example, "abc12"
                // in the password field passes the empty check but fails the length check, because
                // 5 < 6.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_number.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_password.getText().toString().length() < 6) {
                    Toast.makeText(getApplicationContext(), "密码长度不能小于6", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_new_passward.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_new_passward.getText().toString().length() < 6) {
                    Toast.makeText(getApplicationContext(), "新密码长度不能小于6", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two fields must match exactly; there is no trimming, so a trailing space
                // makes them differ.
                if (!(et_new_passward.getText().toString()).equals(et_password.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The phone is checked again because it may have been changed after the code was
                // requested.
                boolean isMobile2 = Utils.isMobile(et_phone.getText().toString());
                if (isMobile2) {
                    RequestParams params2 = new RequestParams();
                    params2.addBodyParameter("app", "User");
                    params2.addBodyParameter("class", "ResetPassword");
                    String sign2 = Utils.Md5("UserResetPassword" + NetUrl.qiyunapi);
                    params2.addBodyParameter("sign", sign2);
                    params2.addBodyParameter("mobile_phone", et_phone.getText().toString());
                    // Only the password is hashed with MD5Utils before sending; the phone and the
                    // code are sent as typed.
                    params2.addBodyParameter("password", MD5Utils.getMD5Str( et_password.getText().toString()));
                    params2.addBodyParameter("code", et_number.getText().toString());
                    httpPost(1004, NetUrl.LOGIN_URL, params2, false, null);
                } else {
                    Toast.makeText(getApplicationContext(), "手机号不合法", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
