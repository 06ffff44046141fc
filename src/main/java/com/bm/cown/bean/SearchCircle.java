/*
 * Holds a circle search result: a count string plus ListBean entries that add search-specific
 * fields, including a nested Forward object, to what CircleDetaileBean carries. Every member is a
 * plain accessor with no logic or checks, so values arrive exactly as set.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCircle {
	/**
	 * A separate string from list; nothing keeps it equal to list.size().
	 */
	private String num;
	/**
	 * Stored and returned as given, so a null list stays null and must be checked before
	 * iterating.
	 */
	private List<ListBean> list;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * Every value below is a String, including forward_num, which the notes list as int, so
	 * arithmetic needs Integer.parseInt, and that throws on null or non-numeric text.
	 */
	public static class ListBean extends CircleDetaileBean implements Serializable {
		/**
		 * add_time	string	发布时间
		 * article_id	string	文章 ID
		 * collectionNum	string	收藏 数量
		 * commentNum	string	评论数
		 * forward	object	转发属性（发布 转发 此属性为空）
		 * forward_id	string	圈子发布表 ID（forward 用）
		 * forward_num	int	转发数量（ forward 用）
		 * img	array	圈子图片
		 * content	string	圈子内容
		 * isCollection	string	1: 自己收藏 0： 自己未收藏
		 * isPraise	string	0:自己未点赞 1:自己已点赞
		 * is_forward	string	1: 自己发布的 0: 转发别人的
		 * nick_name	string	昵称 或用户名
		 * photo	string	头像
		 * praiseNum	string	点赞数
		 * publishTime	string	发布时间
		 * relayNum	string	转发数量
		 * tags	String collection	圈子标签
		 * user_id	string	当前登录用户的 id
		 */

		private String add_time;
		private String article_id;
		private String collectionNum;
		private String commentNum;
		private String content;
		private String forward_id;
		private String forward_num;
		private String isCollection;
		private String isPraise;
		private String is_forward;
		private String nick_name;
		private String photo;
		private String praiseNum;
		private String publishTime;
		private String relayNum;
		private String user_id;

		/**
		 * May be null; the notes say it is empty for an original post, so check before reading it.
		 * Forward must also be Serializable for this entry to serialize.
		 */
		private Forward forward;

		/**
		 * ArrayList-typed, so setImg needs an ArrayList; the getter returns the stored list
		 * itself, not a copy.
		 */
		private ArrayList<String> img;

		/**
		 * Typed as List, unlike img, so any List implementation is accepted; it must be
		 * serializable for the entry to serialize.
		 */
		private List<String> tags;

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getArticle_id() {
			return article_id;
		}

		public void setArticle_id(String article_id) {
			this.article_id = article_id;
		}

		public String getCollectionNum() {
			return collectionNum;
		}

		public void setCollectionNum(String collectionNum) {
			this.collectionNum = collectionNum;
		}

		public String getCommentNum() {
			return commentNum;
		}

		public void setCommentNum(String commentNum) {
			this.commentNum = commentNum;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public Forward getForward() {
			return forward;
		}

		public void setForward(Forward forward) {
			this.forward = forward;
		}

		public String getForward_id() {
			return forward_id;
		}

		public void setForward_id(String forward_id) {
			this.forward_id = forward_id;
		}

		public String getForward_num() {
			return forward_num;
		}

		public void setForward_num(String forward_num) {
			this.forward_num = forward_num;
		}

		public String getIsCollection() {
			return isCollection;
		}

		public void setIsCollection(String isCollection) {
			this.isCollection = isCollection;
		}

		public String getIsPraise() {
			return isPraise;
		}

		public void setIsPraise(String isPraise) {
			this.isPraise = isPraise;
		}

		public String getIs_forward() {
			return is_forward;
		}

		public void setIs_forward(String is_forward) {
			this.is_forward = is_forward;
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

		public String getPraiseNum() {
			return praiseNum;
		}

		public void setPraiseNum(String praiseNum) {
			this.praiseNum = praiseNum;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public void setPublishTime(String publishTime) {
			this.publishTime = publishTime;
		}

		public String getRelayNum() {
			return relayNum;
		}

		public void setRelayNum(String relayNum) {
			this.relayNum = relayNum;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public ArrayList<String> getImg() {
			return img;
		}

		public void setImg(ArrayList<String> img) {
			this.img = img;
		}

		public List<String> getTags() {
			return tags;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}

	}
}
