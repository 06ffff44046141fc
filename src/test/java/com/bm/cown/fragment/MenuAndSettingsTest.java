/*
 * Exercises MainActivity's sliding menu after user 1 logs in, the settings screen it opens and the
 * WebViewActivity that a banner opens. The drawer helper logs in and waits for the user summary,
 * so every test starts with the menu loaded. Checks compare the drawer's texts with the stored
 * user and read the server.store records that sign-in, logout and banner seeding change.
 * Navigation is verified from the next started intent's component on the Robolectric shadow,
 * without starting that screen.
 */
package com.bm.cown.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.StartedApp;
import com.bm.cown.activity.*;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's summary, sign-in and entries; the settings screen it opens; the web page from a tool or a banner. */
public class MenuAndSettingsTest extends StartedApp {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MainActivity drawer() {
        login("13800000001");
        MainActivity main = main();
        // An empty name or the signed-out label 未登录 means the user info reply has not arrived yet.
        waitFor("the summary", () -> text(main, R.id.tv_slide_menu_username).length() > 0 && !text(main, R.id.tv_slide_menu_username).equals("未登录"));
        return main;
    }

    @Test
    public void drawerSummarySignInAndEntries() {
        MainActivity main = drawer();
        JSONObject u = server.store.user("1");
        assertEquals(u.getString("nick_name"), text(main, R.id.tv_slide_menu_username));
        assertEquals(u.getString("level"), text(main, R.id.tv_slidingmenu_level));
        assertEquals("积分" + u.getString("score"), text(main, R.id.tv_slidingmenu_score));
        assertEquals(u.getString("fansNum"), text(main, R.id.tv_slidingmenu_fansnum));
        assertEquals(u.getString("attentionNum"), text(main, R.id.tv_slidingmenu_atten_num));
        main.findViewById(R.id.btn_slidingmenu_sign).performClick();
        waitFor("the sign-in", () -> text(main, R.id.btn_slidingmenu_sign).equals("已签到"));
        main.findViewById(R.id.btn_slidingmenu_sign).performClick();
        // The second tap must be refused with a toast.
        waitFor("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one sign-in record after one accepted tap means the seed data holds none and the
        // refused tap stored nothing.
        assertEquals(1, server.store.list("signIns").size());

        // Pairs of clickable view id and the activity it must start; my_auth_layout and
        // tv_have_verified both lead to VipAuthActivity.
        Object[][] entries = {{R.id.my_activity_layout, MyActiveActivity.class}, {R.id.my_message_layout, MyMessageActivity.class},
                {R.id.my_collection_layout, MyCollectActivity.class}, {R.id.my_auth_layout, VipAuthActivity.class},
                {R.id.my_tool_layout, UsedToolsActivity.class}, {R.id.iv_reside_menu_setting, SettingActivity.class},
                {R.id.tv_slidingmenu_score, MySorceActivity.class}, {R.id.iv_slidingmenu_photo, EditPersonMessageActivity.class},
                {R.id.tv_slidingmenu_fansnum, PersonListActivity.class}, {R.id.tv_have_verified, VipAuthActivity.class}};
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each assertion sees only
            // the intent of its own click.
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settings() throws Exception {
        MainActivity main = drawer();
        // 4096 bytes in the cache dir make the size read 4096 / 1024 = 4.00KB, assuming the cache
        // holds nothing else.
        File junk = new File(main.getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        main.findViewById(R.id.iv_reside_menu_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("4.00KB", text(settings, R.id.tv_data_size));
        settings.findViewById(R.id.rl_clean_data).performClick();
        waitFor("the cleaning", () -> text(settings, R.id.tv_data_size).equals("0M"));
        assertTrue(!junk.exists());
        // Toggling push fails with a toast, and push_enable must stay at true, read with true as
        // its default.
        settings.findViewById(R.id.iv_push).performClick();
        assertEquals("推送关闭失败", ShadowToast.getTextOfLatestToast());
        assertEquals(true, SPUtil.get(settings, "push_enable", true));

        Object[][] rows = {{R.id.rl_about_our, AboutOurActivity.class}, {R.id.rl_feedback, FeedbackActivity.class},
                {R.id.rl_pwd_reset, BackPasswordActivity.class}, {R.id.rl_person_message, EditPersonMessageActivity.class}};
        for (Object[] r : rows) {
            settings.findViewById((Integer) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        // Before logout, user 1 has exactly one device mapping on the server; after it, none.
        assertEquals(1, server.store.where("devicemaps", x -> "1".equals(x.getString("user_id"))).size());
        settings.findViewById(R.id.btn_finish).performClick();
        waitFor("the logout", settings::isFinishing);
        next(settings, LoginActivity.class);
        assertTrue(!MainApplication.getInstance().isLogin);
        // Logout also clears the saved auto-login flag to "0" and the application's isLogin.
        assertEquals("0", SPUtil.get(settings, "autoLogin"));
        assertTrue(server.store.where("devicemaps", x -> "1".equals(x.getString("user_id"))).isEmpty());
    }

    @Test
    public void webPageFromABanner() {
        String url = NetUrl.IMAGE_URL + "tools/index.html";
        // Inserted at index 0 before login so that the home page shows it first.
        server.store.list("circleBanners").add(0, new JSONObject().fluentPut("type", 0).fluentPut("url_type", "1").fluentPut("url", url).fluentPut("img", "upload/banner1.jpg"));
        MainActivity main = drawer();
        waitFor("the banner", () -> main.findViewById(R.id.myGallery) != null && ((ViewGroup) main.findViewById(R.id.myGallery)).getChildCount() > 0);
        View banner = main.findViewById(R.id.myGallery);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on the gallery.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The WebView shadow records the URL loaded, which must be the banner's url.
        assertEquals(url, shadowOf((WebView) next(main, WebViewActivity.class).findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
