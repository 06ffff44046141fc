// Stands in for com.lidroid.xutils.http.ResponseInfo (xUtils 2): the result of a request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
