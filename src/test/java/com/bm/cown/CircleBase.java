package com.bm.cown;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Circle tab's tests: the first screen, the next screen, list rows. */
public abstract class CircleBase extends ServerTest {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /** The controller of the last MainActivity, to take it through onPause/onResume. */
    protected static ActivityController<?> mainController;

    /** Destroys the screens, which stops the drawer's auto-login timer from reaching the next test. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        started.clear();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        return c.setup().visible().windowFocusChanged(true).get();
    }

    /** MainActivity after logging in as this phone (null: not logged in). */
    protected static MainActivity main(String phone) {
        if (phone == null) MainApplication.getInstance().sp.edit().putBoolean("isgo", true).commit();
        else login(phone);
        MainActivity a = start(MainActivity.class, null);
        mainController = started.get(started.size() - 1);
        waitFor("the Circle tab", () -> a.findViewById(R.id.topview_top_iv_right) != null);
        return a;
    }

    /** Clicks once the looper is idle (ButterKnife's click handlers take one click per looper turn). */
    protected static void click(View v) {
        waitFor("idle", () -> true);
        v.performClick();
        waitFor("idle", () -> true);
    }

    /** Starts, from exactly its intent, the screen that was started last from this one. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return start(expected, assertNext(from, expected));
    }

    /** The screen last started from this one (intents without a screen, such as permission requests, skipped); forgets the others. */
    protected static Intent assertNext(Activity from, Class<?> expected) {
        Intent intent = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) if (intent == null && i.getComponent() != null) intent = i;
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the title bar's right button (text or image, whichever shows). */
    protected static void right(Activity a) {
        View t = a.findViewById(R.id.topview_top_txt_right);
        click(t.isShown() ? t : a.findViewById(R.id.topview_top_iv_right));
    }

    /** Lets the clock run on (the app refuses a second tap within one second). */
    protected static void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The list of a pull-to-refresh view, laid out so its rows exist once it holds n items. */
    protected static ListView rows(View root, int id, int n) {
        ListView lv = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
        waitFor(n + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() >= n);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 20000);
        return lv;
    }

    /** Whether the view shows whole on screen, as its activity lays it out. */
    protected static boolean onScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    /** The view with this id in the list's first row that has one (from row "from" on). */
    protected static View in(ListView lv, int from, int id) {
        for (int i = from; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("no row with that view");
    }
}
