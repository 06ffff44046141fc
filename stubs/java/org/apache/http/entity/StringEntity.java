// Stand-in for org.apache.http.entity.StringEntity as Android's bundled HTTP client has it: the
// (String, String charset) constructor declares UnsupportedEncodingException, as the callers catch it.
package org.apache.http.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity extends AbstractHttpEntity {
    private final byte[] content;

    public StringEntity(String string, String charset) throws UnsupportedEncodingException {
        content = string.getBytes(charset);
        setContentType("text/plain; charset=" + charset);
    }

    public boolean isRepeatable() { return true; }
    public long getContentLength() { return content.length; }
    public InputStream getContent() { return new ByteArrayInputStream(content); }
    public void writeTo(OutputStream out) throws IOException { out.write(content); }
    public boolean isStreaming() { return false; }
}
