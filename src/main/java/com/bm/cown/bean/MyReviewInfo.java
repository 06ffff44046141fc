package com.bm.cown.bean;

/**
 * One comment. reviewer_* is the user who wrote it and be_reviewer_* is the user it answers. This
 * class is not Serializable, unlike most beans here, so it cannot go where a Serializable is
 * required.
 */
public class MyReviewInfo {
	/**
	 * reviewer_id	string	评论人 id
	 * reviewer_name	string	评论人 昵称（ 原昵称 、 用户名）
	 * reviewer_photo	string	评论人 头像（ 原头像）
	 * be_reviewer_id	string	被评论人 id
	 * be_reviewer_name	string	被评论人 昵称（ 原昵称 、 用户名）
	 * be_reviewer_photo	string	被评论人 头像（ 原头像）
	 * content	string	评论内容
	 */

	private String reviewer_id;
	private String reviewer_name;
	private String reviewer_photo;
	private String be_reviewer_id;
	private String be_reviewer_name;
	private String be_reviewer_photo;
	private String content;

	public String getReviewer_id() {
		return reviewer_id;
	}

	public void setReviewer_id(String reviewer_id) {
		this.reviewer_id = reviewer_id;
	}

	public String getReviewer_name() {
		return reviewer_name;
	}

	public void setReviewer_name(String reviewer_name) {
		this.reviewer_name = reviewer_name;
	}

	public String getReviewer_photo() {
		return reviewer_photo;
	}

	public void setReviewer_photo(String reviewer_photo) {
		this.reviewer_photo = reviewer_photo;
	}

	public String getBe_reviewer_id() {
		return be_reviewer_id;
	}

	public void setBe_reviewer_id(String be_reviewer_id) {
		this.be_reviewer_id = be_reviewer_id;
	}

	public String getBe_reviewer_name() {
		return be_reviewer_name;
	}

	public void setBe_reviewer_name(String be_reviewer_name) {
		this.be_reviewer_name = be_reviewer_name;
	}

	public String getBe_reviewer_photo() {
		return be_reviewer_photo;
	}

	public void setBe_reviewer_photo(String be_reviewer_photo) {
		this.be_reviewer_photo = be_reviewer_photo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
