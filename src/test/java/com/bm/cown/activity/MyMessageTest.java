/*
 * Opens my messages from the drawer as user 4. It first checks that the drawer passed the review
 * and message counts as extras. Then, for each of the four tabs, it checks the badge, taps the tab
 * and waits until that tab's list shows this user's row count. Finally it returns to the letters
 * tab and opens a chat from its first row. badge and rows find the views the checks need inside
 * the tab layouts and the pager's fragments.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.StartedApp;
import com.bm.cown.widget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的消息 from the drawer: four tabs with the drawer's counts as badges, each listing this user's items; a letter opens the chat. */
public class MyMessageTest extends StartedApp {
    /**
     * Depth-first search for the first BadgeView in the subtree; it returns null when there is
     * none.
     */
    static BadgeView badge(View v) {
        if (v instanceof BadgeView) return (BadgeView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            BadgeView b = badge(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    /** The rows the list of tab t shows now (-1 while it has no view or adapter). */
    static int rows(ViewPager pager, int t) {
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(t).getView();
        ListView l = page == null ? null : SearchTest.list(page, R.id.my_active_list);
        // Returning -1 instead of failing lets waitFor keep polling while the fragment or its
        // adapter is still missing.
        return l == null || l.getAdapter() == null ? -1 : SearchTest.items(l);
    }

    @Test
    public void fourTabsAndALetterOpensTheChat() {
        Intent i = SearchTest.fromDrawer(this::main, "13800000004", R.id.my_message_layout);
        // These two extras carry the drawer's counts and are the source of the first two tab
        // badges.
        assertEquals("2", i.getStringExtra("reviewNum"));
        assertEquals("2", i.getStringExtra("msgNum"));
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class, i).setup().visible().get();
        // Index t of tabs, texts, badges and rows all describe the same tab.
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4}, texts = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        String[] badges = {"2", "2", "3", "1"};
        int[] rows = {2, 2, 3, 1};
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_main);
        for (int t = 0; t < 4; t++) {
            assertEquals(badges[t], badge(a.findViewById(tabs[t])).getText().toString());
            a.findViewById(texts[t]).performClick();
            int n = rows[t];
            // Copies of t and the row count are kept so the lambda captures values that do not
            // change.
            int k = t;
            waitFor("tab " + t, () -> rows(pager, k) == n);
        }
        // The letters tab is pager page 1; tapping it again after the loop checks that it still
        // lists two rows.
        a.findViewById(R.id.text2).performClick();
        waitFor("letters again", () -> rows(pager, 1) == 2);
        ListView letters = SearchTest.list(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView(), R.id.my_active_list);
        View row = SearchTest.row(letters);
        assertEquals("监测管理员", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // A letter row opens TalkingRoomActivity, with the other party's id as receiver_id and
        // their name as title.
        letters.performItemClick(row, letters.getHeaderViewsCount(), 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(TalkingRoomActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("receiver_id"));
        assertEquals("监测管理员", chat.getStringExtra("title"));
    }
}
