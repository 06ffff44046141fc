/*
 * Shares text, a title, a target link and an image to a social platform through the Umeng
 * ShareAction builder, and shows a toast for the outcome through one shared listener. Callers get
 * the single instance from getInstance and call the share method for the platform they want. Each
 * method takes the given bitmap as the image or, when it is null, uses the app icon resource after
 * changeColor has composited it over white. Each method also cuts text longer than 100 characters
 * to its first 99 before sending.
 */
package com.bm.cown.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bm.cown.AppToast;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareTools {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static ShareTools instance = null;
    private UMShareAPI mShareAPI = null;

    public static ShareTools getInstance() {
        if (null == instance) {
            instance = new ShareTools();
        }
        return instance;
    }

    /**
     * 分享的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppToast.getToast().show(" 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppToast.getToast().show(" 分享失败啦");
            LogUtil.d("分享---------->:" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppToast.getToast().show(" 分享取消了");
        }
    };

    public void shareToQQ(Activity activity, String imageUrl, Bitmap result,
                          String title, String content, String url) {
        UMImage image;
        // A bitmap from the caller is sent as it is; without one, the app icon is decoded from
        // resources and passed through changeColor so that its transparent pixels become white.
        if (result != null) {
            image = new UMImage(activity, result);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(
                    MainApplication.getContext().getResources(), R.mipmap.icon);
            image = new UMImage(activity, changeColor(bmp));
        }
        String sContent;
        // Example: a 150-character content becomes characters 0 to 98, 99 in all, while a content
        // of exactly 100 is sent unchanged. A null content throws here, before anything is shared.
        if (content.length() > 100) {
            sContent = content.substring(0, 99);
        } else {
            sContent = content;
        }
        // The listener is attached before share(), so the toast reports this call's outcome.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener).withText(sContent)
                .withMedia(image).withTitle(title).withTargetUrl(url).share();
    }

    /**
     * Same steps as shareToQQ, sent to SHARE_MEDIA.WEIXIN.
     */
    public void shareToWX(Activity activity, String imageUrl, Bitmap result,
                          String title, String content, String url) {
        UMImage image;
        if (result != null) {
            image = new UMImage(activity, result);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(
                    MainApplication.getContext().getResources(), R.mipmap.icon);
            image = new UMImage(activity, changeColor(bmp));
        }
        String sContent;
        if (content.length() > 100) {
            sContent = content.substring(0, 99);
        } else {
            sContent = content;
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).withMedia(image).withText(sContent).withTitle(title).withTargetUrl(url)
                .share();
    }

    /**
     * Same steps, sent to WEIXIN_CIRCLE; only the platform differs from shareToWX.
     */
    public void shareToWxCircle(Activity activity, String imageUrl,
                                Bitmap result, String title, String content, String url) {
        UMImage image;
        if (result != null) {
            image = new UMImage(activity, result);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(
                    MainApplication.getContext().getResources(), R.mipmap.icon);
            image = new UMImage(activity, changeColor(bmp));
        }
        String sContent;
        if (content.length() > 100) {
            sContent = content.substring(0, 99);
        } else {
            sContent = content;
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).withMedia(image).withTitle(title).withText(sContent).withTargetUrl(url).share();
    }

    /**
     * Same steps, sent to QZONE; the Activity parameter is named context here but is used in the
     * same way.
     */
    public void shareToQzone(Activity context, String imageUrl, Bitmap result, String title, String content, String url) {
        UMImage image;
        if (result != null) {
            image = new UMImage(context, result);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(
                    MainApplication.getContext().getResources(), R.mipmap.icon);
            image = new UMImage(context, changeColor(bmp));
        }
        String sContent;
        if (content.length() > 100) {
            sContent = content.substring(0, 99);
        } else {
            sContent = content;
        }
        new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).withText(sContent).withTitle(title).withTargetUrl(url)
                .withMedia(image)
                .share();
    }

    /**
     * Same steps, sent to SHARE_MEDIA.SINA.
     */
    public void shareToWeibo(Activity activity, String imageUrl, Bitmap result,
                             String title, String content, String url) {
        UMImage image;
        if (result != null) {
            image = new UMImage(activity, result);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(
                    MainApplication.getContext().getResources(), R.mipmap.icon);
            image = new UMImage(activity, changeColor(bmp));
        }
        String sContent;
        if (content.length() > 100) {
            sContent = content.substring(0, 99);
        } else {
            sContent = content;
        }
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(sContent)
                .withTitle(title)
                .withTargetUrl(url)
                .withMedia(image)
                .share();
    }
    /**
     * Returns a new ARGB_8888 bitmap of the same size in which each pixel is the original colour
     * composited over opaque white, so the result has no transparency. A null input returns null,
     * and the source bitmap is only read.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null) {
            return null;
        }
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        int[] oldPx = new int[width * height];
        int[] newPx = new int[width * height];
        int k = 0;
        int col = 0;
        int row = 0;
        int color = 0;
        int newColor = 0;
        int nnColor = 0;
        // getPixels copies all rows into oldPx with a stride of width, so pixel (col, row) sits at
        // row*width+col. k fills newPx in the same row-major order, which keeps each output pixel
        // in the position of its input pixel.
        oldBitmap.getPixels(oldPx, 0, width, 0, 0, width, height);
        for (row = 0; row < height; row++) {
            for (col = 0; col < width; col++) {
                color = oldPx[row * width + col];
                newColor = getMixtureWhite(color);
                nnColor = newColor;
                newPx[k++] = nnColor;
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(newPx, width, height, Bitmap.Config.ARGB_8888);
        return newBitmap;
    }
    /**
     * Blends each colour channel with white by the pixel's alpha and repacks the channels with
     * Color.rgb, which sets alpha to 255.
     */
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    // 将带透明度的颜色分量与白色背景混合
    private static int getSingleMixtureWhite(int color, int alpha) {
        int newColor = 0;
        int mixtureColor = 255;
        // Computes c*a/255 + (255 - a) with integer division. Example: c=0 and a=128 give 0 + 127
        // = 127; a=0 gives 255 for any c, so a fully transparent pixel turns white; a=255 leaves c
        // unchanged.
        newColor = color * alpha / 255 + mixtureColor - alpha;
        if (newColor > 255) {
            newColor = 255;
        }
        return newColor;
    }
}
