/*
 * Decodes, shrinks and compresses images, downloads one from a URL, and saves one to the Pictures
 * folder. Both scaling paths pick a sample size with sampleSize so the image roughly fits 480 by
 * 800, then pass it to compress, which lowers JPEG quality until the bytes fit.
 */
package com.bm.cown.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtil {

    /** The image at the path, scaled to fit 480x800 and compressed to about 100 KB. */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the width and height; an unreadable file leaves them at -1,
        // which sampleSize turns into 1.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, o);
        o.inSampleSize = sampleSize(o.outWidth, o.outHeight);
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, o);
        // The second decode gives null for an unreadable file, and that null is returned as is.
        return bitmap == null ? null : compress(bitmap, 100);
    }

    /** The bitmap scaled to fit 480x800 and compressed to about 100 KB. */
    public static Bitmap comp(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sampleSize(image.getWidth(), image.getHeight());
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, o);
        return bitmap == null ? null : compress(bitmap, 100);
    }

    /** Downloads the image at the URL; null when that fails. */
    public static Bitmap getBitMBitmap(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally, so the stream is released even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            LogUtil.e("BitmapUtil", String.valueOf(e));
            return null;
        }
    }

    /** Saves the bitmap as a JPEG under the public Pictures folder. */
    public static void saveCroppedImage(Bitmap bmp) {
        if (bmp == null) return;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cown");
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            LogUtil.e("BitmapUtil", String.valueOf(e));
        }
    }

    /**
     * Takes the integer ratio of each side to the 480 by 800 box, and the larger one wins. For
     * example, 1920 by 1080 gives max(4, 1) = 4, while an image inside the box gives 0, which is
     * raised to 1.
     */
    private static int sampleSize(int w, int h) {
        int be = Math.max(w / 480, h / 800);
        return be < 1 ? 1 : be;
    }

    static Bitmap compress(Bitmap image, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops by 10 while the size in whole KB exceeds maxKb, stopping at 10. For
        // example, 350 KB at quality 100 becomes 180 KB at 90, then 95 KB at 80, which ends the
        // loop at 80.
        while (baos.size() / 1024 > maxKb && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        Bitmap out = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
        return out == null ? image : out;
    }
}
