/*
 * Wraps a data object holding the agreement content as one string; data and content stay null
 * until set.
 */
package com.bm.cown.bean;

public class UserAgreementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
