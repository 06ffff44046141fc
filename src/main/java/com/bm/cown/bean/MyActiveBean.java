/*
 * Holds one page of a user's circle posts: a count string plus a list of ListBean entries, each
 * adding per-post fields to whatever CircleDetaileBean already carries. Both classes only store
 * and return values, so nothing is checked or converted on the way in or out. Both implement
 * Serializable, but Java serialization of an instance succeeds only if every object it references
 * is serializable too.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyActiveBean implements Serializable {
	/**
	 * num is a separate string from list, so it need not equal list.size(); nothing here keeps the
	 * two in step.
	 */
	private String num;
	/**
	 * Stored and returned as given, so a null list stays null and must be checked before
	 * iterating; for serialization the actual List implementation must itself be serializable.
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
	 * Static nested, so it can be created without a MyActiveBean. Every count, flag and id below
	 * is a String, so any arithmetic needs a parse first, and Integer.parseInt throws on null or
	 * non-numeric text.
	 */
	public static class ListBean extends CircleDetaileBean implements Serializable {
		/**
		 * add_time	string	发布时间
		 * article_id	string	文章 ID  circle id
		 * collectionNum	string	收藏 数量
		 * commentNum	string	评论数
		 * img	array <string>	圈子图片
		 * content	string	圈子内容
		 * id	string	圈子发布表 ID
		 * isCollection	string	1: 自己收藏 0： 自己未收藏
		 * isPraise	string	0:自己未点赞 1:自己已点赞
		 * praiseNum	string	点赞数
		 * publishTime	string	发布时间
		 * publisher_id	string	发布人 ID
		 * pulisher_name	string	发布人 昵称（ 原昵称 、 用户名）
		 * pulisher_photo	string	发布人 头像（ 原头像）
		 * relayNum   string
		 * is_view:string 是否已查阅 0:未查阅 1:已查阅
		 * relayer_id       Sting
		 * remark           String
		 * type            String   转发类型：  1. 转发贴子（转发是贴子 用 ，  2. 转发板块（转发的是板块用
		 */

		private String add_time;
		private String article_id;
		private String collectionNum;
		private String commentNum;
		private String content;
		private String id;
		private String isCollection;
		private String isPraise;
		private String is_view;
		private String praiseNum;
		private String publishTime;
		private String publisher_id;
		private String pulisher_name;
		private String pulisher_photo;
		private String relayNum;
		private String relayer_id;
		private String remark;
		private String type;

		/**
		 * Declared as ArrayList rather than List, so setImg accepts only an ArrayList; getImg
		 * hands back the stored list itself, so changes made through it show up in this bean.
		 */
		private ArrayList<String> img;

		/**
		 * tags behaves like img, but it has no entry in the field notes above.
		 */
		private ArrayList<String> tags;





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

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		public String getIs_view() {
			return is_view;
		}

		public void setIs_view(String is_view) {
			this.is_view = is_view;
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

		public String getPublisher_id() {
			return publisher_id;
		}

		public void setPublisher_id(String publisher_id) {
			this.publisher_id = publisher_id;
		}

		public String getPulisher_name() {
			return pulisher_name;
		}

		public void setPulisher_name(String pulisher_name) {
			this.pulisher_name = pulisher_name;
		}

		public String getPulisher_photo() {
			return pulisher_photo;
		}

		public void setPulisher_photo(String pulisher_photo) {
			this.pulisher_photo = pulisher_photo;
		}

		public String getRelayNum() {
			return relayNum;
		}

		public void setRelayNum(String relayNum) {
			this.relayNum = relayNum;
		}

		public String getRelayer_id() {
			return relayer_id;
		}

		public void setRelayer_id(String relayer_id) {
			this.relayer_id = relayer_id;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public ArrayList<String> getImg() {
			return img;
		}

		public void setImg(ArrayList<String> img) {
			this.img = img;
		}

		public ArrayList<String> getTags() {
			return tags;
		}

		public void setTags(ArrayList<String> tags) {
			this.tags = tags;
		}
	}
}
