/*
 * Nests an ArrayList of people under data, each with a user id, photo, nickname and one attention
 * flag; data and list stay null until set.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class SeeMorePeopleBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	public static class DataBean {
		/**
		 * Declared as ArrayList rather than List, so setList needs that concrete type.
		 */
		private ArrayList<ListBean> list;
		public ArrayList<ListBean> getList() { return list; }
		public void setList(ArrayList<ListBean> list) { this.list = list; }

		public static class ListBean {
			private String user_id;
			private String photo;
			private String nick_name;
			/**
			 * isAttention is a string here, and there is no isAttentionMe field, unlike
			 * SearchUserBean's entries.
			 */
			private String isAttention;
			public String getUser_id() { return user_id; }
			public void setUser_id(String user_id) { this.user_id = user_id; }
			public String getPhoto() { return photo; }
			public void setPhoto(String photo) { this.photo = photo; }
			public String getNick_name() { return nick_name; }
			public void setNick_name(String nick_name) { this.nick_name = nick_name; }
			public String getIsAttention() { return isAttention; }
			public void setIsAttention(String isAttention) { this.isAttention = isAttention; }
		}
	}
}
