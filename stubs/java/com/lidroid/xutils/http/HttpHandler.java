// Stands in for com.lidroid.xutils.http.HttpHandler (xUtils 2): a running request that can be cancelled.
package com.lidroid.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {
    private final Call call;
    private volatile boolean cancelled;

    public HttpHandler(Call call) {
        this.call = call;
    }

    /** Stops the request; its callback hears only onCancelled, if the request was still running. */
    public void cancel() {
        cancelled = true;
        call.cancel();
    }

    /** A cancelled call cannot restart: callers start a new download, which autoResume continues. */
    public void resume() {
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
