package com.bm.cown.bean;

import java.io.Serializable;

/**
 * One reply under a comment. comment_id links it to the parent comment, reply_* is the user who
 * wrote it and replied_* the user it answers. add_time is the raw time and publishTime is the
 * formatted one meant for display. All fields are strings and stay null when the response omits
 * them.
 */
public class ReplyListItemBean implements Serializable {
	/**
	 * comment_id	string	 评论  ID
	 * replied_user_id	string	被回复人 ID   否
	 * replied_nick_name	string	被回复人 昵称    否
	 * replied_photo	string	被回复人 头像    否
	 * reply_user_id	string	回复用户人 ID    否
	 * reply_nick_name	string	回复用户人 昵称    否
	 * reply_photo	string	回复用户人头像    否
	 * content	string	回复内容    否
	 * add_time	string	回复时间    否
	 * publishTime	string	回复时间格式化    否
	 */

	private String comment_id;
	private String replied_user_id;
	private String reply_user_id;
	private String content;
	private String add_time;
	private String replied_nick_name;
	private String replied_photo;
	private String reply_nick_name;
	private String reply_photo;
	private String publishTime;

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getReplied_user_id() {
		return replied_user_id;
	}

	public void setReplied_user_id(String replied_user_id) {
		this.replied_user_id = replied_user_id;
	}

	public String getReply_user_id() {
		return reply_user_id;
	}

	public void setReply_user_id(String reply_user_id) {
		this.reply_user_id = reply_user_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getReplied_nick_name() {
		return replied_nick_name;
	}

	public void setReplied_nick_name(String replied_nick_name) {
		this.replied_nick_name = replied_nick_name;
	}

	public String getReplied_photo() {
		return replied_photo;
	}

	public void setReplied_photo(String replied_photo) {
		this.replied_photo = replied_photo;
	}

	public String getReply_nick_name() {
		return reply_nick_name;
	}

	public void setReply_nick_name(String reply_nick_name) {
		this.reply_nick_name = reply_nick_name;
	}

	public String getReply_photo() {
		return reply_photo;
	}

	public void setReply_photo(String reply_photo) {
		this.reply_photo = reply_photo;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
}
