/*
 * One row of a forward list holding article_id, photo, nick_name, content and the relay moment,
 * with getters and setters only.
 */
package com.bm.cown.bean;

public class ForwardMyList {
	private String article_id;
	private String photo;
	private String nick_name;
	private String content;
	/**
	 * The relay date and relay time are kept as two separate strings; nothing here combines or
	 * parses them, so ordering rows by moment needs both values.
	 */
	private String relayDate;
	private String relayTime;
	public String getArticle_id() { return article_id; }
	public void setArticle_id(String article_id) { this.article_id = article_id; }
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getRelayDate() { return relayDate; }
	public void setRelayDate(String relayDate) { this.relayDate = relayDate; }
	public String getRelayTime() { return relayTime; }
	public void setRelayTime(String relayTime) { this.relayTime = relayTime; }
}
