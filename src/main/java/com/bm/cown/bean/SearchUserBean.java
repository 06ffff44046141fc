/*
 * Nests a list of user entries under data, each with an id, nickname and photo as strings and two
 * attention flags.
 */
package com.bm.cown.bean;

import java.util.List;

public class SearchUserBean {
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
			/**
			 * Both attention flags are ints here, unlike the string flags in PhoneFriend and
			 * TopicJoinListBean, so each defaults to 0 when absent, and code handling one kind
			 * must convert before comparing with the other.
			 */
			private int isAttention;
			private int isAttentionMe;
			public String getUser_id() { return user_id; }
			public void setUser_id(String user_id) { this.user_id = user_id; }
			public String getNick_name() { return nick_name; }
			public void setNick_name(String nick_name) { this.nick_name = nick_name; }
			public String getPhoto() { return photo; }
			public void setPhoto(String photo) { this.photo = photo; }
			public int getIsAttention() { return isAttention; }
			public void setIsAttention(int isAttention) { this.isAttention = isAttention; }
			public int getIsAttentionMe() { return isAttentionMe; }
			public void setIsAttentionMe(int isAttentionMe) { this.isAttentionMe = isAttentionMe; }
		}
	}
}
