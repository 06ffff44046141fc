package com.bm.cown.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bm.cown.MainActivity;
import com.bm.cown.StartedApp;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Area D tests' helpers: the drawer of MainActivity after a login, and the screen a click started. */
abstract class AreaDTest extends StartedApp {
    /** Logs in as the engineer (user 4), starts MainActivity and returns its drawer (MenuFragment). */
    Fragment drawer() {
        return drawer("13800000004");
    }

    Fragment drawer(String phone) {
        login(phone);
        MainActivity main = main();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main.getSupportFragmentManager().findFragmentByTag("LEFT");
    }

    /** Clicks the view with this id in the drawer and starts the screen it opened. */
    static <T extends Activity> T fromDrawer(Fragment drawer, int id, Class<T> c) {
        drawer.getView().findViewById(id).performClick();
        return next(drawer.getActivity(), c);
    }

    /** As StartedApp.next, keeping the screen's controller for back(). */
    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(c, i).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    @After
    public void forget() { CONTROLLERS.clear(); }

    /** Hands the result that child finished with back to parent, which started it, and resumes parent. */
    static void back(Activity parent, Activity child) {
        ActivityController<?> c = CONTROLLERS.get(parent);
        if (c != null) c.pause();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        if (c != null) c.resume();
    }

    /** Grants the picture permissions, so the camera/gallery buttons go on. */
    static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** With a PNG in the device's images, picks it in the image selector that parent started, and returns it to parent. */
    static File pickImage(Activity parent) throws IOException {
        final File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Images.path = png.getPath();
        Robolectric.setupContentProvider(Images.class, "media");
        MultiImageSelectorActivity selector = next(parent, MultiImageSelectorActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (!selector.isFinishing()) root.getChildAt(0).performClick();
        back(parent, selector);
        return png;
    }

    /** The device's images: one picture. */
    public static class Images extends ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
