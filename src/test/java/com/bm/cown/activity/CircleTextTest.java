/*
 * Opens the detail of post 1 as user 3 and checks commenting, replying, the share menu's copy and
 * both report paths against the store. detail() logs in before starting the screen, so requests go
 * out as user 3. comments() reads the store's rows for article 1 in stored order: two are seeded,
 * so indexes 2 and 3 are the comment and reply this test adds. rows() lays the list out on a tall
 * fixed area so each row has a real size for clicks and visibility checks.
 */
package com.bm.cown.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.CircleBase;
import com.bm.cown.R;
import com.bm.cown.util.NetUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post detail (article 1 of user 4, with comment 1 of user 2 and its reply 2) and reporting it, as user 3. */
public class CircleTextTest extends CircleBase {
    static CircleTextActivity detail() {
        login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleTextActivity.class);
        // viewer_id 4 names the post's author; circle_id 1 is the post.
        return start(CircleTextActivity.class, intent.putExtra("circle_id", "1").putExtra("viewer_id", "4"));
    }

    /**
     * Filters the store's comments to article 1 on every call, so waits see new rows as they land.
     */
    List<JSONObject> comments() { return server.store.where("comments", o -> "1".equals(o.getString("article_id"))); }

    /** Comment on the post, reply to comment 1 (the header rows do nothing); an empty comment is refused. */
    @Test
    public void commentAndReply() {
        CircleTextActivity a = detail();
        ListView lv = rows(a.getWindow().getDecorView(), R.id.totle_listview, 3);
        EditText et = (EditText) a.findViewById(R.id.et_context);
        // Sending with an empty box is refused before any request.
        click(a.findViewById(R.id.send_pinglun_circle));
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        et.setText("巡检表能分享一下吗");
        // The app ignores a second tap within a second, so the clock runs on between sends.
        later();
        click(a.findViewById(R.id.send_pinglun_circle));
        // Both the store and the list must grow: three comments and six adapter items, header and
        // footer rows included.
        waitFor("the comment", () -> comments().size() == 3 && lv.getAdapter().getCount() == 6);
        JSONObject c = comments().get(2);
        // Type 1 marks a comment on the post itself; reviewer 3 is the logged-in user.
        assertEquals("1", c.getString("type"));
        assertEquals("3", c.getString("reviewer_id"));
        // Child 1 is a header row and the tap does nothing; after a new layout, child 4 is
        // expected to be comment 1, which makes the next send a reply to it.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        rows(a.getWindow().getDecorView(), R.id.totle_listview, 4);
        lv.performItemClick(lv.getChildAt(4), 4, 0);
        et.setText("同问");
        later();
        click(a.findViewById(R.id.send_pinglun_circle));
        waitFor("the reply", () -> comments().size() == 4 && lv.getAdapter().getCount() == 7);
        JSONObject r = comments().get(3);
        // Type 2 is a reply; its parent is comment 1 and its target is that comment's author, user
        // 2.
        assertEquals("2", r.getString("type"));
        assertEquals("1", r.getString("parent_id"));
        assertEquals("2", r.getString("be_reviewer_id"));
        rows(a.getWindow().getDecorView(), R.id.totle_listview, 4);
        // The last name2 text ending in ":同问" decides, and it must show with a height above zero.
        boolean shown = false;
        for (int i = 0; i < lv.getChildCount(); i++) {
            android.widget.TextView t = (android.widget.TextView) lv.getChildAt(i).findViewById(R.id.name2);
            if (t != null && t.getText().toString().endsWith(":同问")) shown = t.isShown() && t.getHeight() > 0;
        }
        assertTrue("the reply's text shows", shown);
    }

    /** The share menu copies the post's link and opens reporting; a reason is stored, and so is free text. */
    @Test
    public void shareMenuAndReport() {
        CircleTextActivity a = detail();
        rows(a.getWindow().getDecorView(), R.id.totle_listview, 3);
        // The title bar's right button opens the share dialog each time.
        right(a);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.copy));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the share address followed by the post's id.
        assertEquals(NetUrl.circle_shareurl + "1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        right(a);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jubao_bt));
        JuBaoActivity report = next(a, JuBaoActivity.class);
        click(report.findViewById(R.id.RadioButton3));
        right(report);
        waitFor("the report", () -> report.isFinishing());
        // Index 0 is the first report; index 1 later is the free-text one.
        JSONObject stored = (JSONObject) server.store.list("postReports").get(0);
        assertEquals("1", stored.getString("column_id"));
        // The stored reason is the chosen radio button's own label.
        assertEquals(((android.widget.RadioButton) report.findViewById(R.id.RadioButton3)).getText().toString(), stored.getString("content"));
        right(a);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.jubao_bt));
        JuBaoActivity again = next(a, JuBaoActivity.class);
        click(again.findViewById(R.id.autoreson));
        // The free-reason entry opens a second screen, where typed text is sent as the reason.
        JuBao2Activity free = next(again, JuBao2Activity.class);
        ((EditText) free.findViewById(R.id.content_say)).setText("内容与话题无关");
        right(free);
        waitFor("the free report", () -> free.isFinishing());
        assertEquals("内容与话题无关", ((JSONObject) server.store.list("postReports").get(1)).getString("content"));
    }
}
