/*
 * Holds one topic's id, name and icon image as strings; it is Serializable so it can travel in
 * extras.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class CircleTopicBean implements Serializable {
	/**
	 * All three values are strings, id included, so ids compare with equals, not ==.
	 */
	private String topic_id;
	private String topic_name;
	private String icon_img;
	public String getTopic_id() { return topic_id; }
	public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
	public String getTopic_name() { return topic_name; }
	public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
	public String getIcon_img() { return icon_img; }
	public void setIcon_img(String icon_img) { this.icon_img = icon_img; }
}
