/*
 * Describes one tool entry with a name, icon, description and android_url, all strings with no
 * checks.
 */
package com.bm.cown.bean;

public class UsedToolItemBean {
    private String name;
    private String icon;
    private String description;
    /**
     * android_url is stored as given; nothing here checks that it is well formed or that it is
     * set.
     */
    private String android_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }
}
