/*
 * Opens my score from the drawer as user 2. The test checks that the level and score the drawer
 * passed are shown, and that the score page the server returns is loaded into the WebView as data
 * containing the score line.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.StartedApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的积分 from the drawer: the level and score it passes, and the server's score page. */
public class MySorceTest extends StartedApp {
    @Test
    public void scorePage() {
        Intent i = SearchTest.fromDrawer(this::main, "13800000002", R.id.tv_slidingmenu_score);
        // The activity is set up but not made visible, because these checks need only its views
        // and the WebView's load call.
        MySorceActivity a = Robolectric.buildActivity(MySorceActivity.class, i).setup().get();
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_dengji)).getText().toString());
        assertEquals("120", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        WebView web = (WebView) a.findViewById(R.id.wv_my_score);
        // The page is loaded as data with a base URL, not by URL, so the shadow's last
        // loadDataWithBaseURL call is what shows it arrived.
        waitFor("the score page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我的积分：120"));
    }
}
