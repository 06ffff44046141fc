/*
 * Drives MainActivity's Circle tab under Robolectric against the stub server's store. It covers
 * the title icons and radio switches, first signed out and then signed in, the 订阅 feed with its
 * second page and the 我的话题 screen, and the 关注 feed both with posts and empty. page finds a
 * top-level fragment's root view and contents reads the article ids a list's adapter holds, so
 * assertions compare store ids rather than drawn text. Tests that change server.store do so before
 * calling main, so the screens load the altered data.
 */
package com.bm.cown.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.cown.CircleBase;
import com.bm.cown.MainActivity;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.LoginActivity;
import com.bm.cown.activity.SearchActivity;
import com.bm.cown.activity.SeeMorePeopleActivity;
import com.bm.cown.activity.SubscribeTopicActivity;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Circle tab: its switches and title icons, the 订阅 and 关注 feeds. */
public class CircleTabTest extends CircleBase {
    /**
     * Only fragments held directly by the activity's support fragment manager are searched, not
     * child fragments. The first instance of cls wins, and if none exists the test fails with an
     * AssertionError naming the class instead of getting null.
     */
    static View page(MainActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Ids come out in adapter order, which is what lets followedFeed compare the exact
     * newest-first sequence.
     */
    static List<String> contents(ListView lv) {
        List<String> l = new ArrayList<>();
        // The cast assumes the list wraps its adapter for header or footer views; a list with a
        // plain adapter would throw ClassCastException here.
        android.widget.Adapter ad = ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < ad.getCount(); i++)
            if (ad.getItem(i) != null) // the 订阅 list's header row has no post
                l.add(((CircleDetaileBean) ad.getItem(i)).getArticle_id());
        return l;
    }

    /**
     * Signed out, each of the three controls leads to LoginActivity and the 话题 radio stays
     * checked. After login the same right and back icons lead to search and the drawer.
     */
    @Test
    public void titleIconsAndSwitches() {
        MainActivity a = main(null);
        click(a.findViewById(R.id.topview_top_iv_right));
        assertNext(a, LoginActivity.class);
        click(a.findViewById(R.id.topview_top_iv_back));
        assertNext(a, LoginActivity.class);
        click(a.findViewById(R.id.foucson_textview2));
        assertNext(a, LoginActivity.class);
        assertTrue(((RadioButton) a.findViewById(R.id.topic_textview)).isChecked());
        login("13800000002");
        click(a.findViewById(R.id.topview_top_iv_right));
        assertNext(a, SearchActivity.class);
        click(a.findViewById(R.id.topview_top_iv_back));
        // Off-screen 1080x1920 bitmap that the decor view is drawn into, since on-screen drawing
        // is what moves the drawer.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) { // the drawer slides in as it is drawn
            // Ten rounds of 100 ms of idle main looper, each followed by a draw, give the slide
            // about one second of simulated time before isDrawerVisible is checked.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            a.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(((DrawerLayout) a.findViewById(R.id.dl_main)).isDrawerVisible(Gravity.LEFT));
        click(a.findViewById(R.id.ll_subscribe_line));
        // ll_subscribe_line is expected to move circle_viewpager to index 1, the 订阅 page.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.circle_viewpager)).getCurrentItem());
        click(a.findViewById(R.id.foucson_textview2));
        // isShown is checked rather than mere presence, because the pager's fragments can exist
        // without being visible.
        waitFor("the 关注 page", () -> page(a, FocusonFragment.class).isShown());
        assertTrue(((RadioButton) a.findViewById(R.id.foucson_textview2)).isChecked());
        click(a.findViewById(R.id.topic_textview));
        // Also requires the 关注 page to be hidden again, so the switch back is proven rather than
        // both pages showing.
        waitFor("the 话题 page", () -> page(a, TopFragment.class).isShown() && !page(a, FocusonFragment.class).isShown());
    }

