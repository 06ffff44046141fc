// Stands in for com.lidroid.xutils.http.client.entity.BodyParamsEntity (xUtils 2): url-encoded form fields.
package com.lidroid.xutils.http.client.entity;

import org.apache.http.NameValuePair;
import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class BodyParamsEntity extends AbstractHttpEntity {
    private final byte[] content;

    public BodyParamsEntity(List<NameValuePair> params) {
        content = org.apache.http.client.utils.URLEncodedUtils.format(params, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
        setContentType("application/x-www-form-urlencoded; charset=UTF-8");
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
