/*
 * Holds an int status, a msg string and a DataBean. DataBean carries the role list and a
 * UserInfoBean with user_id, userStatus and userStatusMsg, so a caller walks
 * getData().getUser_info() to reach them; each level is null until its setter runs.
 */
package com.bm.cown.bean;

import java.util.List;

/**
 * 登录回复：用户状态与角色列表
 */
public class LoginData {
    /**
     * A primitive int, so it reads 0 until setStatus is called; the nested userStatus, by
     * contrast, is a string.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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
        private UserInfoBean user_info;
        /**
         * Roles are plain strings in a List; null until setRole is called.
         */
        private List<String> role;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public List<String> getRole() {
            return role;
        }

        public void setRole(List<String> role) {
            this.role = role;
        }

        /**
         * userStatusMsg sits beside userStatus as a separate string, and nothing here ties one to
         * the other, so changing one leaves the other as it was.
         */
        public static class UserInfoBean {
            private String user_id;
            private String userStatus;
            private String userStatusMsg;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(String userStatus) {
                this.userStatus = userStatus;
            }

            public String getUserStatusMsg() {
                return userStatusMsg;
            }

            public void setUserStatusMsg(String userStatusMsg) {
                this.userStatusMsg = userStatusMsg;
            }
        }
    }
}
