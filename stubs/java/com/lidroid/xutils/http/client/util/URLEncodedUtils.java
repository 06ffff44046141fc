// Stands in for com.lidroid.xutils.http.client.util.URLEncodedUtils (xUtils 2): reads a URI's query.
package com.lidroid.xutils.http.client.util;

import org.apache.http.NameValuePair;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class URLEncodedUtils {
    public static List<NameValuePair> parse(URI uri) {
        return org.apache.http.client.utils.URLEncodedUtils.parse(uri, StandardCharsets.UTF_8);
    }
}
