/*
 * Walks registration, login and password reset through the screens reached from the launcher's
 * Login, against the seeded server. loginScreen taps tab 3 of a shell that has no login, so
 * LoginActivity starts and is built from its intent. SMS codes are never guessed: code() asks the
 * screen for one and reads the code the server stored for that phone. Toasts are awaited by exact
 * text, so each check waits for its own message.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.StartedApp;
import com.bm.cown.bean.UserInfo;
import com.bm.cown.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, login and password reset, from the launcher's Login. */
public class AccountTest extends StartedApp {

    /**
     * Skips the guide, then tab 3 without a login starts LoginActivity.
     */
    private LoginActivity loginScreen() {
        MainApplication.getInstance().sp.edit().putBoolean("isgo", true).commit();
        MainActivity main = main();
        main.findViewById(R.id.main_radio3).performClick();
        return next(main, LoginActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Runs the looper until the latest toast equals text, for at most ten seconds.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks the screen for an SMS code for phone and returns the one the server keeps. */
    private static String code(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_get_number).performClick();
        // The server keeps one smsCodes row per request, so its appearance shows the request
        // arrived.
        waitFor("the SMS code", () -> server.store.find("smsCodes", "mobile_phone", phone) != null);
        return server.store.find("smsCodes", "mobile_phone", phone).getString("code");
    }

    private static void signIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.bt_sign).performClick();
    }

    @Test
    public void register() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_integer).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        register.findViewById(R.id.tv_context).performClick();
        WebView text = (WebView) next(register, UserAgreementActivity.class).findViewById(R.id.wv_agreement_user);
        waitFor("the agreement", () -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertEquals(server.store.find("texts", "type", "2").getString("content"), shadowOf(text).getLastLoadDataWithBaseURL().data);

        String code = code(register, "13900000001");
        // Picks a code that differs from the real one: "111111" when the real code is "000000",
        // otherwise "000000", so this first submit is always wrong.
        type(register, R.id.et_number, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_alies, "新注册");
        register.findViewById(R.id.bt_sign).performClick();
        toast("验证码错误");
        type(register, R.id.et_number, code);
        register.findViewById(R.id.bt_sign).performClick();
        waitFor("the return to Login", register::isFinishing);
        // Registration finishes the screen and stores the nickname on the new user found by phone.
        assertEquals("新注册", server.store.userByPhone("13900000001").getString("nick_name"));
        signIn(login, "13900000001", "abc12345");
        // The new account has no role, so signing in is refused with the toast asking for one.
        toast("请联系管理员设置角色");
    }

    @Test
    public void login() {
        LoginActivity login = loginScreen();
        // An unknown phone, then a wrong password, then the right one, each answered by its own
        // toast.
        signIn(login, "13700000000", "123456");
        toast("没有该用户");
        signIn(login, "13800000001", "654321");
        toast("密码错误");
        signIn(login, "13800000001", "123456");
        waitFor("the return to MainActivity", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Seeded user 1 has role 4; autoLogin "1" lets a later start sign in again.
        assertEquals("1", SPUtil.get(login, "user_id"));
        assertEquals("4", SPUtil.get(login, "role_id"));
        assertEquals("1", SPUtil.get(login, "autoLogin"));

        // Clears the in-memory login, so the next shell must restore user 1 from the saved
        // preferences.
        MainApplication.getInstance().isLogin = false;
        MainApplication.getInstance().setUser(new UserInfo());
        main();
        assertTrue(MainApplication.getInstance().isLogin);
        assertEquals("1", MainApplication.getInstance().getUser_2().getUser_id());
    }

    @Test
    public void resetPassword() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget).performClick();
        BackPasswordActivity reset = next(login, BackPasswordActivity.class);
        type(reset, R.id.et_number, code(reset, "13800000003"));
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_new_passward, "newpass2");
        reset.findViewById(R.id.bt_sign).performClick();
        // The mismatch is caught before any request, so the toast is read at once.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_new_passward, "newpass1");
        reset.findViewById(R.id.bt_sign).performClick();
        waitFor("the reset", reset::isFinishing);
        // Finishing the reset starts LoginActivity, which is then used to sign in with the new
        // password.
        LoginActivity again = next(reset, LoginActivity.class);
        signIn(again, "13800000003", "newpass1");
        waitFor("the login", again::isFinishing);
        assertEquals("3", SPUtil.get(again, "user_id"));
    }
}
