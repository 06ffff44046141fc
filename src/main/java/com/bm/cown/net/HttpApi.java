/*
 * Sends a JSON POST. It wraps the context and a `BaseRequestBody` in `HttpParams`, serializes that
 * with fastjson, and hands the reply to the supplied `StringDialogCallback`.
 */
package com.bm.cown.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.bm.cown.bean.yu.HttpParams;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class HttpApi {

    public static void post(Context context, String url, BaseRequestBody body, StringDialogCallback callback) {
        HttpParams headParams = new HttpParams(context, body);
        // Tagging the request with the context groups it under that context. The three headers
        // declare a JSON body and reply and ask the server to close the connection afterwards.
        PostRequest mPostRequest = (PostRequest) OkHttpUtils.post(url)
                .tag(context)
                .headers("Connection", "close")
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .upJson(JSON.toJSONString(headParams));
        mPostRequest = (PostRequest) mPostRequest.setCertificates();
        // Sends the request; all outcomes go to the callback.
        mPostRequest.execute(callback);
    }

}
