package com.bm.cown;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bm.cown.bean.HeaderBean;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.util.SPUtil;
import com.bm.cown.util.Utils;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.message.PushAgent;

public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context context;
    /** Placeholders while pictures load: a square one and a wide one. */
    public static Drawable defalutDrawable;
    public static Drawable longDefaultDrawable;

    public boolean isLogin;
    public SharedPreferences sp;
    private UserInfo user = new UserInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        sp = getSharedPreferences(SPUtil.FILE_NAME, MODE_PRIVATE);
        defalutDrawable = new ColorDrawable(0xFFE0E0E0);
        longDefaultDrawable = new ColorDrawable(0xFFEEEEEE);
        OkHttpUtils.init(this);
        PushAgent.getInstance(this);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /** The signed-in user; an empty one when nobody is signed in. */
    public UserInfo getUser_2() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user == null ? new UserInfo() : user;
    }

    /** The ops API head, from SP user_id and role_id (default "1"). */
    public HeaderBean getHeader() {
        String userId = (String) SPUtil.get(this, "user_id", "");
        return new HeaderBean("android", Utils.getVersionName(this), Utils.getDeviceId(), String.valueOf(System.currentTimeMillis()),
                userId, userId, SPUtil.get(this, "role_id", "1") + "");
    }

    /** getHeader() with the SP tenantId. */
    public HeaderBean getHeaderByTenantid() {
        HeaderBean head = getHeader();
        head.tenantId = (String) SPUtil.get(this, "tenantId", "");
        return head;
    }
}
