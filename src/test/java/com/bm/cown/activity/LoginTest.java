package com.bm.cown.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.ServerTest;
import com.bm.cown.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 登录: phone and password are checked by the server; the user, roles and auto-login are kept, then the shell opens. */
public class LoginTest extends ServerTest {
    @Test
    public void logsInAndOpensTheShell() {
        MainApplication.getInstance().isLogin = false;
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000004");
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.bt_sign).performClick();
        waitFor("the shell", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", MainApplication.getInstance().getUser_2().getUser_id());
        assertEquals("工程师张伟", MainApplication.getInstance().getUser_2().getNick_name());
        assertEquals("3", SPUtil.get(activity, "role_id", ""));
        assertEquals("1", SPUtil.get(activity, "autoLogin", ""));
    }
}
