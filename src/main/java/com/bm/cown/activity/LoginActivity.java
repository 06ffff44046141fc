/*
 * Runs a phone-and-password sign-in screen and a social-account sign-in path. Both send form posts
 * through the inherited httpPost, and onSuccess handles each reply by its request code. Password
 * login takes two steps: the sign button posts request 999 to look up a user id for the phone
 * number, and only a status of 0 there sends the request 1000 credential post. A successful 1000
 * reply is saved to SPUtil and the MainApplication singleton, then MainActivity opens. Social
 * login goes from auth through umAuthListener and umAuthListener2 to otherLogin and request 7001,
 * with the fields id, name and photo carrying profile data between those callbacks and the 7001
 * handler.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bm.cown.AppToast;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.GetUserId;
import com.bm.cown.bean.LoginBean;
import com.bm.cown.bean.LoginData;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.MD5Utils;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.SystemStatusManager;
import com.bm.cown.util.Tools;
import com.bm.cown.util.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
private final String TAG = this.getClass().getSimpleName();
    private ImageView iv_can_see, finish;
    private Button bt_sign;
    private EditText et_password;
    private EditText et_phone;
    private TextView tv_forget;
    private TextView tv_integer;
    private boolean isCanSee = false;
    private ImageView sina_login, weichat_login, qq_login;
    private LinearLayout ll_all;
    TimerTask task;
    Timer timer;
    /**
     * Holds the platform open id from umAuthListener2, which otherLogin sends; the 7001 handler
     * then overwrites it with the server's user_id before passing it on.
     */
    String id = "";
    String name = "";
    String photo = "";
    private UMShareAPI mShareAPI =null;
    /**
     * Set to the platform that last returned profile info in umAuthListener2.
     */
    SHARE_MEDIA type_login;
    //第三方登录类型
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // Status bar tinting is applied only from KITKAT up; onResume tints again with a different
        // colour, so after resume the bar shows R.color.leixing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintResource(R.color.top_color2);
            tintManager.setStatusBarTintEnabled(true);
        }
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mShareAPI= UMShareAPI.get(this);
        iv_can_see = (ImageView) findViewById(R.id.iv_can_see);
        bt_sign = (Button) findViewById(R.id.bt_sign);
        finish = (ImageView) findViewById(R.id.back_home);
        et_password = (EditText) findViewById(R.id.et_password);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        // Html.fromHtml with a u tag underlines the "forgot password" text; the same is done below
        // for "quick register".
        tv_forget.setText(Html.fromHtml("<u>" + "忘记密码" + "</u>"));
        tv_integer = (TextView) findViewById(R.id.tv_integer);
        tv_integer.setText(Html.fromHtml("<u>" + "快速注册" + "</u>"));
        sina_login=(ImageView)findViewById(R.id.sina_login);
        weichat_login=(ImageView)findViewById(R.id.weichat_login);
        qq_login=(ImageView)findViewById(R.id.qq_login);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        // Every listener set here is this activity, so all taps are routed through onClick by view
        // id.
        ll_all.setOnClickListener(this);
        sina_login.setOnClickListener(this);
        weichat_login.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        iv_can_see.setOnClickListener(this);
        bt_sign.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_integer.setOnClickListener(this);
        finish.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone field empties the password field. Typing a single digit
                // into the number clears the password, so a password is only submitted with the
                // number it was typed for.
                et_password.getText().clear();

            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.leixing));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        // Request codes come from the httpPost calls in this class: 999 from getUserId, 1000 from
        // Login and 7001 from otherLogin.
        switch (requestCode) {
            case 999:
                QLog.e(TAG, "login result -- " + result);
                GetUserId userIdBean = JSON.parseObject(result, GetUserId.class);
                // Status 0 means a user exists for the number. The id is stored first, then Login
                // runs with trimmed field values, while getUserId itself was given the untrimmed
                // phone text.
                if (userIdBean.getStatus() == 0) {
                    String user_id = userIdBean.getData().getUser_id();
                    SPUtil.put(this, "user_id", user_id);
                    Login(et_phone.getText().toString().trim(), et_password.getText().toString().trim());
                } else {
                    showToast("没有该用户");
                }
                break;
            case 1000:
                QLog.e(TAG, "login result -- " + result);
                LoginData loginData = JSON.parseObject(result, LoginData.class);
                // Only status -1 is handled as a failure with the server message; any other status
                // goes on to read data.user_info.
                if (loginData.getStatus() == -1) {
                    showToast(loginData.getMsg());
                } else {
                    LoginData.DataBean.UserInfoBean user_info = loginData.getData().getUser_info();
                    // A userStatus of "1" lets login proceed; any other value shows the server's
                    // userStatusMsg and stores nothing.
                    if (user_info.getUserStatus().equals("1")) {
                        // The password is stored exactly as typed in the field, not trimmed, and
                        // the handler below compares against it.
                        SPUtil.put(this, "password", et_password.getText().toString());
                        SPUtil.put(this, "phone", et_phone.getText().toString());
                        LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                        SPUtil.put(this, "user_id", user_info.getUser_id());
                        SPUtil.put(this, "autoLogin", "1");
                        MainApplication.getInstance().setUser(loginBean.getData().getUser_info());
                        // The whole raw reply is kept under autoLoginUser, next to the parsed user
                        // set on MainApplication.
                        SPUtil.put(this, "autoLoginUser", result);
                        MainApplication.getInstance().isLogin = true;
                        List<String> roleList = loginData.getData().getRole();
                        StringBuffer sb = new StringBuffer();
                        // Roles are joined with "|" and the trailing separator is cut off. For
                        // example, ["2","5"] builds "2|5|", which is stored as "2|5". A null or
                        // empty list shows the contact-administrator toast and stays on this
                        // screen, but the preferences and isLogin above have already been written
                        // by then.
                        if (roleList!=null&&roleList.size()!=0){
                        for (String roleId : roleList) {
                            sb.append(roleId).append("|");
                        }
                        String substring = sb.substring(0, sb.length() - 1);
                        SPUtil.put(this, "role_id", substring);
                        Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                        // MainActivity receives clicklogin=login, which marks that it was opened
                        // from this login path.
                        intent.putExtra("clicklogin","login");
                        startActivity(intent);
                        finish();
                        }else {
                            Toast.makeText(this,"请联系管理员设置角色",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                            showToast(user_info.getUserStatusMsg());
                        }
                }
                break;
            case 7001://第三方登录
                QLog.e(TAG, "userinfo result -- " + result);
                // On status 0, the data string is parsed as JSON, and user_info.user_id replaces
                // the platform id in the id field. If nick_name is present, the id goes to
                // getUser_2 and the screen closes. Otherwise PerfectPersonMessageActivity opens
                // with that id and the platform name and photo. A parse error is only printed,
                // leaving any preferences already written in place.
                if (resultBean.getStatus() == 0) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(resultBean.getData());
                        JSONObject object1 = object.getJSONObject("user_info");
                        id = object1.getString("user_id");

                        MainApplication.getInstance().isLogin = true;
                        SPUtil.put(this, "autoLogin", "1");
                        // user_id is read again from the full reply through LoginBean, separately
                        // from the org.json parse above.
                        SPUtil.put(this, "user_id", JSON.parseObject(result, LoginBean.class).getData().getUser_info().getUser_id());
                        SPUtil.put(this, "autoLoginUser", result);
                        if (object1.has("nick_name")) {
                            MainApplication.getInstance().getUser_2().setUser_id(id);
                            finish();
                        } else {
                            Intent intent = new Intent(this, PerfectPersonMessageActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("nick_name", name);
                            intent.putExtra("photo", photo);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {
        // Failures are only logged with the request code; the user sees no message.
        LogUtil.e("sujd111", requestCode + "");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_all:
                // Tapping the background container hides the soft keyboard if the input method is
                // active.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //关闭软键盘
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.bt_sign://登录
                // Login starts with the user-id lookup, not the credential post; Login is called
                // from the 999 reply.
                getUserId(et_phone.getText().toString());
                break;
            case R.id.iv_can_see:
                LogUtil.e("sujianda", et_password.getText().length() + "");
                // Changing the input type puts the cursor back at the start, so each branch moves
                // the selection to the end of the text.
                isCanSee = !isCanSee;
                if (isCanSee) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT);

                    iv_can_see.setImageResource(R.drawable.can_see);
                    et_password.setSelection(et_password.getText().length());
                } else {
                    // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the
                    // characters again.
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_can_see.setImageResource(R.drawable.no_see);
                    et_password.setSelection(et_password.getText().length());
                }
                break;
            case R.id.tv_forget:
                startActivity(BackPasswordActivity.class);
                break;
            case R.id.tv_integer:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.back_home:
                // The back icon starts MainActivity without finishing this activity, unlike the
                // hardware back key, which finishes it.
                startActivity(MainActivity.class);
                break;
        }
    }

    /**
     * Starts OAuth for the given platform; the result arrives in umAuthListener.
     */
    public void auth(SHARE_MEDIA platform) {
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }
    /**
     * After a successful authorisation, this listener requests profile info from the same
     * platform, which is delivered to umAuthListener2. On error or cancel it makes that platform's
     * button clickable again and shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Prints the raw callback map to standard output.
            System.out.println("微信" + data.toString());
            if (platform == SHARE_MEDIA.WEIXIN) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener2);
            } else if (platform == SHARE_MEDIA.QQ) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener2);
            } else if (platform == SHARE_MEDIA.SINA) {
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener2);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                weichat_login.setClickable(true);
            } else if (platform == SHARE_MEDIA.QQ) {
                qq_login.setClickable(true);
            } else if (platform == SHARE_MEDIA.SINA) {
                sina_login.setClickable(true);
            }
            AppToast.getToast().show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                weichat_login.setClickable(true);
            } else if (platform == SHARE_MEDIA.QQ) {
                qq_login.setClickable(true);
            } else if (platform == SHARE_MEDIA.SINA) {
                sina_login.setClickable(true);
            }
            AppToast.getToast().show("取消授权");
        }

    };

    /**
     * Each platform returns profile data under different keys. WEIXIN uses nickname, headimgurl
     * and openid, and QQ uses screen_name, profile_image_url and openid. SINA returns a JSON
     * string under "result" that holds screen_name, profile_image_url and id.
     */
    private UMAuthListener umAuthListener2 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            System.out.println("微信" + data.toString());
            if (platform == SHARE_MEDIA.WEIXIN) {
                weichat_login.setClickable(true);
                name = data.get("nickname").toString();
                photo = data.get("headimgurl").toString();
                id = data.get("openid").toString();

            } else if (platform == SHARE_MEDIA.QQ) {
                qq_login.setClickable(true);
                name = data.get("screen_name").toString();
                photo = data.get("profile_image_url").toString();
                id = data.get("openid").toString();
            } else if (platform == SHARE_MEDIA.SINA) {
                sina_login.setClickable(true);
                String str = data.get("result").toString();
                JSONObject jb = null;
                try {
                    jb = new JSONObject(str);
                    name = jb.get("screen_name").toString();
                    photo = jb.get("profile_image_url").toString();
                    id = jb.get("id").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            type_login = platform;
            // Sends the social login using the type field and the id just stored; name and photo
            // stay in fields for the 7001 handler.
            otherLogin(type,photo);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }


    };


    /**
     * 自动登录处理handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 logs in again only when the password field matches the saved password and
            // autoLogin is "1".
            switch (msg.what) {
                case 1:
                    String pwd1 = (String) SPUtil.get(LoginActivity.this, "password", "");
                    String autoLogin = (String) SPUtil.get(LoginActivity.this, "autoLogin", "");
                    if (pwd1.equals(et_password.getText().toString()) && autoLogin.equals("1")) {
                        Login(et_phone.getText().toString(), et_password.getText().toString());
                    }
                    break;
            }
        }
    };

    /**
     * Posts request 7001 to BASE_URL with open_id taken from the id field and a sign built by
     * passing "UserLogin" plus NetUrl.qiyunapi to Utils.Md5.
     */
    private void otherLogin(String type,String photo) {
        RequestParams params=new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "Login");
        String md5 = NetUrl.qiyunapi;
        String sign = Utils.Md5("UserLogin" + md5);
        params.addBodyParameter("sign",sign);
        params.addBodyParameter("type",type);
        params.addBodyParameter("open_id",id);
        httpPost(7001,NetUrl.BASE_URL,params,true,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from the platform login apps must be passed to mShareAPI, or the auth listeners
        // never fire.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Result code 10 closes this screen and saves "me" = "5" through Tools.saveAPPString.
        if (resultCode == 10) {
            finish();
            Tools.saveAPPString("me", "5");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, and it finishes only this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Rejects an empty number with a toast; otherwise it posts request 999 to BASE_URL to look up
     * the user id for mobile_phone.
     */
    private void getUserId(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(),"请正确填写手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "GetUserID");
        String sign = Utils.Md5("UserGetUserIDqiyunapi");
        params.addBodyParameter("sign",sign);
        params.addBodyParameter("mobile_phone",phone);
        httpPost(999, NetUrl.BASE_URL, params, true, null);
    }
    /**
     * Both values must be non-empty, and the password must be 6 to 20 characters inclusive, so a
     * 5-character password is rejected and a 20-character one is sent. The password is sent
     * through MD5Utils.getMD5Str, not as plain text, to LOGIN_URL rather than BASE_URL, under
     * request code 1000.
     */
    private void Login(String phone, String pwd) {
        if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(pwd)) {
            Toast.makeText(getApplicationContext(),"请正确填写手机号或密码",Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.makeText(getApplicationContext(),"密码长度6-20位",Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params=new RequestParams();
        params.addBodyParameter("app", "User");
        params.addBodyParameter("class", "Login");
        String sign = Utils.Md5("UserLoginqiyunapi");
        params.addBodyParameter("sign",sign);
        params.addBodyParameter("mobile_phone",phone);
        params.addBodyParameter("password",MD5Utils.getMD5Str(pwd));
        httpPost(1000,NetUrl.LOGIN_URL,params,true,null);
    }

}
