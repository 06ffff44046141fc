// Stands in for com.lidroid.xutils.http.RequestParams (xUtils 2): form fields, files and a whole body.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.entity.BodyParamsEntity;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    /** Fields in order: a String value, or a File with its MIME type. */
    private final List<Object[]> fields = new ArrayList<>();
    private HttpEntity bodyEntity;

    public void addBodyParameter(String name, String value) {
        fields.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        fields.add(new Object[]{name, file, mimeType});
    }

    public void setBodyEntity(HttpEntity entity) {
        bodyEntity = entity;
    }

    /** The body set by setBodyEntity, else the text fields url-encoded. */
    public HttpEntity getEntity() {
        if (bodyEntity != null) return bodyEntity;
        List<NameValuePair> pairs = new ArrayList<>();
        for (Object[] f : fields) if (!(f[1] instanceof File)) pairs.add(new BasicNameValuePair((String) f[0], (String) f[1]));
        return new BodyParamsEntity(pairs);
    }

    /** The body to send: the set entity, a multipart form when there are files, else a url-encoded form. */
    public RequestBody buildBody() throws IOException {
        if (bodyEntity != null) {
            Header type = bodyEntity.getContentType();
            return RequestBody.create(type == null ? null : MediaType.parse(type.getValue()), EntityUtils.toByteArray(bodyEntity));
        }
        boolean files = false;
        for (Object[] f : fields) files |= f[1] instanceof File;
        if (!files) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] f : fields) form.add((String) f[0], f[1] == null ? "" : (String) f[1]);
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] f : fields) {
            if (f[1] instanceof File) {
                File file = (File) f[1];
                multi.addFormDataPart((String) f[0], file.getName(), RequestBody.create(MediaType.parse((String) f[2]), file));
            } else multi.addFormDataPart((String) f[0], f[1] == null ? "" : (String) f[1]);
        }
        return multi.build();
    }
}
