/*
 * Prepares camera photos for use: getPhotoFileName makes a timestamped JPEG path, and
 * amendRotatePhoto reads a photo's EXIF orientation, rotates the decoded bitmap by that many
 * degrees and writes it under a new path from getPhotoFileName. When reading, decoding or writing
 * fails, the original path is returned instead.
 */
package com.bm.cown.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoBitmapUtils {

    /** A new file path for a camera photo, in the app's pictures folder. */
    public static String getPhotoFileName(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when external storage is unavailable; internal app
        // storage is used then.
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        // Names go to the second, so two calls in the same second give the same path.
        return new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg").getAbsolutePath();
    }

    /** The path of the photo turned upright by its EXIF orientation (a new file when turned). */
    public static String amendRotatePhoto(String originpath, Context context) {
        int degree = 0;
        try {
            int o = new ExifInterface(originpath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to a degree; flipped orientations and unreadable
            // EXIF leave 0, which returns the photo unchanged.
            degree = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            LogUtil.e("PhotoBitmapUtils", String.valueOf(e));
        }
        if (degree == 0) return originpath;
        Bitmap bm = BitmapFactory.decodeFile(originpath);
        if (bm == null) return originpath;
        Matrix m = new Matrix();
        m.postRotate(degree);
        // Turning by 90 or 270 swaps the sides: 4000x3000 becomes 3000x4000.
        Bitmap turned = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        String path = getPhotoFileName(context);
        try {
            FileOutputStream out = new FileOutputStream(path);
            turned.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return path;
        } catch (Exception e) {
            return originpath;
        }
    }
}
