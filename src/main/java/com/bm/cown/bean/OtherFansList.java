package com.bm.cown.bean;

/**
 * One row of a follower list. toAttention says whether the logged-in user follows this person, and
 * beAttention whether this person follows the logged-in user. For example, "1" and "1" means they
 * follow each other.
 */
public class OtherFansList {
	/**
	 * user_id	string	当前登录用户的 id
	 * fans_id	string	关注人的用户 id
	 * nick_name	string	关注人的昵称
	 * photo	string	关注人用户头像
	 * toAttention	string	1： 当前登录人 关注了， 0：当前登录人 未关注  用来判断 是否关注 关注人
	 * beAttention	string	1： 关注了当前用户 0： 未关注 当前用户  用来判断 关注人 是否关注 当前登录人
	 * isVerified:认证：0 没认证 1 学生认证 2老师认证
	 */

	private String fans_id;
	private String nick_name;
	private String photo;
	private String toAttention;
	private String beAttention;
	private String user_id;
	/**
	 * isVerified is the string "0", "1" or "2". Compare it as text.
	 */
	private String isVerified;


	public String getFans_id() {
		return fans_id;
	}

	public void setFans_id(String fans_id) {
		this.fans_id = fans_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getToAttention() {
		return toAttention;
	}

	public void setToAttention(String toAttention) {
		this.toAttention = toAttention;
	}

	public String getBeAttention() {
		return beAttention;
	}

	public void setBeAttention(String beAttention) {
		this.beAttention = beAttention;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIsVerified() {
		return isVerified;
	}

	public void setIsVerified(String isVerified) {
		this.isVerified = isVerified;
	}
}
