package com.bm.cown.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.MainActivity;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.ServerTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 推荐: the first screen shows the topic groups and the posts of Circle/HomePage; a like counts once and can be undone. */
public class CommentFragmentTest extends ServerTest {
    @Test
    public void feedAndLike() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().windowFocusChanged(true).get();
        waitFor("the 推荐 page", () -> activity.findViewById(R.id.listview) != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        waitFor("the posts", () -> list.getAdapter().getCount() > 3);
        assertTrue(((ViewGroup) activity.findViewById(R.id.ll_topicgroup)).getChildCount() > 0);
        MainApplication.getInstance().isLogin = true;
        MainApplication.getInstance().getUser_2().setUser_id("4");
        list.layout(0, 0, 1080, 4000);
        View block = null;
        for (int i = 0; block == null && i < list.getChildCount(); i++) block = list.getChildAt(i).findViewById(R.id.ll_pointparse);
        TextView label = (TextView) block.findViewById(R.id.isornot_point), count = (TextView) block.findViewById(R.id.pointparse);
        int before = Integer.parseInt(count.getText().toString()), stored = server.store.list("praises").size();
        block.performClick();
        waitFor("liked", () -> "已点赞".equals(label.getText().toString()));
        assertEquals(before + 1, Integer.parseInt(count.getText().toString()));
        assertEquals(stored + 1, server.store.list("praises").size());
        block.performClick();
        waitFor("like undone", () -> "点赞".equals(label.getText().toString()));
        assertEquals(before, Integer.parseInt(count.getText().toString()));
        assertEquals(stored, server.store.list("praises").size());
    }
}
