/*
 * Tests the people list screen in three modes: fans and follows reached from the drawer's counts,
 * and device contacts reached through AddFriendActivity. people builds PersonListActivity from the
 * started intent, and row and button find a shown row by its nickname and read its follow button.
 * After follow-button taps the test reads the follows table through SearchTest.follows. The
 * Contacts provider stands in for the device's contact store, so matching numbers to users can be
 * checked against the seeded users.
 */
package com.bm.cown.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.StartedApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 粉丝 / 关注 from the drawer, and 添加好友 (from the intent MineFragment builds): contacts, Weibo and user search. */
public class PersonListTest extends StartedApp {
    /**
     * There is no view state that marks the end of both first loads, so the wait runs 1500 ms of
     * wall-clock time.
     */
    static PersonListActivity people(Intent i) {
        assertEquals(PersonListActivity.class.getName(), i.getComponent().getClassName());
        PersonListActivity a = Robolectric.buildActivity(PersonListActivity.class, i).setup().visible().get();
        long until = System.currentTimeMillis() + 1500;
        waitFor("both first loads (initData and onResume)", () -> System.currentTimeMillis() > until);
        return a;
    }

    static ListView list(PersonListActivity a) {
        return (ListView) a.findViewById(R.id.people_list);
    }

    /** The shown row of this user (the list keeps the size the window gives it). */
    static View row(ListView l, String name) {
        for (int i = 0; i < l.getChildCount(); i++) {
            TextView t = (TextView) l.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) return l.getChildAt(i);
        }
        // Only laid-out children are searched, so a user scrolled out of view fails here even when
        // the adapter holds them.
        throw new AssertionError("no row " + name);
    }

    static TextView button(ListView l, String name) {
        return (TextView) row(l, name).findViewById(R.id.btn_type);
    }

    @Test
    public void fansFollowBackOpenAndLoadMore() {
        // Adds eight fans, ids 20 to 27, each following user 4. User 4 then has 12 fans, more than
        // the 10 the first page shows, so a second page exists.
        for (int k = 0; k < 8; k++) {
            server.store.list("users").add(JSONObject.parseObject("{user_id:'" + (20 + k) + "',nick_name:'同行" + k + "',photo:''}"));
            server.store.list("follows").add(JSONObject.parseObject("{user_id:'4',fans_id:'" + (20 + k) + "',add_time:'" + stubserver.Store.shift("2026-11-0" + (k + 1)) + " 09:00:00'}"));
        }
        PersonListActivity a = people(SearchTest.fromDrawer(this::main, "13800000004", R.id.tv_slidingmenu_fansnum));
        assertEquals("粉丝", ((TextView) a.findViewById(R.id.topview_top_tv_title)).getText().toString());
        waitFor("10 fans", () -> list(a).getAdapter() != null && SearchTest.items(list(a)) == 10);
        assertEquals("互相关注", button(list(a), "调度员李强").getText().toString());
        TextView b = button(list(a), "客户王小明");
        assertEquals("关注", b.getText().toString());
        // Following back a fan turns the label to 互相关注. SearchTest.follows("4", "2") then finds
        // user 4 as a fan of user 2.
        b.performClick();
        waitFor("followed back", () -> SearchTest.follows("4", "2"));
        assertEquals("互相关注", b.getText().toString());
        ListView l = list(a);
        View row = row(l, "客户王小明");
        // getPositionForView gives the row's adapter position, headers included, which is what the
        // item-click listener expects.
        l.performItemClick(row, l.getPositionForView(row), 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleUserMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("viewer_id"));
        // Scrolling to the end lays out the footer. Its 查看更多 text is then among the children and
        // can be clicked to load the remaining two fans.
        l.setSelection(l.getCount() - 1);
        waitFor("scrolled to the end", () -> l.getLastVisiblePosition() == l.getCount() - 1);
        for (int k = 0; k < l.getChildCount(); k++)
            if (l.getChildAt(k) instanceof TextView && "查看更多".equals(((TextView) l.getChildAt(k)).getText().toString())) l.getChildAt(k).performClick();
        waitFor("all 12 fans", () -> SearchTest.items(list(a)) == 12);
        l.performItemClick(null, l.getCount() - 1, 0); // the footer is no one's row
    }

    @Test
    public void followsKeywordAndUnfollow() {
        PersonListActivity a = people(SearchTest.fromDrawer(this::main, "13800000004", R.id.tv_slidingmenu_atten_num));
        waitFor("2 follows", () -> list(a).getAdapter() != null && SearchTest.items(list(a)) == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_people).getVisibility());
        EditText et = (EditText) a.findViewById(R.id.et_search_friend);
        et.setText("调度");
        // The search action filters the follows by the typed text, leaving one match.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("1 match", () -> SearchTest.items(list(a)) == 1);
        TextView b = button(list(a), "调度员李强");
        assertEquals("互相关注", b.getText().toString());
        // Tapping a mutual follow unfollows, and the label falls back to 关注.
        b.performClick();
        waitFor("unfollowed", () -> !SearchTest.follows("4", "3"));
        assertEquals("关注", b.getText().toString());
    }

    /** A device contact list of three numbers, two of them users. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes whatever columns the query asks for, and each row fills four of
            // them in order. The first number has a country code and separators and the second is
            // bare; both belong to users, while the third number matches none.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"王小明", "+86 138-0000-0002", 0L, 1L});
            c.addRow(new Object[]{"李强", "13800000003", 0L, 2L});
            c.addRow(new Object[]{"房东", "13900000000", 0L, 3L});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void addFriendContactsWeiboAndSearch() {
        // Registering under the contacts authority sends the app's contact queries to this
        // provider.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        login("13800000004");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
        add.findViewById(R.id.ll_add_phone_friend).performClick();
        PersonListActivity a = people(shadowOf(add).getNextStartedActivity());
        waitFor("2 contacts", () -> list(a).getAdapter() != null && SearchTest.items(list(a)) == 2);
        // A contact the user already follows shows 已关注, while the one not followed yet shows 关注.
        assertEquals("已关注", button(list(a), "调度员李强").getText().toString());
        TextView b = button(list(a), "客户王小明");
        assertEquals("关注", b.getText().toString());
        b.performClick();
        waitFor("followed", () -> SearchTest.follows("4", "2"));
        // The Weibo item opens the same list screen, which shows the 授权失败 toast when authorization
        // does not succeed.
        add.findViewById(R.id.ll_weibo).performClick();
        people(shadowOf(add).getNextStartedActivity());
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // The user search item opens SearchActivity already on page 3, the users tab.
        add.findViewById(R.id.tv_search_user).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ViewPager) search.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
