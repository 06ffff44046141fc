/*
 * Holds a certificate's name, description and a list of path strings. It is Serializable, so a
 * certificate can be passed whole, for example in an Intent extra.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Certificate implements Serializable {
    private String name;
    private String desc;
    /**
     * A list rather than one string, so a certificate can carry several paths; it is null until it
     * is set.
     */
    private ArrayList<String> path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getPath() {
        return path;
    }

    public void setPath(ArrayList<String> path) {
        this.path = path;
    }
}
