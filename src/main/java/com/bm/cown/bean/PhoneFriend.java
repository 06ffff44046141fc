/*
 * Holds a list of PhoneFriendList entries, each a flat record of one person's ids, photo, nickname
 * and two attention flags; neither class has logic, so list is null until setList runs.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class PhoneFriend {
	private ArrayList<PhoneFriendList> list;
	public ArrayList<PhoneFriendList> getList() { return list; }
	public void setList(ArrayList<PhoneFriendList> list) { this.list = list; }

	public static class PhoneFriendList {
		private String fans_id;
		private String user_id;
		private String photo;
		private String nick_name;
		/**
		 * isAttention and isAttentionMe are kept as strings; nothing here parses or checks their
		 * values, so callers compare them as text.
		 */
		private String isAttention;
		private String isAttentionMe;
		public String getFans_id() { return fans_id; }
		public void setFans_id(String fans_id) { this.fans_id = fans_id; }
		public String getUser_id() { return user_id; }
		public void setUser_id(String user_id) { this.user_id = user_id; }
		public String getPhoto() { return photo; }
		public void setPhoto(String photo) { this.photo = photo; }
		public String getNick_name() { return nick_name; }
		public void setNick_name(String nick_name) { this.nick_name = nick_name; }
		public String getIsAttention() { return isAttention; }
		public void setIsAttention(String isAttention) { this.isAttention = isAttention; }
		public String getIsAttentionMe() { return isAttentionMe; }
		public void setIsAttentionMe(String isAttentionMe) { this.isAttentionMe = isAttentionMe; }
	}
}
