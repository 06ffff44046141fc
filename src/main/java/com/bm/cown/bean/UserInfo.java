/*
 * Plain holder of eleven string fields with getters and setters and no logic; every field, counts
 * and flags included, stays null until set.
 */
package com.bm.cown.bean;

/**
 * The signed-in user's profile (User/Login and User/Center "user_info").
 */
public class UserInfo {
    /**
     * user_id is a string id, compared as text.
     */
    private String user_id;
    private String nick_name;
    private String photo;
    /**
     * level and score are strings, so any arithmetic or comparison needs the caller to parse them
     * first.
     */
    private String level;
    private String score;
    /**
     * fansNum and attentionNum are also strings; a count such as "12" must be parsed before it can
     * be incremented, and a null or non-numeric value makes Integer.parseInt throw.
     */
    private String fansNum;
    private String attentionNum;
    private String autograph;
    /**
     * isSignIn, isVerified and audit_result are string flags whose allowed values are not defined
     * or checked in this class.
     */
    private String isSignIn;
    private String isVerified;
    private String audit_result;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getAudit_result() {
        return audit_result;
    }

    public void setAudit_result(String audit_result) {
        this.audit_result = audit_result;
    }
}
