/*
 * Checks the 推荐 home page's banner, topics, groups and posts, and the buttons on a post row.
 * Assertions are read both from the widgets and from server.store, so each click is shown to reach
 * the stub server.
 */
package com.bm.cown.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.CircleBase;
import com.bm.cown.MainActivity;
import com.bm.cown.R;
import com.bm.cown.activity.CircleTextActivity;
import com.bm.cown.activity.CircleUserMessageActivity;
import com.bm.cown.activity.ForWordMessageActivity;
import com.bm.cown.activity.WorkDogActivity;
import com.bm.cown.bean.CircleDetaileBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 推荐 (Circle/HomePage) and the actions of a post's row. */
public class CommentFragmentTest extends CircleBase {
    /** The banner, the hot topics, the topic groups and the posts; a group tile opens that group's topics. */
    @Test
    public void homePageAndGroupTile() {
        MainActivity a = main("13800000004");
        ListView list = rows(a.findViewById(R.id.contentfragment2), R.id.listview, 7);
        // Seven hot-topic views and three group tiles are expected from the seeded store.
        assertEquals(7, ((ViewGroup) a.findViewById(R.id.ll_topic)).getChildCount());
        ViewGroup groups = (ViewGroup) a.findViewById(R.id.ll_topicgroup);
        assertEquals(3, groups.getChildCount());
        click(groups.getChildAt(1).findViewById(R.id.ll_workdog));
        WorkDogActivity topics = next(a, WorkDogActivity.class);
        // The tile at index 1 belongs to group 2, passed as the group_id extra.
        assertEquals("2", topics.getIntent().getStringExtra("group_id"));
        // The adapter count holds two entries besides topics, so the group lists two topics.
        assertEquals(2, rows(topics.getWindow().getDecorView(), R.id.listview, 2).getAdapter().getCount() - 2);
    }

    /** Praise (and undo), collect, comment, avatar and forward on the newest post (article 7 of user 4). */
    @Test
    public void rowActions() {
        MainActivity a = main("13800000002");
        ListView list = rows(a.findViewById(R.id.contentfragment2), R.id.listview, 7);
        View block = in(list, 0, R.id.ll_pointparse);
        TextView label = (TextView) block.findViewById(R.id.isornot_point), count = (TextView) block.findViewById(R.id.pointparse);
        // The praise count is taken as a baseline so the check holds whatever number of praises
        // the store starts with.
        int stored = server.store.list("praises").size();
        click(block);
        waitFor("liked", () -> "已点赞".equals(label.getText().toString()));
        // The row's count goes from 0 to 1 on the first tap, and back to 0 on the second.
        assertEquals("1", count.getText().toString());
        assertEquals(stored + 1, server.store.list("praises").size());
        click(block);
        waitFor("like undone", () -> "点赞".equals(label.getText().toString()));
        assertEquals("0", count.getText().toString());
        assertEquals(stored, server.store.list("praises").size());
        TextView collect = (TextView) in(list, 0, R.id.collection);
        assertEquals("已收藏", collect.getText().toString()); // user 2 collected article 7
        click(in(list, 0, R.id.ll_collection));
        waitFor("uncollected", () -> "收藏".equals(collect.getText().toString()));
        // No collection record of article 7 may remain, for any user.
        assertTrue(server.store.where("collections", o -> "7".equals(o.getString("article_id"))).isEmpty());
        click(in(list, 0, R.id.ll_saysay));
        assertEquals("7", assertNext(a, CircleTextActivity.class).getStringExtra("circle_id"));
        click(in(list, 0, R.id.userhead));
        assertEquals("4", assertNext(a, CircleUserMessageActivity.class).getStringExtra("viewer_id"));
        click(in(list, 0, R.id.ll_share));
        // The forward screen receives the whole post bean as a Serializable extra, not just its
        // id.
        assertEquals("7", ((CircleDetaileBean) assertNext(a, ForWordMessageActivity.class).getSerializableExtra("circleDetaileBean")).getArticle_id());
    }
}
