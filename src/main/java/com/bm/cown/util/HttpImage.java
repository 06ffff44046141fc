/*
 * Shows images in ImageViews in two ways: from a URL through Glide, or from a stored file id
 * posted as JSON to the ops API, whose Base64 reply is decoded on success. The id path first marks
 * the view with the id, and it only sets the bitmap if the view still carries that id when the
 * reply arrives.
 */
package com.bm.cown.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.cown.MainApplication;
import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads images into views: by URL, or by the id of a file kept by the ops API.
 */
public class HttpImage {

    public static void loadImage(String url, ImageView iv, Drawable placeholder) {
        // The placeholder also serves as the error image, so a failed load shows it too.
        Glide.with(iv.getContext()).load(url).placeholder(placeholder).error(placeholder).into(iv);
    }

    public static void loadImage(Context context, int id, ImageView iv) {
        loadImage(context, id, iv, null);
    }

    /**
     * Asks YUNWEI_URL/file/queryFile for {id}; the reply's data.fileStream is the Base64 image.
     * The view keeps the id in its tag; del, if given, is shown with it.
     */
    public static void loadImage(Context context, final int id, final ImageView iv, final View del) {
        // The tag lets the callback tell whether the view was given another id while the request
        // was in flight.
        iv.setTag(id);
        iv.setVisibility(View.VISIBLE);
        if (del != null) del.setVisibility(View.VISIBLE);
        // The body is built as {"head": app header, "body": {"id": id}}.
        JSONObject req = new JSONObject();
        req.put("head", MainApplication.getInstance().getHeader());
        JSONObject body = new JSONObject();
        body.put("id", id);
        req.put("body", body);
        OkHttpUtils.post(NetUrl.YUNWEI_URL + "/file/queryFile").tag(context)
                .headers("Accept", "application/json")
                .upJson(JSON.toJSONString(req))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            byte[] b = Base64.decode(JSON.parseObject(s).getJSONObject("data").getString("fileStream"), Base64.DEFAULT);
                            Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                            // Boxes id so that equals compares it with the Integer tag; a reply
                            // for an outdated id, or bytes that do not decode, leave the view as
                            // it was.
                            if (bm != null && Integer.valueOf(id).equals(iv.getTag())) iv.setImageBitmap(bm);
                        } catch (Exception e) {
                            // A missing data or fileStream field, or bad Base64, ends up here and
                            // is only logged.
                            LogUtil.e("HttpImage", String.valueOf(e));
                        }
                    }
                });
    }
}
