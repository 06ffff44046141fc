package com.bm.cown.bean;

import java.io.Serializable;

/** A banner image; url_type 1 opens a web page, 2 a post (url = its id), 3 a tool. */
public class CircleFocusImagsBean implements Serializable {
	public int type;
	private String img;
	private String url;
	private String url_type;
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getUrl_type() { return url_type; }
	public void setUrl_type(String url_type) { this.url_type = url_type; }
}
