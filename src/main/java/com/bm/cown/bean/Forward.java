/*
 * Serializable holder for a post's article_id, user_id, nick_name, photo, content and image list,
 * so the whole object can be written with Java object serialization.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

/** The post a forward points at. */
public class Forward implements Serializable {
	private String article_id;
	private String user_id;
	private String nick_name;
	private String photo;
	private String content;
	/**
	 * Declared as List, so serializing a Forward succeeds only if the list object actually stored
	 * is itself Serializable, as ArrayList is.
	 */
	private List<String> img;
	public String getArticle_id() { return article_id; }
	public void setArticle_id(String article_id) { this.article_id = article_id; }
	public String getUser_id() { return user_id; }
	public void setUser_id(String user_id) { this.user_id = user_id; }
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public List<String> getImg() { return img; }
	public void setImg(List<String> img) { this.img = img; }
}
