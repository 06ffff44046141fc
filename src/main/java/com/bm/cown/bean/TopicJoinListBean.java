/*
 * Serializable participant record with user id, photo, nickname and two attention flags, all
 * strings.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class TopicJoinListBean implements Serializable {
	private String user_id;
	private String photo;
	private String nick_name;
	/**
	 * Both flags are strings, unlike the int flags in SearchUserBean, so they are compared as text
	 * and default to null rather than 0.
	 */
	private String isAttention;
	private String isAttentionMe;
	public String getUser_id() { return user_id; }
	public void setUser_id(String user_id) { this.user_id = user_id; }
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getIsAttention() { return isAttention; }
	public void setIsAttention(String isAttention) { this.isAttention = isAttention; }
	public String getIsAttentionMe() { return isAttentionMe; }
	public void setIsAttentionMe(String isAttentionMe) { this.isAttentionMe = isAttentionMe; }
}
