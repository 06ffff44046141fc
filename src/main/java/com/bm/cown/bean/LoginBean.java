/*
 * Holds a msg string and a DataBean whose only field is user_info of type UserInfo; the user's
 * data is reached as getData().getUser_info(), and each level is null until set.
 */
package com.bm.cown.bean;

/**
 * 登录回复：data.user_info 即用户资料
 */
public class LoginBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfo user_info;

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }
    }
}
