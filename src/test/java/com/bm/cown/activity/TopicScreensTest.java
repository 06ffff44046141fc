/*
 * Tests the topic screens as user 2 against the stub server's "topicRss" and "follows" lists. list
 * and text read laid-out rows through a screen's decor view. rss and follows query the store for
 * user 2's subscription to a topic id, or user 2's follow of a user id. Every toggle is checked
 * both in the store and in the row's label, and is done twice so the store ends as it began. Taps
 * that open another screen are checked through the extras of the intent that assertNext returns.
 */
package com.bm.cown.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.cown.CircleBase;
import com.bm.cown.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Topics: all topics, a topic's page, its participants and recommended people (as user 2, who follows users 3 and 4). */
public class TopicScreensTest extends CircleBase {
    /**
     * Searches the whole window's decor view, so ids in any part of the screen are found.
     */
    static ListView list(Activity a, int id, int n) { return rows(a.getWindow().getDecorView(), id, n); }

    /**
     * row is an index among the list's current child views, not an adapter position.
     */
    static String text(ListView lv, int row, int id) { return ((TextView) lv.getChildAt(row).findViewById(id)).getText().toString(); }

    boolean rss(String topic) {
        // The user id is fixed at "2", matching the login in every test.
        return !server.store.where("topicRss", o -> "2".equals(o.getString("user_id")) && topic.equals(o.getString("topic_id"))).isEmpty();
    }

    boolean follows(String user) {
        // fans_id is the follower and user_id the followed user.
        return !server.store.where("follows", o -> "2".equals(o.getString("fans_id")) && user.equals(o.getString("user_id"))).isEmpty();
    }

    /** 我的话题 → all topics, most posts first: subscribe to 服务器 and cancel it; a row opens its topic page. */
    @Test
    public void allTopicsSubscribe() {
        login("13800000002");
        SubscribeTopicActivity mine = start(SubscribeTopicActivity.class, null);
        click(mine.findViewById(R.id.checkmore_topic));
        CheckMoreTopicActivity all = next(mine, CheckMoreTopicActivity.class);
        ListView lv = list(all, R.id.listview, 7);
        // Child 1 holds the topic with the most posts, already subscribed by user 2. Child 2 is
        // 服务器, topic id "3".
        assertEquals("机房运维", text(lv, 1, R.id.topicname));
        assertEquals("已订阅", text(lv, 1, R.id.dingyue));
        assertEquals("服务器", text(lv, 2, R.id.topicname));
        click(lv.getChildAt(2).findViewById(R.id.dingyue));
        waitFor("subscribed", () -> rss("3") && "已订阅".equals(text(lv, 2, R.id.dingyue)));
        click(lv.getChildAt(2).findViewById(R.id.dingyue));
        waitFor("unsubscribed", () -> !rss("3") && "订阅".equals(text(lv, 2, R.id.dingyue)));
        // performItemClick on position 2 with the row's view opens the topic page for topic "3".
        lv.performItemClick(lv.getChildAt(2), 2, 0);
        assertEquals("3", assertNext(all, JoinAndShareActivity.class).getStringExtra("topic_id"));
    }

    /** 服务器 (posts 7 and 5 of users 4 and 1): participants, posts, subscribe from the title, 参与 and share. */
    @Test
    public void topicPage() {
        login("13800000002");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), JoinAndShareActivity.class);
        JoinAndShareActivity page = start(JoinAndShareActivity.class, intent.putExtra("title", "服务器").putExtra("topic_id", "3"));
        ListView lv = list(page, R.id.listview, 3);
        // The participant count comes from the server, so the test waits for the label. Two
        // participants give "2人参与>>".
        waitFor("participants", () -> "2人参与>>".equals(((TextView) page.findViewById(R.id.join_num)).getText().toString()));
        // ll_joinhead holds one child for each participant.
        assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.ll_joinhead)).getChildCount());
        TextView right = (TextView) page.findViewById(R.id.topview_top_txt_right);
        assertEquals("订阅", right.getText().toString());
        click(right);
        waitFor("subscribed", () -> rss("3") && "已订阅".equals(right.getText().toString()));
        click(right);
        waitFor("unsubscribed", () -> !rss("3") && "订阅".equals(right.getText().toString()));
        click(page.findViewById(R.id.join_bt));
        assertEquals("服务器", assertNext(page, SendCircleActivity.class).getStringExtra("title"));
        click(page.findViewById(R.id.share_bt));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.weixin_frient));
        // The expected toast is matched exactly, including its leading space.
        waitFor("the share's answer", () -> " 分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
        click(page.findViewById(R.id.join_num));
        assertEquals("3", assertNext(page, FocusActivity.class).getStringExtra("topic_id"));
    }

    /** Participants of 服务器 (users 4 and 1) and recommended people: follow user 1 and cancel it in each. */
    @Test
    public void participantsAndRecommendedFollow() {
        login("13800000002");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FocusActivity.class);
        FocusActivity people = start(FocusActivity.class, intent.putExtra("topic_id", "3"));
        ListView lv = list(people, R.id.listview, 2);
        // Participant order is not assumed. The row showing 监测管理员 (user 1) is found first, and the
        // other row (3 - row, so 1 gives 2 and 2 gives 1) holds user 4, whom user 2 already
        // follows.
        int row = text(lv, 1, R.id.username).equals("监测管理员") ? 1 : 2;
        assertEquals("已关注", text(lv, 3 - row, R.id.guanzhu));
        click(lv.getChildAt(row).findViewById(R.id.guanzhu));
        waitFor("followed", () -> follows("1") && !"关注".equals(text(lv, row, R.id.guanzhu)));
        click(lv.getChildAt(row).findViewById(R.id.guanzhu));
        waitFor("unfollowed", () -> !follows("1") && "关注".equals(text(lv, row, R.id.guanzhu)));
        SeeMorePeopleActivity rmd = start(SeeMorePeopleActivity.class, null);
        ListView lv2 = list(rmd, R.id.see_more_list, 4);
        // Scans from row 1 for the first person not yet followed. There is no upper bound, so if
        // every shown row is followed, getChildAt returns null and text throws.
        int r = 1;
        while (!"关注".equals(text(lv2, r, R.id.guanzhu))) r++;
        final int i = r;
        // The user id is read from the adapter item at the same position, so the store check uses
        // the id of the person on that row.
        String user = ((com.bm.cown.bean.SeeMorePeopleBean.DataBean.ListBean) lv2.getItemAtPosition(i)).getUser_id();
        click(lv2.getChildAt(i).findViewById(R.id.guanzhu));
        waitFor("followed", () -> follows(user) && "已关注".equals(text(lv2, i, R.id.guanzhu)));
        click(lv2.getChildAt(i).findViewById(R.id.guanzhu));
        waitFor("unfollowed", () -> !follows(user) && "关注".equals(text(lv2, i, R.id.guanzhu)));
    }
}
