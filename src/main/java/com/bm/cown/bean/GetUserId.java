/*
 * Reply holding an int status and a nested DataBean with one user_id string; the id is reached as
 * getData().getUser_id(), and getData() returns null until setData is called.
 */
package com.bm.cown.bean;

public class GetUserId {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
