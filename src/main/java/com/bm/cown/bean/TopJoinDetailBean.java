/*
 * Pairs a topic name with a PartInUserBean whose list holds TopicJoinListBean participants;
 * partInUser and its list each stay null until set, so readers must check both levels.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class TopJoinDetailBean {
	private String topic_name;
	private PartInUserBean partInUser;
	public String getTopic_name() { return topic_name; }
	public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
	public PartInUserBean getPartInUser() { return partInUser; }
	public void setPartInUser(PartInUserBean partInUser) { this.partInUser = partInUser; }

	public static class PartInUserBean {
		private ArrayList<TopicJoinListBean> list;
		public ArrayList<TopicJoinListBean> getList() { return list; }
		public void setList(ArrayList<TopicJoinListBean> list) { this.list = list; }
	}
}
