/*
 * Registration screen that tints the status bar, builds the form views in onCreate, lets the user
 * request a verification code by phone, validates the form and posts a registration request. The
 * code request and the registration both post to the same URL. Each one picks its operation
 * through the app and class body fields plus an MD5 sign. Replies come back through onSuccess
 * keyed by request code: 1001 is the code request, 1002 is registration, and 1000 is a login
 * reply. onSuccess reads the phone and password fields again after a reply, so it depends on the
 * same view fields that onCreate assigns.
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
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.LoginBean;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TimerTextView;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity{

    private static final String TAG = "RegisterActivity";
    private TopTitleView view;
    private Button bt_sign;
    private TextView tv_context;
    private ImageView iv_can_see;
    private EditText et_phone;
    private EditText et_number;
    private EditText et_alies;
    private LinearLayout ll_all;
    private EditText et_password;
    private TimerTextView tv_get_number;
    /**
     * False means the password is masked. Each tap on iv_can_see flips it, and the input type and
     * icon change to match.
     */
    private boolean isCanSee = false;

    /**
     * The tint is set up before the layout is inflated, and only on KitKat or later, where the
     * translucent status bar applies.
     */
    @Override
    protected void setContentView() {
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.top_color2));
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.activity_register);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * No view lookups happen until super.onCreate returns, and this method never calls
     * setContentView itself. The layout must therefore already be set by then, or each
     * findViewById would return null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);

        tv_context = (TextView) findViewById(R.id.tv_context);
        tv_context.setOnClickListener(this);

        iv_can_see = (ImageView)findViewById(R.id.iv_can_see);
        iv_can_see.setOnClickListener(this);

        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone.setOnClickListener(this);

        et_number = (EditText) findViewById(R.id.et_number);

        et_alies = (EditText) findViewById(R.id.et_alies);

        bt_sign = (Button) findViewById(R.id.bt_sign);
        bt_sign.setOnClickListener(this);

        tv_get_number = (TimerTextView) findViewById(R.id.tv_get_number);
        tv_get_number.setOnClickListener(this);

        ll_all  = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);

        et_password = (EditText) findViewById(R.id.et_password);

        // The original background and text colors are kept so the code button can go back to its
        // default look when the phone text stops being 11 characters long.
        final Drawable defaultNumberBg = tv_get_number.getBackground();
        final ColorStateList defaultNumberColor = tv_get_number.getTextColors();
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the code button only when exactly 11 characters are entered. For
                // example, typing a 12th character, or deleting one from 11, restores the saved
                // defaults.
                if (!TextUtils.isEmpty(et_phone.getText()) && et_phone.getText().length() == 11){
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_context:
                startActivity(UserAgreementActivity.class);
                break;
            case R.id.iv_can_see:
                // The visibility state is toggled first, so the branch below applies the new
                // state.
                isCanSee = !isCanSee;
                if (isCanSee){
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT);
                    iv_can_see.setImageResource(R.drawable.can_see);
                    // After the input type changes, this puts the cursor back at the end of the
                    // existing text.
                    et_password.setSelection(et_password.getText().length());
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_can_see.setImageResource(R.drawable.no_see);
                    et_password.setSelection(et_password.getText().length());
                }
                break;
            case R.id.ll_all:
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping the outer layout hides the soft keyboard, but only if the input method
                // reports itself active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.tv_get_number:
                // Only a phone number that passes Utils.isMobile starts the countdown view and
                // sends the request. Any other input just shows a toast and sends nothing.
                if(Utils.isMobile(et_phone.getText().toString()))
                {
                    tv_get_number.start(getResources().getColor(R.color.white));
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app","User");
                    params.addBodyParameter("class","IdentifyCode");
                    // The sign is the MD5 of the app and class values followed by a fixed suffix.
                    // Because of that, it is the same on every call and does not depend on the
                    // phone number.
                    String sign = Utils.Md5("UserIdentifyCodeqiyunapi");
                    params.addBodyParameter("sign",sign);
                    params.addBodyParameter("mobile_phone",et_phone.getText().toString());
                    // Request code 1001 is what routes the reply to the code-request branch of
                    // onSuccess.
                    httpPost(1001, NetUrl.LOGIN_URL, params, false, null);
                }
                else{
                    Toast.makeText(getApplicationContext(),"手机号不合法",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_sign:

                // The checks run in a fixed order and stop at the first failure, so only one toast
                // ever shows. The order is empty phone, empty code, empty password, password
                // length, then empty nickname.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(getApplicationContext(),"手机号不能为空",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_number.getText().toString())) {
                    Toast.makeText(getApplicationContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_password.getText().toString())) {
                    Toast.makeText(getApplicationContext(),"密码不能为空",Toast.LENGTH_SHORT).show();
                }
                else if(et_password.getText().toString().length() < 6|| et_password.getText().toString().length()>20)
                {
                    Toast.makeText(getApplicationContext(),"密码长度6-20位",Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(et_alies.getText().toString())) {
                    Toast.makeText(getApplicationContext(),"昵称不能为空",Toast.LENGTH_SHORT).show();
                } else {


                    // The phone format is checked last, after every field has passed. An empty
                    // phone never reaches this check, because the earlier empty-phone check
                    // catches it first.
                    if(Utils.isMobile(et_phone.getText().toString()))
                    {
                        //提交
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("app","User");
                        params.addBodyParameter("class","Register");
                        String sign = Utils.Md5("UserRegisterqiyunapi");
                        params.addBodyParameter("sign",sign);
                        params.addBodyParameter("mobile_phone",et_phone.getText().toString());
                        params.addBodyParameter("password",et_password.getText().toString());
                        params.addBodyParameter("code",et_number.getText().toString());
                        params.addBodyParameter("nick_name",et_alies.getText().toString());
                        // Request code 1002 sends the reply to the registration branch. The body
                        // carries the phone, password, code and nickname as typed.
                        httpPost(1002, NetUrl.LOGIN_URL, params, false, null);
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"手机号不合法",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A status of 0 counts as success. For other statuses, the server's msg is shown as a toast in
     * each branch.
     */
    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean,String result, View view) {

        LogUtil.d(TAG,"result : " + result);
        switch (requestCode){
            case 1001:{
                // A successful code request stays silent. Only a non-zero status shows the server
                // message.
                if (resultBean.getStatus() != 0) {
                    showToast(resultBean.getMsg());
                }

                break;
            }
            case 1002:
            {
                if(resultBean.getStatus() == 0)
                {
                    Toast.makeText(getApplicationContext(),"注册成功",Toast.LENGTH_SHORT).show();

                    RequestParams params = new RequestParams();
                    params.addBodyParameter("app","User");
                    params.addBodyParameter("class","Login");
                    String sign = Utils.Md5("UserLoginqiyunapi");
                    params.addBodyParameter("sign",sign);
                    params.addBodyParameter("mobile_phone",et_phone.getText().toString());
                    params.addBodyParameter("password",et_password.getText().toString());
                    // After a successful registration, the screen closes with no result code set.
                    finish();
                    LogUtil.e("sujd",result);
                }
                else{
                    showToast(resultBean.getMsg());
                }

                break;
            }

            case 1000: {

                if(resultBean.getStatus() == 0)
                {
                    // The raw result string is parsed a second time, into a LoginBean, so that the
                    // user info nested under data can be read.
                    LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                    LogUtil.e("loginBean.getMsg()=", loginBean.getMsg());
                    // The user id is saved to shared preferences and then read back for logging.
                    // The app-wide user and isLogin flag are set so other screens see the
                    // logged-in state.
                    SPUtil.put(this, "user_id", loginBean.getData().getUser_info().getUser_id());
                    LogUtil.e("user_id", (String) SPUtil.get(this, "user_id", ""));
                    MainApplication.getInstance().setUser(loginBean.getData().getUser_info());
                    MainApplication.getInstance().isLogin = true;
                    Intent intent = new Intent();
                    // Result code 10 with an empty intent tells the calling activity that a login
                    // completed.
                    setResult(10, intent);
                    RegisterActivity.this.finish();

                }
                else
                {
                    showToast(resultBean.getMsg());
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * On failure, only the request code is logged. No message is shown, and the form stays as it
     * was.
     */
    @Override
    protected void onFailure(int requestCode) {

        LogUtil.e("sujd",requestCode+"");
    }
}
