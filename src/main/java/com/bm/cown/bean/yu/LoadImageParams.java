/*
 * Request body for an image upload. It adds the file type and the encoded file content, as
 * strings, to BaseRequestBody's own fields; both stay null until set.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

/**
 * 上传图片参数: the file type and its base64 content.
 */
public class LoadImageParams extends BaseRequestBody {
    private String fileType;
    private String fileStream;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileStream() {
        return fileStream;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }
}
