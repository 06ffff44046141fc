/*
 * Serializable profile of another user: isAttention as an int; user_id, nick_name, photo, level,
 * autograph, fansNum and attentionNum as strings; and an ArticleBean with a num string and a list
 * of CircleDetaileBean.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OtherUserDetailBean implements Serializable {
	/**
	 * An int, so it reads 0 until setIsAttention runs; nothing here limits its range.
	 */
	private int isAttention;
	private String user_id;
	private String nick_name;
	private String photo;
	private String level;
	private String autograph;
	/**
	 * The counts are strings, so arithmetic on them needs Integer.parseInt, which throws
	 * NumberFormatException on null or non-digit text.
	 */
	private String fansNum;
	private String attentionNum;
	private ArticleBean article;
	public int getIsAttention() { return isAttention; }
	public void setIsAttention(int isAttention) { this.isAttention = isAttention; }
	public String getUser_id() { return user_id; }
	public void setUser_id(String user_id) { this.user_id = user_id; }
	public String getNick_name() { return nick_name; }
	public void setNick_name(String nick_name) { this.nick_name = nick_name; }
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public String getAutograph() { return autograph; }
	public void setAutograph(String autograph) { this.autograph = autograph; }
	public String getFansNum() { return fansNum; }
	public void setFansNum(String fansNum) { this.fansNum = fansNum; }
	public String getAttentionNum() { return attentionNum; }
	public void setAttentionNum(String attentionNum) { this.attentionNum = attentionNum; }
	public ArticleBean getArticle() { return article; }
	public void setArticle(ArticleBean article) { this.article = article; }

	/**
	 * Java serialization of this bean also writes article and each CircleDetaileBean in its list,
	 * so those elements must be Serializable for writeObject to succeed.
	 */
	public static class ArticleBean implements Serializable {
		private String num;
		private ArrayList<CircleDetaileBean> list;
		public String getNum() { return num; }
		public void setNum(String num) { this.num = num; }
		public ArrayList<CircleDetaileBean> getList() { return list; }
		public void setList(ArrayList<CircleDetaileBean> list) { this.list = list; }
	}
}
