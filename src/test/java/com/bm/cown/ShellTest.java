/*
 * Drives MainActivity from the launcher against the seeded server and checks which tab fragment
 * shows, which screen each tab and the "+" button start, and how that changes with login and role.
 * Shells made by main() are kept by StartedApp and destroyed after each test. Setting "isgo"
 * before main() keeps the shell from opening the guide, which guideOnFirstStart relies on by
 * leaving it unset. login(...) always comes before main(), so the new shell starts with the
 * logged-in state.
 */
package com.bm.cown;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.bm.cown.activity.ChooseSendTypeActivity;
import com.bm.cown.activity.IntroduceActivity;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.activity.SendCircleActivity;
import com.bm.cown.fragment.FoundFragment;
import com.bm.cown.fragment.OperationFragment;
import com.bm.cown.monitor.MonitorFragment;
import com.bm.cown.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell from the launcher: tabs and roles, "+", the guide on a first start, the forced logout. */
public class ShellTest extends StartedApp {

    /**
     * Scans the fragments the manager holds and is true once any instance of c is attached and not
     * hidden, so a test can tell which tab shows without trusting the radio buttons.
     */
    static boolean shown(MainActivity main, Class<? extends Fragment> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (c.isInstance(f) && !f.isHidden()) return true;
        return false;
    }

    /**
     * Clicks without running the looper; callers either wait for a fragment or read the started
     * intent next.
     */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void tabsRolesAndPlus() {
        // Without this flag the shell would start the guide instead of the tabs.
        MainApplication.getInstance().sp.edit().putBoolean("isgo", true).commit();
        MainActivity main = main();
        // No login has happened yet, so the Found tab opens while tabs 3 and 4 and the send choice
        // each start LoginActivity.
        tab(main, R.id.main_radio2);
        waitFor("the Found tab", () -> shown(main, FoundFragment.class));
        tab(main, R.id.main_radio3);
        // next consumes the started intent, so the following tab's check cannot see this one.
        next(main, LoginActivity.class);
        tab(main, R.id.main_radio4);
        next(main, LoginActivity.class);
        tab(main, R.id.main_radioadd);
        ChooseSendTypeActivity choose = next(main, ChooseSendTypeActivity.class);
        choose.findViewById(R.id.sendtype_2).performClick();
        // The second send type only shows a toast and starts nothing, so the next started intent
        // is still the one from type 1.
        assertEquals("该功能暂未开通", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.sendtype_1).performClick();
        next(choose, LoginActivity.class);

        login("13800000001");
        MainActivity shell = main();
        tab(shell, R.id.main_radio3);
        waitFor("the Monitor tab", () -> shown(shell, MonitorFragment.class));
        ShadowToast.reset();
        tab(shell, R.id.main_radio4);
        // The toast was reset just before, so only a new refusal can end this wait; user 1 may
        // open Monitor but not Operation, and tab 3 stays checked.
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("想要体验更多"));
        assertTrue(((RadioButton) shell.findViewById(R.id.main_radio3)).isChecked());
        assertFalse(shown(shell, OperationFragment.class));
        tab(shell, R.id.main_radioadd);
        choose = next(shell, ChooseSendTypeActivity.class);
        choose.findViewById(R.id.sendtype_1).performClick();
        // Logged in, send type 1 leads to SendCircleActivity instead of LoginActivity.
        assertEquals(SendCircleActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        // User 2's role, unlike user 1's, opens the Operation tab.
        MainActivity other = main();
        tab(other, R.id.main_radio4);
        waitFor("the Operation tab", () -> shown(other, OperationFragment.class));
    }

    @Test
    public void guideOnFirstStart() {
        // Nothing set "isgo", so the shell's first started screen is the guide.
        IntroduceActivity guide = next(main(), IntroduceActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        // The page count must match the store's startPages, which shows the pages come from the
        // server.
        waitFor("the guide pages", () -> pages.getAdapter().getCount() == server.store.list("startPages").size());
        pages.setCurrentItem(2);
        // Moving to page index 2 and clicking view 102 is expected to set "isgo", finish the guide
        // and start MainActivity.
        guide.findViewById(102).performClick();
        assertTrue(MainApplication.getInstance().sp.getBoolean("isgo", false));
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disabledAccountIsLoggedOut() {
        login("13800000001");
        MainActivity main = main();
        // The account is disabled in the store after the shell started, so the next request made
        // by tab 3 finds it disabled.
        server.store.user("1").put("userStatus", "0");
        tab(main, R.id.main_radio3);
        waitFor("the logout", () -> !MainApplication.getInstance().isLogin);
        // autoLogin is saved as "0", so a later start does not sign in again.
        assertEquals("0", SPUtil.get(main, "autoLogin"));
        next(main, LoginActivity.class);
    }

    /** Ten minutes of use in the screen in front leave the shell behind it open. */
    @Test
    public void busyInAnotherScreenKeepsTheShell() {
        MainApplication.getInstance().sp.edit().putBoolean("isgo", true).commit();
        // Built directly rather than through main(), so it is not in StartedApp's list and is
        // destroyed by hand at the end; pausing puts it behind the front screen.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        shell.pause();
        ChooseSendTypeActivity front = Robolectric.buildActivity(ChooseSendTypeActivity.class).setup().get();
        // Twelve rounds of one touch on the front screen followed by one minute of looper time
        // make twelve minutes of activity.
        for (int minute = 0; minute < 12; minute++) {
            front.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        }
        assertFalse(shell.get().isFinishing());
        assertFalse(front.isFinishing());
        shell.stop().destroy();
    }
}