    /** 订阅: posts of topics 机房运维 and 监控告警 (user 2), ten a page; 我的话题 lists both kinds of topics. */
    @Test
    public void subscribedFeedPagesAndMyTopics() {
        // Seeds nine posts by user 3, with article ids 100 to 108 and one topic tag. Their
        // add_time comes from Store.shift over a day string that rises with i, so each post gets
        // its own day.
        for (int i = 0; i < 9; i++)
            server.store.list("posts").add(com.alibaba.fastjson.JSON.parseObject("{\"article_id\":\"" + (100 + i) + "\",\"user_id\":\"3\",\"content\":\"巡检" + i
                    + "\",\"img\":[],\"tags\":[\"机房运维\"],\"forward_id\":\"\",\"add_time\":\"" + stubserver.Store.shift("2026-12-0" + (i + 1)) + " 08:00:00\"}"));
        MainActivity a = main("13800000002");
        click(a.findViewById(R.id.ll_subscribe_line));
        // The pull-to-refresh wrapper is kept so its scroll listener can be called directly for
        // page 2.
        PullToRefreshListView ptr = (PullToRefreshListView) page(a, SubscribeFragment.class).findViewById(R.id.listview);
        ListView lv = rows(page(a, SubscribeFragment.class), R.id.listview, 11);
        later(); // the page loads at start (onCreateView, onResume, the tab) all come back first
        waitFor("page 1", () -> contents(lv).size() == 10);
        // Selecting the last row and laying the list out 20000 px tall puts the end of the list in
        // view. Reporting state 0, AbsListView's SCROLL_STATE_IDLE, is how the test asks for the
        // next page.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        lv.layout(0, 0, 1080, 20000);
        ptr.onScrollStateChanged(lv, 0);
        // Ten rows from page 1 plus two more gives 12, so page 2 holds two posts.
        waitFor("page 2", () -> contents(lv).size() == 12);
        // The ids mix posts already in the store (1, 5, 6) with seeded ones (100, 108), showing
        // both kinds of topic posts are in the feed.
        assertTrue(contents(lv).containsAll(java.util.Arrays.asList("1", "5", "6", "100", "108")));
        // Position 0 is the header row, the null item contents skips, and its subscribe_tv opens
        // the topic screen.
        click(in(lv, 0, R.id.subscribe_tv));
        SubscribeTopicActivity topics = next(a, SubscribeTopicActivity.class);
        ListViewForScrollView rss = (ListViewForScrollView) topics.findViewById(R.id.listview1), partin = (ListViewForScrollView) topics.findViewById(R.id.listview2);
        // Two subscribed topics are expected in the first list and one topic in the second.
        waitFor("my topics", () -> rss.getAdapter().getCount() == 2 && partin.getAdapter().getCount() == 1);
    }

    /** 关注: the posts of the people followed and one's own, newest first; a row opens the post. */
    @Test
    public void followedFeed() {
        MainActivity a = main("13800000002");
        click(a.findViewById(R.id.foucson_textview2));
        // getRefreshableView yields the inner ListView that holds the adapter and rows.
        ListView lv = ((PullToRefreshListView) page(a, FocusonFragment.class).findViewById(R.id.totle_listview)).getRefreshableView();
        // The null check comes first because contents would throw on a list whose adapter is not
        // set yet.
        waitFor("the posts", () -> lv.getAdapter() != null && contents(lv).size() == 6);
        assertEquals(java.util.Arrays.asList("7", "6", "4", "3", "2", "1"), contents(lv));
        // Child 0 is the header row, so child 1 holds article 7, the first id in the order above.
        waitFor("the newest post on screen", () -> lv.getChildCount() > 1 && onScreen(lv.getChildAt(1).findViewById(R.id.context)));
        assertTrue(((TextView) lv.getChildAt(1).findViewById(R.id.context)).getText().toString().startsWith("服务器RAID卡告警"));
        // Position 1 maps to article 7, which must reach CircleTextActivity as the circle_id
        // extra.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        assertEquals("7", next(a, CircleTextActivity.class).getIntent().getStringExtra("circle_id"));
    }

    /** With nobody followed and no posts of one's own, the empty view offers recommended people. */
    @Test
    public void followedFeedEmpty() {
        // Drops every follow record in which user 5 is the fan, so user 5 follows nobody.
        server.store.list("follows").removeIf(o -> "5".equals(((com.alibaba.fastjson.JSONObject) o).getString("fans_id")));
        server.store.user("5").put("role", java.util.Collections.singletonList("1")); // user 5 has no role, which login refuses
        MainActivity a = main("13800000005");
        click(a.findViewById(R.id.foucson_textview2));
        // The empty view only appears once the feed request comes back with nothing to show.
        waitFor("the empty view", () -> page(a, FocusonFragment.class).findViewById(R.id.ll_no_focus).isShown());
        click(page(a, FocusonFragment.class).findViewById(R.id.checkmore_user));
        assertNext(a, SeeMorePeopleActivity.class);
    }
}
