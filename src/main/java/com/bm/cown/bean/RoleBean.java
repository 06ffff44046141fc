/*
 * Wraps a data object whose role field is a list of strings; data and role stay null until their
 * setters run, so readers should check both levels.
 */
package com.bm.cown.bean;

import java.util.List;

public class RoleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<String> role;

        public List<String> getRole() {
            return role;
        }

        public void setRole(List<String> role) {
            this.role = role;
        }
    }
}
