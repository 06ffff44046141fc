package com.bm.cown;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests run from the launcher; its shells are destroyed afterwards, so the drawer's poll stops with the test. */
public abstract class StartedApp extends ServerTest {
    private final List<ActivityController<MainActivity>> shells = new ArrayList<>();

    protected MainActivity main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        shells.add(c);
        return c.get();
    }

    /** Starts the screen `from` just started, from exactly that intent, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @After
    public void closeShells() {
        for (ActivityController<MainActivity> c : shells) c.pause().stop().destroy();
    }
}
