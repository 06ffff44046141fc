/*
 * Opens my collections from the drawer as user 2. The test checks that the first tab lists two
 * collected posts and that both a row click and the row's jumpcircleactivity view open
 * CircleTextActivity for post 7. It then taps the other three tabs of the strip and reads each
 * one's empty-state text.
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

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏 from the drawer: the collected posts, opening one by its row, and the other tabs' pages. */
public class MyCollectTest extends StartedApp {
    @Test
    public void collectionsOpenAndTabs() {
        Intent i = SearchTest.fromDrawer(this::main, "13800000002", R.id.my_collection_layout);
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class, i).setup().visible().get();
        ListView list = SearchTest.list(a.findViewById(android.R.id.content), R.id.my_active_list_1);
        waitFor("2 posts", () -> SearchTest.items(list) == 2);
        View row = SearchTest.row(list);
        // The adapter position of the first item comes after the list's headers, so the click is
        // made at getHeaderViewsCount.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleTextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("circle_id"));
        // The jump view inside the row opens the same post as a click on the whole row.
        row.findViewById(R.id.jumpcircleactivity).performClick();
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("circle_id"));
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        String[] texts = {"暂无资讯", "暂无问答", "暂无众筹"};
        // Tab 0 is the posts tab, so tab t matches texts[t - 1]. Each other tab's fragment view is
        // a single TextView holding its empty message.
        for (int t = 1; t <= 3; t++) {
            strip.getChildAt(t).performClick();
            // The condition is already true, so this passes through waitFor without waiting on any
            // state.
            waitFor("tab", () -> true);
            assertEquals(texts[t - 1], ((TextView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(t).getView()).getText().toString());
        }
    }
}
