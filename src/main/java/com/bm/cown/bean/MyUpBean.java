/*
 * Reply whose data holds a List of ListBean rows; a caller reaches them through
 * getData().getList(), and both levels are null until set. Each row holds user_id, nick_name and
 * photo, the content, the praise date and time, and the article_id with its publisher_id.
 */
package com.bm.cown.bean;

import java.util.List;

public class MyUpBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	public static class DataBean {
		private List<ListBean> list;
		public List<ListBean> getList() { return list; }
		public void setList(List<ListBean> list) { this.list = list; }

		public static class ListBean {
			private String user_id;
			private String nick_name;
			private String photo;
			private String content;
			/**
			 * Praise date and praise time are separate strings; nothing here parses or combines
			 * them.
			 */
			private String praiseDate;
			private String praiseTime;
			private String article_id;
			/**
			 * publisher_id is a separate field from user_id, so one row carries two user ids, and
			 * neither is derived from the other.
			 */
			private String publisher_id;
			public String getUser_id() { return user_id; }
			public void setUser_id(String user_id) { this.user_id = user_id; }
			public String getNick_name() { return nick_name; }
			public void setNick_name(String nick_name) { this.nick_name = nick_name; }
			public String getPhoto() { return photo; }
			public void setPhoto(String photo) { this.photo = photo; }
			public String getContent() { return content; }
			public void setContent(String content) { this.content = content; }
			public String getPraiseDate() { return praiseDate; }
			public void setPraiseDate(String praiseDate) { this.praiseDate = praiseDate; }
			public String getPraiseTime() { return praiseTime; }
			public void setPraiseTime(String praiseTime) { this.praiseTime = praiseTime; }
			public String getArticle_id() { return article_id; }
			public void setArticle_id(String article_id) { this.article_id = article_id; }
			public String getPublisher_id() { return publisher_id; }
			public void setPublisher_id(String publisher_id) { this.publisher_id = publisher_id; }
		}
	}
}
