/*
 * Query parameter of a user id and a phone number, both Strings. The only constructor sets them,
 * the setters can change them, and neither is format-checked.
 */
package com.bm.cown.bean;

public class MemberInfoReqParam {
    private String userId;
    private String telnum;

    public MemberInfoReqParam(String userId, String telnum) {
        this.userId = userId;
        this.telnum = telnum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTelnum() {
        return telnum;
    }

    public void setTelnum(String telnum) {
        this.telnum = telnum;
    }
}
