/*
 * Runs the settings screen. setContentView inflates the layout and fills the @Bind fields.
 * initView wires click handling, and initData shows the push state, the avatar passed in the
 * intent and the cache size. onClick opens other screens or starts one of three actions. Logout
 * posts a device unmapping request under code 1000; only a successful reply clears login state and
 * opens the login screen. The push toggle enables or disables the push agent and stores the
 * outcome under "push_enable". Clearing the cache runs in an AsyncTask.
 */
package com.bm.cown.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.DataCleanManager;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.QLog;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.bm.cown.view.RoundImageView;
import com.bm.cown.view.TopTitleView;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private TopTitleView view;
    private RelativeLayout rl_person_message;
    private RelativeLayout rl_about_our;
    private TextView tv_tell;
    private RelativeLayout rl_feedback;
    private Button btn_finish;
    private RoundImageView iv_head;
    /**
     * These fields are filled by ButterKnife.bind in setContentView. initView calls
     * setOnClickListener on them, so binding must have happened before initView runs.
     */
    @Bind(R.id.rl_pwd_reset)
    RelativeLayout rlPwdReset;
    @Bind(R.id.rl_v_auth)
    RelativeLayout rlVAuth;
    @Bind(R.id.rl_clean_data)
    RelativeLayout rlCleanData;
    @Bind(R.id.rl_give_mark)
    RelativeLayout rlGiveMark;
    @Bind(R.id.rl_share_friends)
    RelativeLayout rlShareFriends;
    @Bind(R.id.rl_qiyun_notice)
    RelativeLayout rlQiyunNotice;
    @Bind(R.id.tv_data_size)
    TextView tvDataSize;
    /**
     * Not annotated; looked up by id in initView instead.
     */
    ImageView ivPush;


    private final String TAG = this.getClass().getSimpleName();
    /**
     * Avatar path from the starting intent's "userHead" extra, appended to NetUrl.IMAGE_URL.
     */
    private String userHead;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        view = (TopTitleView) findViewById(R.id.ac_set_title);
        view.setOnTitleClickListener(this);
        rl_person_message = (RelativeLayout) findViewById(R.id.rl_person_message);
        rl_person_message.setOnClickListener(this);
        rl_about_our = (RelativeLayout) findViewById(R.id.rl_about_our);
        rl_about_our.setOnClickListener(this);
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rl_feedback.setOnClickListener(this);
        tv_tell = (TextView) findViewById(R.id.tv_tell);
        String s = "要开启或关闭旗云的推送通知，请在iphone的\"设置\"-\"通知\"中找到\"旗云服务\"进行设置";
        tv_tell.setText(s);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        btn_finish.setOnClickListener(this);
        rlPwdReset.setOnClickListener(this);
        rlVAuth.setOnClickListener(this);
        rlCleanData.setOnClickListener(this);
        rlGiveMark.setOnClickListener(this);
        rlShareFriends.setOnClickListener(this);
        rlQiyunNotice.setOnClickListener(this);
        iv_head = (RoundImageView) findViewById(R.id.iv_head);
        ivPush = (ImageView) findViewById(R.id.iv_push);
        ivPush.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to true when the key was never written, so a first visit shows push as enabled.
        boolean isPushEnable = (boolean) SPUtil.get(this, "push_enable", true);
        if (isPushEnable) {
            ivPush.setImageResource(R.mipmap.icon_push_enable);
        } else {
            ivPush.setImageResource(R.mipmap.icon_push_disable);
        }
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        userHead = getIntent().getExtras().getString("userHead");
        LogUtil.e("头像", NetUrl.IMAGE_URL + userHead);
        Glide.with(this).load(NetUrl.IMAGE_URL + getIntent().getStringExtra("userHead")).asBitmap().into(iv_head);
        // If the size cannot be read, the error is only printed and the label keeps its layout
        // text.
        try {
            String InternalCacheSize = DataCleanManager.getInternalCacheSize(getContext());
            tvDataSize.setText(InternalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("push", result);
        switch (requestCode) {
            // Code 1000 is the reply to logoutPush.
            case 1000:
                if (resultBean.getStatus() == 0) {
                    // Clears the in-memory session and replaces the user with an empty UserInfo.
                    // It then stores autoLogin "0" and an empty password before opening the login
                    // screen. finish() removes settings from the back stack.
                    MainApplication.getInstance().isLogin = false;
                    MainApplication.getInstance().setUser(new UserInfo());
                    SPUtil.put(this, "autoLogin", "0");//注销
                    SPUtil.put(this, "password", "");
                    startActivity(LoginActivity.class);
                    finish();

                } else
                    showToast(resultBean.getMsg());
                break;
            default:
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
            case R.id.rl_v_auth:
                showToast("该功能暂未开放");
                break;
            case R.id.rl_person_message:
                startActivity(EditPersonMessageActivity.class);
                break;
            case R.id.rl_pwd_reset://密码重置
                startActivity(BackPasswordActivity.class);
                break;
            case R.id.rl_clean_data:
                // A new task is created per click, since an AsyncTask instance can execute only
                // once.
                new ClearCacheTask().execute();
                break;
            case R.id.rl_about_our:
                startActivity(AboutOurActivity.class);
                break;
            case R.id.rl_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_give_mark:
                showToast("该功能暂未开放");
                break;
            case R.id.rl_share_friends:
                showToast("该功能暂未开放");
                break;
            case R.id.iv_push:
                dealPush();
                break;
            case R.id.btn_finish:
                // Sign-out itself waits for the code 1000 success in onSuccess; a failed status
                // only shows its message.
                logoutPush();
                break;
        }
    }

    private void logoutPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        LogUtil.e("UmengPush", "logout_umengToken : " + mPushAgent.getRegistrationId());
        String user_id = MainApplication.getInstance().getUser_2().getUser_id();
        String app = "Platform";
        String className = "DevicemapCancel";
        RequestParams params = new RequestParams();
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("device_token", mPushAgent.getRegistrationId());
        QLog.i("sign=", Utils.Md5(app + className + NetUrl.qiyunapi));
        // sign is the MD5 of app + className joined with NetUrl.qiyunapi, the same pattern the
        // other requests use.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(1000, NetUrl.BASE_URL, params, false, null);
    }

    private void dealPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The stored preference, not the icon, decides whether this click disables or enables
        // push.
        boolean isPushEnable = (boolean) SPUtil.get(this, "push_enable", true);
        QLog.e(TAG, "isPushEnable  " + isPushEnable);
        // The dialog opens before the asynchronous call, and each of the four callbacks cancels
        // it.
        showProgressDialog();
        if (isPushEnable) {
            mPushAgent.disable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    // The callback thread is not guaranteed to be the UI thread, so the icon, the
                    // preference write and the toast run through runOnUiThread. The thread name is
                    // logged afterwards.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            ivPush.setImageResource(R.mipmap.icon_push_disable);
                            // The preference is written only on success, so a failed toggle leaves
                            // both the icon and "push_enable" unchanged.
                            SPUtil.put(SettingActivity.this, "push_enable", false);
                            showToast("推送已关闭");
                        }
                    });
                    QLog.e(TAG, Thread.currentThread().getName() + " disable onSuccess");
                }

                @Override
                public void onFailure(String s, String s1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            showToast("推送关闭失败");
                        }
                    });
                    QLog.e(TAG, Thread.currentThread().getName() + " disable onFailure");
                }
            });
        } else {
            mPushAgent.enable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            ivPush.setImageResource(R.mipmap.icon_push_enable);
                            SPUtil.put(SettingActivity.this, "push_enable", true);
                            showToast("推送已开启");
                        }
                    });
                    QLog.e(TAG, Thread.currentThread().getName() + " enable onSuccess");
                }

                @Override
                public void onFailure(String s, String s1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            showToast("推送开启失败");
                        }
                    });
                    QLog.e(TAG, Thread.currentThread().getName() + " enable onFailure");
                }
            });
        }
    }

    /**
     * [清除缓存 ClearCacheTask]
     */
    class ClearCacheTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(Integer... arg0) {
            // Runs off the UI thread. The returned null is ignored by onPostExecute.
            DataCleanManager.cleanInternalCache(SettingActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            showToast("缓存清除成功");

            // Sets the label to "0M" rather than measuring the cache again after clearing.
            tvDataSize.setText("0M");
        }

    }
}
