/*
 * Opens my posts from the drawer as user 4 and checks the first tab title, which carries the count
 * 3. The test opens a post from its row, deletes it through the confirm dialog, and checks the
 * list and the server's posts table. The list is read through SearchTest's helpers.
 */
package com.bm.cown.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.StartedApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的动态 from the drawer: the count, the posts, opening one and deleting one after confirming. */
public class MyActiveTest extends StartedApp {
    @Test
    public void myPostsOpenAndDelete() {
        // fromDrawer logs in with this phone, taps the drawer item and returns the intent it
        // started; the activity is then built from that intent.
        Intent i = SearchTest.fromDrawer(this::main, "13800000004", R.id.my_activity_layout);
        MyActiveActivity a = Robolectric.buildActivity(MyActiveActivity.class, i).setup().visible().get();
        waitFor("the tabs", () -> a.findViewById(R.id.my_active_list_1) != null);
        // The tab strip's first child holds the tabs, and its child 0 is the circle tab, whose
        // title carries the count.
        TextView tab = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0)).getChildAt(0);
        assertEquals("圈子(3)", tab.getText().toString());
        ListView list = SearchTest.list(a.findViewById(android.R.id.content), R.id.my_active_list_1);
        waitFor("3 posts", () -> SearchTest.items(list) == 3);
        SearchTest.row(list).findViewById(R.id.jumpcircleactivity).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleTextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("circle_id"));
        // The table size is taken before the delete, so the check after it does not depend on how
        // many posts were seeded.
        int posts = server.store.list("posts").size();
        SearchTest.row(list).findViewById(R.id.iv_delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_delete).performClick();
        waitFor("2 posts", () -> SearchTest.items(list) == 2);
        assertEquals(posts - 1, server.store.list("posts").size());
        // The deleted post is article 7, the same id the row passed as circle_id when it was
        // opened.
        assertEquals(null, server.store.find("posts", "article_id", "7"));
    }
}
