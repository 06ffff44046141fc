/*
 * Lets a user confirm or change a nickname. The screen is prefilled from intent extras, and a tap
 * on the title's right button posts the name to the server. initData keeps the user id for both
 * the request and the later update. If the server returns status 0, onSuccess copies the id and
 * name into the shared user and opens MainActivity. Any other status shows the server's message as
 * a toast.
 */
package com.bm.cown.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

/**
 * 第三方登录后完善资料：确认昵称（extras: id, nick_name, photo）
 */
public class PerfectPersonMessageActivity extends BaseActivity {
    private EditText etNickName;
    private String userId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_perfect_person_message);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TopTitleView) findViewById(R.id.ac_set_title)).setOnTitleClickListener(this);
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        // Emoji input is filtered out of the nickname field.
        Utils.setEmojiFilter(etNickName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept in a field because both the request body and the shared user after success need it.
        userId = getIntent().getStringExtra("id");
        etNickName.setText(getIntent().getStringExtra("nick_name"));
        HttpImage.loadImage(getIntent().getStringExtra("photo"), (ImageView) findViewById(R.id.iv_user_head), MainApplication.defalutDrawable);
    }

    @Override
    public void onRightClick() {
        // Surrounding spaces are trimmed first, so a name of only spaces counts as empty and no
        // request is sent.
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
            return;
        }
        RequestParams params = new RequestParams();
        // app and className are locals so the body fields and the sign are built from the same
        // text.
        String app = "UserSet";
        String className = "Edit";
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("type", "nick_name");
        params.addBodyParameter("column", nickName);
        // The sign is the MD5 of app, class and NetUrl.qiyunapi joined in that order, for example
        // "UserSet" + "Edit" + key.
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        // Request code 115; onSuccess does not check the code, so this is the only request its
        // handling fits.
        httpPost(115, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String responseStr, View view) {
        // Status 0 counts as success; any other status leaves the shared user unchanged.
        if (resultBean.getStatus() == 0) {
            MainApplication.getInstance().getUser_2().setUser_id(userId);
            MainApplication.getInstance().getUser_2().setNick_name(etNickName.getText().toString().trim());
            startActivity(MainActivity.class);
            // The screen finishes after starting MainActivity, so Back does not return to it.
            finish();
        } else {
            showToast(resultBean.getMsg());
        }
    }

    @Override
    protected void onFailure(int requestCode) {
    }
}
