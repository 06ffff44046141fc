/*
 * Base reply holding a result code and a message as strings, both null until set; WOImageLoadModel
 * extends it with a data payload.
 */
package com.bm.cown.bean.yu;

/**
 * Reply with only resCode and resMsg.
 */
public class BaseWoBean {
    private String resCode;
    private String resMsg;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}
