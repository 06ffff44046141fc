/*
 * Groups a PartInBean, the is_Rss string and an ArticleBean; PartInBean pairs a count kept as the
 * string num with an ArrayList of UserListItemBean.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class JoinAndShareBean {
	private PartInBean partIn;
	private String is_Rss;
	/**
	 * Refers to the top-level ArticleBean class in this package, not the ArticleBean nested in
	 * OtherUserDetailBean, which is not visible here by simple name.
	 */
	private ArticleBean article;
	public PartInBean getPartIn() { return partIn; }
	public void setPartIn(PartInBean partIn) { this.partIn = partIn; }
	public String getIs_Rss() { return is_Rss; }
	public void setIs_Rss(String is_Rss) { this.is_Rss = is_Rss; }
	public ArticleBean getArticle() { return article; }
	public void setArticle(ArticleBean article) { this.article = article; }

	public static class PartInBean {
		private String num;
		private ArrayList<UserListItemBean> userList;
		public String getNum() { return num; }
		public void setNum(String num) { this.num = num; }
		public ArrayList<UserListItemBean> getUserList() { return userList; }
		public void setUserList(ArrayList<UserListItemBean> userList) { this.userList = userList; }
	}
}
