/*
 * compressImage reads only the bounds, picks a power-of-two sample size, decodes with it and
 * passes the bitmap to BitmapUtil.compress; getBitmapByte gives JPEG bytes at quality 90.
 */
package com.bm.cown.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class XBitmap {

    /** The image at the path, at most 1280 px a side, compressed to about maxKb. */
    public static Bitmap compressImage(String path, int maxKb) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > 1280) sample *= 2;
        o.inSampleSize = sample;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        return bitmap == null ? null : BitmapUtil.compress(bitmap, maxKb);
    }

    /** JPEG bytes of the bitmap. */
    public static byte[] getBitmapByte(Bitmap bitmap) throws IOException {
        if (bitmap == null) throw new IOException("no image");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return out.toByteArray();
    }
}
