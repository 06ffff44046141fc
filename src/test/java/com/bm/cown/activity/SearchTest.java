/*
 * Drives SearchActivity, opened from the Circle tab's search icon, across its five pages. The
 * pages are: news, circles (page 1), topics (page 2, the starting page), users (page 3) and files
 * (page 4). The static helpers are also used by the drawer tests: fromDrawer taps a drawer item
 * and returns its intent, list unwraps pull-to-refresh lists, row and rowWith lay lists out so
 * their rows exist, and items counts entries without headers and footers. Each test searches, then
 * checks results, likes, collections, subscriptions, follows and history both on screen and in
 * server.store.
 */
package com.bm.cown.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.MainActivity;
import com.bm.cown.R;
import com.bm.cown.StartedApp;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (from the Circle tab's search icon): the tabs, circles, topics, users, history and the 资讯/文档 pages. */
public class SearchTest extends StartedApp {
    /**
     * The controller is kept so circles can run the activity through pause, stop, restart and
     * resume.
     */
    private ActivityController<SearchActivity> search;

    /** Logs in as user 2, taps the Circle tab's search icon and starts the screen from the intent it builds. */
    SearchActivity openSearch() {
        login("13800000002");
        MainActivity main = main();
        waitFor("the Circle tab", () -> main.findViewById(R.id.topview_top_iv_right) != null);
        main.findViewById(R.id.topview_top_iv_right).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, i).setup().visible();
        return search.get();
    }

    /** Logs in, waits for the drawer (MenuFragment) to show the user's counts, taps one of its items; returns the intent it builds. */
    static Intent fromDrawer(Supplier<MainActivity> shell, String phone, int id) {
        login(phone);
        MainActivity main = shell.get();
        // Waiting for a non-empty fans count, not just for the item, ensures the user's summary
        // has loaded before the tap.
        waitFor("the drawer", () -> main.findViewById(id) != null && ((TextView) main.findViewById(R.id.tv_slidingmenu_fansnum)).getText().length() > 0);
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static void tab(SearchActivity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0)).getChildAt(i).performClick();
        waitFor("tab " + i, () -> true);
    }

    static void search(SearchActivity a, String kw) {
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText(kw);
        // The search action on the edit text is what starts a search; setting the text alone does
        // not.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static View page(SearchActivity a, int i) {
        // The page's view is read from its fragment, so it is null until that page has been
        // created.
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(i).getView();
    }

    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The first row of a list (after its headers), laid out so its children can be clicked. */
    static View row(ListView l) {
        // Giving the list a 1080 by 4000 size makes it create child views, which a list never laid
        // out lacks.
        l.layout(0, 0, 1080, 4000);
        return l.getChildAt(l.getHeaderViewsCount());
    }

    @Test
    public void circles() {
        SearchActivity a = openSearch();
        tab(a, 1);
        View page = page(a, 1);
        ListView hot = list(page, R.id.search_new_list), res = list(page, R.id.search_new_list_result);
        waitFor("hot posts", () -> items(hot) == 7);
        search(a, "机房");
        waitFor("results", () -> ((TextView) page.findViewById(R.id.tv_history_sum)).getText().toString().equals("为您搜索到了2条相关内容"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_new_list_result).getVisibility());
        View r = row(res);
        // Posts 6 and one other match the keyword, and 6 is the first result after the headers.
        assertEquals("6", ((com.bm.cown.bean.CircleDetaileBean) res.getItemAtPosition(res.getHeaderViewsCount())).getArticle_id());
        TextView liked = (TextView) r.findViewById(R.id.isornot_point), collected = (TextView) r.findViewById(R.id.collection);
        // The table sizes are taken first, so each tap is checked as adding exactly one record.
        int praises = server.store.list("praises").size(), collections = server.store.list("collections").size();
        r.findViewById(R.id.ll_pointparse).performClick();
        waitFor("liked", () -> "已点赞".equals(liked.getText().toString()));
        r.findViewById(R.id.ll_collection).performClick();
        waitFor("collected", () -> "已收藏".equals(collected.getText().toString()));
        assertEquals(praises + 1, server.store.list("praises").size());
        assertEquals(collections + 1, server.store.list("collections").size());
        r.findViewById(R.id.jumpcircleactivity).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleTextActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("circle_id"));
        TextView sum = (TextView) page.findViewById(R.id.tv_history_sum);
        // Clearing the count and cycling the activity's lifecycle shows that resuming runs the
        // same search again and refills the count and both results.
        sum.setText("");
        search.pause().stop().restart().start().resume();
        waitFor("back on the results", () -> sum.getText().length() > 0);
        assertEquals("为您搜索到了2条相关内容", sum.getText().toString());
        assertEquals(2, items(res));
        r.findViewById(R.id.ll_share).performClick();
        assertEquals(ForWordMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_new_list).getVisibility());
        waitFor("hot posts again", () -> items(hot) == 7);
    }

    static int items(ListView l) {
        // Headers and footers are subtracted so only data rows are counted; this needs an adapter
        // to be set.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void hubTabsSearchOnTheShownTab() {
        SearchActivity a = openSearch();
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals("资讯", ((TextView) strip.getChildAt(0)).getText().toString());
        // The screen opens on page 2, the topics page.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        View topics = page(a, 2);
        ListView hot = list(topics, R.id.search_new_list), res = list(topics, R.id.search_new_list_result);
        waitFor("hot topics", () -> items(hot) == 7);
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText("运维");
        // Only the search action or the Enter key runs a search, so the unspecified action leaves
        // the results hidden.
        et.onEditorAction(EditorInfo.IME_ACTION_UNSPECIFIED);
        View resBox = topics.findViewById(R.id.search_new_list_result), hotBox = topics.findViewById(R.id.search_new_list);
        assertEquals(View.GONE, resBox.getVisibility());
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("2 topics", () -> resBox.getVisibility() == View.VISIBLE && items(res) == 2);
        et.setText("");
        assertEquals(View.VISIBLE, hotBox.getVisibility());
        assertEquals(View.GONE, resBox.getVisibility());
        a.findViewById(R.id.tv_delete).performClick();
        assertTrue(a.isFinishing());
    }

    /** The shown row whose text view id holds this text. */
    static View rowWith(ListView l, int id, String text) {
        // The taller size lets more rows be laid out, so rows further down can still be found by
        // their text.
        l.layout(0, 0, 1080, 8000);
        for (int i = 0; i < l.getChildCount(); i++) {
            TextView t = (TextView) l.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) return l.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static boolean rss(String user, String topic) {
        return server.store.list("topicRss").stream().anyMatch(o -> ((com.alibaba.fastjson.JSONObject) o).getString("user_id").equals(user)
                && ((com.alibaba.fastjson.JSONObject) o).getString("topic_id").equals(topic));
    }

    static boolean follows(String fan, String user) {
        // A follows record links user_id, the one followed, with fans_id, the follower. This call
        // therefore asks whether fan follows user.
        return server.store.list("follows").stream().anyMatch(o -> ((com.alibaba.fastjson.JSONObject) o).getString("user_id").equals(user)
                && ((com.alibaba.fastjson.JSONObject) o).getString("fans_id").equals(fan));
    }

    @Test
    public void topicsSubscribeAndOpen() {
        SearchActivity a = openSearch();
        View page = page(a, 2);
        ListView hot = list(page, R.id.search_new_list), res = list(page, R.id.search_new_list_result);
        waitFor("hot topics", () -> items(hot) == 7);
        assertEquals("已订阅", ((TextView) rowWith(hot, R.id.tv_topic, "机房运维").findViewById(R.id.tv_read)).getText().toString());
        search(a, "运维");
        waitFor("results", () -> items(res) == 2);
        TextView read = (TextView) rowWith(res, R.id.tv_topic, "运维吐槽").findViewById(R.id.tv_read);
        read.performClick();
        waitFor("subscribed", () -> "已订阅".equals(read.getText().toString()));
        // Subscribing adds a topicRss record for user 2 and topic 6. Unsubscribing removes it but
        // leaves the seeded subscription to topic 1.
        assertTrue(rss("2", "6"));
        read.performClick();
        waitFor("unsubscribed", () -> "订阅".equals(read.getText().toString()));
        assertFalse(rss("2", "6"));
        assertTrue(rss("2", "1"));
        rowWith(res, R.id.tv_topic, "运维吐槽").findViewById(R.id.ll_to).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(JoinAndShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("topic_id"));
    }

    @Test
    public void usersFollowAndOpen() {
        SearchActivity a = openSearch();
        tab(a, 3);
        View page = page(a, 3);
        ListView hot = list(page, R.id.search_user_list), res = list(page, R.id.search_user_list_result);
        waitFor("hot users", () -> items(hot) == 4);
        assertEquals("已关注", ((TextView) rowWith(hot, R.id.tv_name, "调度员李强").findViewById(R.id.tv_follow)).getText().toString());
        TextView follow = (TextView) rowWith(hot, R.id.tv_name, "监测管理员").findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
        // Each tap flips both the label and the follows record between user 2 and user 1.
        assertTrue(follows("2", "1"));
        follow.performClick();
        waitFor("unfollowed", () -> "关注".equals(follow.getText().toString()));
        assertFalse(follows("2", "1"));
        search(a, "调度");
        waitFor("results", () -> items(res) == 1);
        TextView f2 = (TextView) rowWith(res, R.id.tv_name, "调度员李强").findViewById(R.id.tv_follow);
        // User 2 already follows this user, so the result row starts as 已关注 and one tap unfollows.
        assertEquals("已关注", f2.getText().toString());
        f2.performClick();
        waitFor("unfollowed", () -> "关注".equals(f2.getText().toString()));
        assertFalse(follows("2", "3"));
        rowWith(res, R.id.tv_name, "调度员李强").findViewById(R.id.rl_to).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleUserMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("viewer_id"));
    }

    @Test
    public void historyTapDeleteAndClear() {
        SearchActivity a = openSearch();
        tab(a, 1);
        View page = page(a, 1);
        EditText et = (EditText) a.findViewById(R.id.et_search);
        ViewGroup history = (ViewGroup) page.findViewById(R.id.ll_add_view);
        TextView sum = (TextView) page.findViewById(R.id.tv_history_sum);
        waitFor("hot posts", () -> sum.getText().toString().contains("7条")); // a late hot list would cover the results
        // Searching 机房 a second time adds no new history entry, so three searches leave two.
        for (String kw : new String[]{"机房", "服务器", "机房"}) {
            search(a, kw);
            waitFor(kw, () -> sum.getText().toString().contains("2条"));
            et.setText("");
            waitFor("hot posts", () -> sum.getText().toString().contains("7条"));
        }
        assertEquals(2, history.getChildCount());
        assertEquals("服务器", ((TextView) history.getChildAt(1).findViewById(R.id.tv_history_name)).getText().toString());
        history.getChildAt(0).findViewById(R.id.rl_item_history).performClick();
        waitFor("机房 again", () -> sum.getText().toString().equals("为您搜索到了2条相关内容"));
        et.setText("");
        // Deleting the second entry also clears its saved slot. That leaves circlename1 with the
        // remaining keyword and circlename2 empty.
        history.getChildAt(1).findViewById(R.id.iv_delete_history).performClick();
        assertEquals(1, history.getChildCount());
        assertEquals("机房", com.bm.cown.util.Tools.getAPPString("circlename1"));
        assertEquals("", com.bm.cown.util.Tools.getAPPString("circlename2"));
        // Clear all empties the first slot too, and the no-history view appears.
        page.findViewById(R.id.tv_clear_all).performClick();
        assertEquals("", com.bm.cown.util.Tools.getAPPString("circlename1"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void newsAndFilePages() {
        SearchActivity a = openSearch();
        tab(a, 0);
        search(a, "机房");
        // The news page's view is a single TextView that reports zero results.
        assertEquals("为您搜索到了0条相关内容", ((TextView) page(a, 0)).getText().toString());
        tab(a, 4);
        View file = page(a, 4);
        // The files page hides its history area until a search is made, and then lists three
        // entries.
        assertEquals(View.GONE, file.findViewById(R.id.ll_add_history).getVisibility());
        search(a, "机房");
        assertEquals(View.VISIBLE, file.findViewById(R.id.ll_add_history).getVisibility());
        assertEquals(3, ((ListView) file.findViewById(R.id.search_new_list_two)).getAdapter().getCount());
    }
}
