/*
 * Holds one topic group's id, name and icon image as strings; it is Serializable so it can be
 * passed between screens.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class CircleTopicGroupBean implements Serializable {
	/**
	 * The group id is text; compare with equals.
	 */
	private String group_id;
	private String group_name;
	private String icon_img;
	public String getGroup_id() { return group_id; }
	public void setGroup_id(String group_id) { this.group_id = group_id; }
	public String getGroup_name() { return group_name; }
	public void setGroup_name(String group_name) { this.group_name = group_name; }
	public String getIcon_img() { return icon_img; }
	public void setIcon_img(String icon_img) { this.icon_img = icon_img; }
}
