package com.bm.cown.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bm.cown.MainActivity;
import com.bm.cown.ServerTest;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Area D tests' helpers: the drawer of MainActivity after a login, and the screen a click started. */
abstract class AreaDTest extends ServerTest {
    /** Logs in as the engineer (user 4), starts MainActivity and returns its drawer (MenuFragment). */
    static Fragment drawer() {
        login("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main.getSupportFragmentManager().findFragmentByTag("LEFT");
    }

    /** Clicks the view with this id in the drawer and starts the screen it opened. */
    static <T extends Activity> T fromDrawer(Fragment drawer, int id, Class<T> c) {
        drawer.getView().findViewById(id).performClick();
        return next(drawer.getActivity(), c);
    }

    /** Starts the screen that activity `from` started last, from exactly its intent. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }
}
