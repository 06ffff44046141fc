/*
 * Under Robolectric with native graphics on a 360 by 640dp xhdpi screen, starts the launcher
 * activity found through the package manager. It draws the whole window into a bitmap, saves it as
 * a PNG, and walks the view tree to collect every visible non-empty text. The test passes when one
 * of those texts equals the expected label. waitFor, from ServerTest, is given a condition that is
 * already true.
 */
package com.bm.cown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The start: launches the manifest's launcher activity, saves target/start.png and prints the texts it shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends ServerTest {

    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent names the activity class, and asSubclass fails the test early if that
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity from creation through resume; visible and windowFocusChanged
        // attach the window and give it focus, so the decor view gets laid out and sized.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().windowFocusChanged(true).get();
        waitFor("the first screen", () -> true);
        View root = activity.getWindow().getDecorView();
        // The size follows the configured qualifiers: 360 by 640dp at xhdpi (density 2) is 720 by
        // 1280 px.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or the FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(launcher.getSimpleName() + " shows: " + texts);
        assertTrue(texts.contains("圈一圈"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // The walk stops at a hidden view, so a hidden group's children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are collected depth-first in child order, which is the order they sit in the view
        // tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
