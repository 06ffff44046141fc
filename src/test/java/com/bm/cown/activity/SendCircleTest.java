/*
 * Drives the circle screens as user 2 against the stub server's "posts" list: forwarding the
 * newest 推荐 post, and publishing a new post. Both flows attach a tag from the tag picker. pickTag
 * completes the picker and routes its result back to the screen that opened it. image writes a
 * small PNG whose path goes in as a picked or captured picture. After each submit, newest reads
 * the last stored post for field checks, and firstInFeed reads the post shown in the 关注 feed of
 * the MainActivity that began the flow, so the two article ids can be compared.
 */
package com.bm.cown.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bm.cown.CircleBase;
import com.bm.cown.MainActivity;
import com.bm.cown.R;
import com.bm.cown.fragment.FocusonFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Forwarding and publishing as user 2, with tags from the tag picker; the new post shows in the 关注 feed. */
public class SendCircleTest extends CircleBase {
    /** Picks the first offered tag in the tag picker that "from" opened, and hands the result back. */
    static String pickTag(Activity from) {
        // The opener's pending for-result intent is only peeked, not consumed, because
        // receiveResult at the end needs that same intent to route the picker's answer back.
        Intent open = shadowOf(from).peekNextStartedActivityForResult().intent;
        AddBiaoQianActivity tags = next(from, AddBiaoQianActivity.class);
        ViewGroup offered = (ViewGroup) tags.findViewById(R.id.add_biaoqian);
        // Requires at least two children before tapping child 0, so the tap waits until the picker
        // has filled its container.
        waitFor("the offered tags", () -> offered.getChildCount() > 1);
        click(offered.getChildAt(0));
        right(tags);
        // Hands the picker's result code and intent to the opener, as the framework would when the
        // picker finishes.
        shadowOf(from).receiveResult(open, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // Returns the text between the first and second '#'. For a field text "#X", split gives ""
        // and "X", so "X" is returned.
        return ((EditText) tags.findViewById(R.id.et_biaoqian)).getText().toString().split("#")[1];
    }

    /**
     * The last element of "posts" is taken as the newest, so this depends on the store appending
     * new posts at the end. On an empty list the index is -1 and get throws.
     */
    static JSONObject newest() { return (JSONObject) server.store.list("posts").get(server.store.list("posts").size() - 1); }

    /** The newest post in the 关注 feed once MainActivity is back in front. */
    static String firstInFeed(MainActivity a, boolean tapTab) {
        // Pausing and then resuming MainActivity's controller gives it the lifecycle pass it gets
        // on coming back to the front after a child screen finishes.
        mainController.pause().resume();
        // With tapTab false, the app must switch to 关注 on its own. The wait below requires the tab
        // to be checked in either case.
        if (tapTab) click(a.findViewById(R.id.foucson_textview2));
        waitFor("the 关注 tab", () -> ((android.widget.RadioButton) a.findViewById(R.id.foucson_textview2)).isChecked());
        // Only a FocusonFragment among the attached fragments is read. If there is none, the loop
        // ends and the AssertionError below fails the test.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof FocusonFragment) {
                ListView lv = rows(f.getView(), R.id.totle_listview, 7);
                // Position 1, not 0, is read as the newest post. ListView positions include any
                // header rows.
                return ((com.bm.cown.bean.CircleDetaileBean) lv.getItemAtPosition(1)).getArticle_id();
            }
        throw new AssertionError("no 关注 feed");
    }

    static String image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 ARGB bitmap compressed to PNG gives a real, decodable image file. The quality
            // argument 100 has no effect for the lossless PNG format.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Forward the newest post of 推荐 (article 7) with a tag. */
    @Test
    public void forward() {
        MainActivity a = main("13800000002");
        ListView list = rows(a.findViewById(R.id.contentfragment2), R.id.listview, 7);
        // The share button of row 0 in the 推荐 list opens the forward screen.
        click(in(list, 0, R.id.ll_share));
        ForWordMessageActivity fw = next(a, ForWordMessageActivity.class);
        click(fw.findViewById(R.id.add_biaoqian));
        String tag = pickTag(fw);
        ((EditText) fw.findViewById(R.id.content_say)).setText("值得一看");
        right(fw);
        waitFor("the forward", fw::isFinishing);
        JSONObject p = newest();
        // forward_id "7" links the stored forward to article 7, the newest post in 推荐.
        assertEquals("7", p.getString("forward_id"));
        assertEquals("值得一看", p.getString("content"));
        assertEquals(Arrays.asList(tag), p.getJSONArray("tags"));
        // The tab is tapped here. In publish it is not, because the app switches to 关注 itself
        // after publishing.
        assertEquals(p.getString("article_id"), firstInFeed(a, true));
    }

    /** 发布 with text, a tag, two gallery images and a photo; an empty post is refused. */
    @Test
    public void publish() throws Exception {
        // Camera and storage permissions are granted up front so the add-picture dialog's camera
        // and gallery paths run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = main("13800000002");
        click(a.findViewById(R.id.main_radioadd));
        ChooseSendTypeActivity choose = next(a, ChooseSendTypeActivity.class);
        click(choose.findViewById(R.id.sendtype_1));
        SendCircleActivity send = next(choose, SendCircleActivity.class);
        // The count is taken before the empty submit, so the assertion after the toast can show
        // that nothing was stored.
        int posts = server.store.list("posts").size();
        right(send);
        assertEquals("发布内容为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.store.list("posts").size());

        click(send.findViewById(R.id.add_biaoqian));
        String tag = pickTag(send);
        ((EditText) send.findViewById(R.id.content_say)).setText("新机柜上架完成");
        ViewGroup pics = (ViewGroup) send.findViewById(R.id.ll_addpic);
        click(send.findViewById(R.id.add_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery));
        // getNextStartedActivityForResult consumes the gallery intent, so the next call, after the
        // camera tap, returns the camera intent.
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        // The gallery answer is delivered by calling onActivityResult directly, with request code
        // 2 and two PNG paths under "select_result".
        send.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(image("a.png"), image("b.png")))));
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", gallery.getComponent().getClassName());
        click(send.findViewById(R.id.add_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera));
        Intent camera = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is produced by moving a PNG to the file path the camera intent named in
        // EXTRA_OUTPUT, then returning RESULT_OK with null data.
        new File(image("c.png")).renameTo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
        // The private list return_imgurls is read by reflection. The wait requires both three
        // thumbnails in ll_addpic and three entries in that list before submitting.
        java.lang.reflect.Field f = SendCircleActivity.class.getDeclaredField("return_imgurls");
        f.setAccessible(true);
        java.util.List<?> urls = (java.util.List<?>) f.get(send);
        waitFor("three images uploaded", () -> pics.getChildCount() == 3 && urls.size() == 3);
        later();
        right(send);
        waitFor("the post", send::isFinishing);
        JSONObject p = newest();
        assertEquals("新机柜上架完成", p.getString("content"));
        assertEquals(Arrays.asList(tag), p.getJSONArray("tags"));
        // Three images are expected: two from the gallery and one from the camera.
        assertEquals(3, p.getJSONArray("img").size());
        assertEquals(p.getString("article_id"), firstInFeed(a, false)); // the app goes to 关注 by itself
    }
}
