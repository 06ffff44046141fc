// Stands in for com.lidroid.xutils.HttpUtils (xUtils 2): requests and downloads over okhttp3, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    /**
     * One client serves every HttpUtils here, while xUtils gives each HttpUtils instance its own
     * HTTP client and settings.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /** The reply body as text goes to onSuccess; a failure or a status other than 2xx to onFailure. */
    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request.Builder b = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.POST) {
            try {
                b.post(params == null ? RequestBody.create(null, new byte[0]) : params.buildBody());
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // Every request goes to the network. xUtils by default answers a GET repeated within a
        // minute from its own cache.
        final Call call = CLIENT.newCall(b.build());
        final HttpHandler<T> handler = new HttpHandler<>(call);
        // send never calls onLoading here. xUtils also reports the upload of a request body
        // through onLoading with isUploading true.
        callBack.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail(handler, callBack, new HttpException(response.code(), response.message()), response.message());
                    } else {
                        succeed(handler, callBack, (T) response.body().string());
                    }
                } finally {
                    response.close();
                }
            }
        });
        return handler;
    }

    /**
     * Saves the file at url to target, reporting progress to onLoading. With autoResume a partly
     * saved target is continued. autoRename is not followed: the file keeps the target's name.
     */
    public HttpHandler<File> download(String url, final String target, boolean autoResume, boolean autoRename,
                                      final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long have = autoResume && file.isFile() ? file.length() : 0;
        Request.Builder b = new Request.Builder().url(url);
        if (have > 0) b.header("Range", "bytes=" + have + "-");
        final Call call = CLIENT.newCall(b.build());
        final HttpHandler<File> handler = new HttpHandler<>(call);
        callBack.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (response.code() == 416 && have > 0) {
                        succeed(handler, callBack, file);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(handler, callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    boolean append = response.code() == 206;
                    long current = append ? have : 0;
                    long length = response.body().contentLength();
                    final long total = length < 0 ? -1 : current + length;
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buf = new byte[8192];
                        long last = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            // Progress goes out at most every 200 ms here. xUtils uses the
                            // callback's own rate, which is 1000 ms by default.
                            if (now - last > 200) {
                                last = now;
                                progress(handler, callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    progress(handler, callBack, total < 0 ? current : total, current);
                    succeed(handler, callBack, file);
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
        return handler;
    }

    private <T> void succeed(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final T result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) callBack.onSuccess(new ResponseInfo<>(result));
            }
        });
    }

    private <T> void fail(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final HttpException e, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler.isCancelled()) callBack.onCancelled();
                else callBack.onFailure(e, msg);
            }
        });
    }

    private <T> void progress(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final long total, final long current) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) callBack.onLoading(total, current, false);
            }
        });
    }
}
