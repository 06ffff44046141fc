/*
 * Tests the chat screen TalkingRoomActivity against the stub server's "letters" list. chat opens
 * the screen with the title and receiver_id extras, and talk unwraps its pull-to-refresh list.
 * letters counts stored letters in one direction, from one sender id to one recipient id. content
 * reads a row's message text with header rows skipped. pull fires the list's refresh listener
 * through reflection, which loads the next page of older history. Each chat test calls login
 * before chat, so the logged-in user decides whose side of the conversation is shown.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.R;
import com.bm.cown.StartedApp;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen: platform notices, the private chat (paged history, text, pictures, both sides) and an empty message refused. */
public class TalkingRoomTest extends StartedApp {
    /** The intent a letter row of 我的消息 builds for a chat with this user. */
    static TalkingRoomActivity chat(String title, String with) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TalkingRoomActivity.class).putExtra("title", title).putExtra("receiver_id", with);
        // setup() runs create, start and resume. visible() then attaches the window, so the list
        // rows can be laid out and read.
        return Robolectric.buildActivity(TalkingRoomActivity.class, i).setup().visible().get();
    }

    static ListView talk(Activity a) {
        // The pull-to-refresh widget wraps a plain ListView. Adapter positions and header counts
        // come from that inner list.
        return ((PullToRefreshListView) a.findViewById(R.id.talk_list)).getRefreshableView();
    }

    static int letters(String a, String b) {
        // Counts only the direction a to b. For example, letters("4", "1") ignores replies sent
        // from user 1 to user 4.
        return (int) server.store.list("letters").stream().map(o -> (JSONObject) o).filter(m -> m.getString("sender_id").equals(a) && m.getString("to_user_id").equals(b)).count();
    }

    static String content(ListView l, int i) {
        // The header count is added so that index 0 means the first message. With one header,
        // content(l, 0) reads adapter item 1.
        return ((com.bm.cown.bean.CownTalkListBean.DataBean.ChatListBean) l.getAdapter().getItem(l.getHeaderViewsCount() + i)).getContent();
    }

    /** What a finished pull-down does: the list's refresh listener is called. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshListView p) throws Exception {
        // The listener field is private in PullToRefreshBase, so it is read by reflection. If no
        // listener is set, the read gives null and the onRefresh call throws.
        java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        f.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>) f.get(p)).onRefresh(p);
    }

    @Test
    public void platformNotices() {
        Intent i = SearchTest.fromDrawer(this::main, "13800000002", R.id.my_message_layout);
        MyMessageActivity m = Robolectric.buildActivity(MyMessageActivity.class, i).setup().get();
        // The right icon in the title bar of 我的消息 opens the platform-notice chat.
        m.findViewById(R.id.ac_set_title).findViewById(R.id.topview_top_iv_right).performClick();
        TalkingRoomActivity a = Robolectric.buildActivity(TalkingRoomActivity.class, shadowOf(m).getNextStartedActivity()).setup().visible().get();
        assertEquals("旗云通知", ((TextView) a.findViewById(R.id.topview_top_tv_title)).getText().toString());
        // Notices are read-only here: the send bar ll_send must be gone.
        assertEquals(View.GONE, a.findViewById(R.id.ll_send).getVisibility());
        waitFor("2 notices", () -> SearchTest.items(talk(a)) == 2);
    }

    @Test
    public void chatPagedSendRefuseEmptyBothSides() throws Exception {
        // Adds eleven letters with ids 10 to 20. Even k goes from user 1 to user 4, odd k from
        // user 4 to user 1, with minutes 10 to 20 in add_time. With the one letter already stored,
        // the pair has 12 letters: the first load shows the newest 10 and the pull adds the other
        // 2.
        for (int k = 0; k < 11; k++)
            server.store.list("letters").add(JSONObject.parseObject("{id:'" + (10 + k) + "',sender_id:'" + (k % 2 == 0 ? "1" : "4") + "',to_user_id:'" + (k % 2 == 0 ? "4" : "1")
                    + "',msg_type:'1',content:'第" + k + "条',is_read:'1',add_time:'" + stubserver.Store.shift("2026-12-14") + " 10:" + (10 + k) + ":00'}"));
        login("13800000004");
        TalkingRoomActivity a = chat("监测管理员", "1");
        ListView list = talk(a);
        waitFor("the newest 10", () -> SearchTest.items(list) == 10);
        pull((PullToRefreshListView) a.findViewById(R.id.talk_list));
        waitFor("all 12", () -> SearchTest.items(list) == 12);
        // After paging, row 0 is the oldest message, the one that was stored before this test.
        assertEquals("UPS告警已恢复，辛苦了。", content(list, 0));
        // The count is taken before both sends, so the refused empty send can be seen to add
        // nothing and the real send to add exactly one.
        int sent = letters("4", "1");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_talk)).setText("收到，谢谢");
        a.findViewById(R.id.tv_send).performClick();
        // The new message is appended as the 13th row, which is index 12.
        waitFor("sent", () -> SearchTest.items(list) == 13 && "收到，谢谢".equals(content(list, 12)));
        assertEquals(sent + 1, letters("4", "1"));
        // Logging in as user 1 and opening the chat with user 4 shows the other side. Its newest
        // 10 must end with the message just sent, at index 9.
        login("13800000001");
        TalkingRoomActivity b = chat("工程师", "4");
        waitFor("the other side", () -> SearchTest.items(talk(b)) == 10);
        assertEquals("收到，谢谢", content(talk(b), 9));
    }

    static String png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the absolute path in the cache directory, used both as a gallery pick and as the
        // source file for the camera output.
        return f.getAbsolutePath();
    }

    @Test
    public void picturesFromCameraAndGalleryOpenFullScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000002");
        TalkingRoomActivity a = chat("调度员李强", "3");
        ListView list = talk(a);
        // The chat between users 2 and 3 starts with one letter.
        waitFor("the history", () -> SearchTest.items(list) == 1);
        a.findViewById(R.id.iv_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The captured photo is produced by moving a PNG to the EXTRA_OUTPUT path, then returning
        // RESULT_OK with null data.
        new File(png("shot.png")).renameTo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is sent as one letter from user 2 to user 3, and the list grows from 1 to 2
        // rows.
        waitFor("the photo shown", () -> letters("2", "3") == 1 && SearchTest.items(list) == 2);
        a.findViewById(R.id.iv_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png("a.png"));
        picked.add(png("b.png"));
        // Two paths are returned under MultiImageSelectorActivity.EXTRA_RESULT through the
        // shadow's receiveResult, so the activity's own onActivityResult handles them.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        // Each picked picture becomes its own letter, so the count goes from 1 to 3 and the list
        // from 2 to 4 rows.
        waitFor("both pictures sent", () -> letters("2", "3") == 3);
        waitFor("shown", () -> SearchTest.items(list) == 4);
        List<JSONObject> mine = new ArrayList<>();
        server.store.list("letters").forEach(o -> { if (((JSONObject) o).getString("sender_id").equals("2") && ((JSONObject) o).getString("to_user_id").equals("3")) mine.add((JSONObject) o); });
        for (JSONObject m : mine) {
            // Every letter user 2 sent here must have msg_type "2", and its content must name a
            // file the stub server stores.
            assertEquals("2", m.getString("msg_type"));
            assertTrue(server.store.file(m.getString("content")) != null);
        }
        // A manual 1080x8000 layout makes all rows into child views, so getChildAt can reach the
        // fourth message.
        list.layout(0, 0, 1080, 8000);
        // Skips the headers to reach child 3, the last gallery picture, and taps its image.
        list.getChildAt(list.getHeaderViewsCount() + 3).findViewById(R.id.cown_image).performClick();
        // Tapping a picture shows the full-screen photoview and hides the ll_talk area.
        assertEquals(View.VISIBLE, a.findViewById(R.id.photoview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_talk).getVisibility());
    }
}
