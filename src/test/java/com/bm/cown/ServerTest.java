package com.bm.cown;

import android.os.Looper;
import android.widget.EditText;

import com.bm.cown.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: each test gets a freshly seeded replacement server; replies arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @Before
    public void freshServer() {
        if (server != null) server.stop();
        server = StubServer.ensureStarted();
    }

    /** Stops the server and lets replies still on their way land in this test rather than in the next one. */
    @After
    public void settle() throws InterruptedException {
        server.stop();
        server = null;
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in through LoginActivity as the seeded user with this phone (password 123456); skips the first-start guide. */
    protected static void login(String phone) {
        MainApplication.getInstance().sp.edit().putBoolean("isgo", true).commit();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_sign).performClick();
        waitFor("login", login::isFinishing);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
