/*
 * Holds a single content string with its getter and setter.
 */
package com.bm.cown.bean;

public class AboutUs {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
