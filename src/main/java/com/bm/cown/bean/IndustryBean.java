/*
 * Serializable holder of a "has" string and a list of IndustryList entries. Both are null until
 * set, and setList keeps the given list reference.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

public class IndustryBean implements Serializable {

    private String has;
    private List<IndustryList> list;

    public String getHas() {
        return has;
    }

    public void setHas(String has) {
        this.has = has;
    }

    public List<IndustryList> getList() {
        return list;
    }

    public void setList(List<IndustryList> list) {
        this.list = list;
    }
}
