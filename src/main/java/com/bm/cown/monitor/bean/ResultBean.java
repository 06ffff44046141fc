/*
 * Reply with only a code and a message, both strings, so code checks against it compare text, not
 * numbers.
 */
package com.bm.cown.monitor.bean;

/** 只有结果码的回复 */
public class ResultBean {
    private String resCode;
    public String getResCode() { return resCode; }
    public void setResCode(String resCode) { this.resCode = resCode; }
    private String resMsg;
    public String getResMsg() { return resMsg; }
    public void setResMsg(String resMsg) { this.resMsg = resMsg; }
}
