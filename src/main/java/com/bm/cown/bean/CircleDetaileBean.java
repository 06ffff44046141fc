/*
 * Holds one feed post as strings and string lists: ids, the author's name and photo, text, times,
 * counts and flags, plus images, tags and a Forward value. Every field is private and exposed only
 * through its getter and setter. Because the class is Serializable, the whole post, lists and
 * forward included, can be written out in one pass.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A post in the circle feeds. Subclasses redeclare most fields for their own replies. */
public class CircleDetaileBean implements Serializable {
	/**
	 * The fields are private, so a subclass field of the same name is a separate field; the
	 * getters here read only values stored in this class.
	 */
	private String article_id;
	private String user_id;
	private String publisher_id;
	private String id;
	private String nick_name;
	private String photo;
	private String content;
	private String publishTime;
	/**
	 * Counts are text, so arithmetic needs parsing, for example Integer.parseInt("12") + 1 = 13; a
	 * null or non-numeric value throws.
	 */
	private String praiseNum;
	private String commentNum;
	private String relayNum;
	private String collectionNum;
	/**
	 * The flags are strings too, so a check is a string comparison, not a boolean test.
	 */
	private String isPraise;
	private String isCollection;
	private String is_forward;
	private String add_time;
	/**
	 * ArrayList is serializable; tags is declared as List, so the list object actually stored must
	 * also be serializable.
	 */
	private ArrayList<String> img;
	private List<String> tags;
	/**
	 * A non-null forward makes Java serialization fail with NotSerializableException unless its
	 * class is serializable as well.
	 */
	private Forward forward;
	public String getArticle_id() { return article_id; }
	public void setArticle_id(String article_id) { this.article_id = article_id; }
	public String getUser_id() { return user_id; }
	public void setUser_id(String user_id) { this.user_id = user_id; }
	public String getPublisher_id() { return publisher_id; }
	public void setPublisher_id(String publisher_id) { this.publisher_id = publisher_id; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getPraiseNum() { return praiseNum; }
	public void setPraiseNum(String praiseNum) { this.praiseNum = praiseNum; }
	public String getCommentNum() { return commentNum; }
	public void setCommentNum(String commentNum) { this.commentNum = commentNum; }
	public String getRelayNum() { return relayNum; }
	public void setRelayNum(String relayNum) { this.relayNum = relayNum; }
	public String getCollectionNum() { return collectionNum; }
	public void setCollectionNum(String collectionNum) { this.collectionNum = collectionNum; }
	public String getIsPraise() { return isPraise; }
	public void setIsPraise(String isPraise) { this.isPraise = isPraise; }
	public String getIsCollection() { return isCollection; }
	public void setIsCollection(String isCollection) { this.isCollection = isCollection; }
	public String getIs_forward() { return is_forward; }
	public void setIs_forward(String is_forward) { this.is_forward = is_forward; }
	public String getAdd_time() { return add_time; }
	public void setAdd_time(String add_time) { this.add_time = add_time; }
	public ArrayList<String> getImg() { return img; }
	public void setImg(ArrayList<String> img) { this.img = img; }
	public List<String> getTags() { return tags; }
	public void setTags(List<String> tags) { this.tags = tags; }
	public Forward getForward() { return forward; }
	public void setForward(Forward forward) { this.forward = forward; }
}
