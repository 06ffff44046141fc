/*
 * Checks the about screen and feedback against the seeded server: the about web view receives the
 * store's text of type 1, filled-in feedback is stored with its contact and closes the screen, and
 * empty feedback is refused with nothing stored.
 */
package com.bm.cown.activity;

import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutAndFeedbackTest extends ServerTest {

    @Test
    public void aboutShowsTheServersText() {
        AboutOurActivity about = Robolectric.setupActivity(AboutOurActivity.class);
        WebView web = (WebView) about.findViewById(R.id.wv_about_us);
        // The text arrives by a server reply, so the wait runs the looper until the web view has
        // loaded data.
        waitFor("the about text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = server.store.find("texts", "type", "1").getString("content");
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void feedbackIsSentAndStored() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("列表加载太慢");
        ((EditText) feedback.findViewById(R.id.et_feedback_phone)).setText("13800000009");
        // The title bar's right text acts as the submit button.
        feedback.findViewById(R.id.topview_top_txt_right).performClick();
        waitFor("the screen to close", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The store started with no feedback, so index 0 is the row this submit wrote.
        JSONObject stored = server.store.list("feedback").getJSONObject(0);
        assertEquals("列表加载太慢", stored.getString("content"));
        assertEquals("13800000009", stored.getString("contact_way"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.findViewById(R.id.topview_top_txt_right).performClick();
        // One idle is enough because the refusal comes before any request; the store stays empty
        // and the screen open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.list("feedback").isEmpty());
        assertTrue(!feedback.isFinishing());
    }
}
