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
import com.bm.cown.ServerTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (from the Circle tab's search icon): the tabs, circles, topics, users, history and the 资讯/文档 pages. */
public class SearchTest extends ServerTest {
    /** Logs in as user 2, taps the Circle tab's search icon and starts the screen from the intent it builds. */
    static SearchActivity openSearch() {
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().windowFocusChanged(true).get();
        waitFor("the Circle tab", () -> main.findViewById(R.id.topview_top_iv_right) != null);
        main.findViewById(R.id.topview_top_iv_right).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, i).setup().visible().get();
    }

    static void tab(SearchActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0)).getChildAt(i).performClick();
        waitFor("tab " + i, () -> true);
    }

    static void search(SearchActivity a, String kw) {
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText(kw);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static View page(SearchActivity a, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(i).getView();
    }

    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The first row of a list (after its headers), laid out so its children can be clicked. */
    static View row(ListView l) {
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
        assertEquals("6", ((com.bm.cown.bean.CircleDetaileBean) res.getItemAtPosition(res.getHeaderViewsCount())).getArticle_id());
        TextView liked = (TextView) r.findViewById(R.id.isornot_point), collected = (TextView) r.findViewById(R.id.collection);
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
        r.findViewById(R.id.ll_share).performClick();
        assertEquals(ForWordMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_new_list).getVisibility());
        waitFor("hot posts again", () -> items(hot) == 7);
    }

    static int items(ListView l) {
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void hubTabsSearchOnTheShownTab() {
        SearchActivity a = openSearch();
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_indicator)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals("资讯", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        View topics = page(a, 2);
        ListView hot = list(topics, R.id.search_new_list), res = list(topics, R.id.search_new_list_result);
        waitFor("hot topics", () -> items(hot) == 7);
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText("运维");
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
}
