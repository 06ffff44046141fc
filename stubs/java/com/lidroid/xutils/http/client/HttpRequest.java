// Stands in for com.lidroid.xutils.http.client.HttpRequest (xUtils 2): only its method names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
