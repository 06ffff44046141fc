/*
 * An xUtils request callback that remembers an int request code. A single callback type can then
 * serve several requests, and the handler asks `getRequestCode` which request answered.
 */
package com.bm.cown.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * @description 携带请求code的请求回调
 */
public class XRequestCallBack<T> extends RequestCallBack<T> {
    private int requestCode;

    public XRequestCallBack(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Both callbacks are empty here, so a subclass must override them to react to a result.
     */
    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {

    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
