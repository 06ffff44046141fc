package com.bm.cown.bean;

import java.util.List;

public class SearchTopicResultBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	public static class DataBean {
		private List<ListBean> list;
		public List<ListBean> getList() { return list; }
		public void setList(List<ListBean> list) { this.list = list; }

		public static class ListBean {
			private String topic_id;
			private String topic_name;
			private String icon_img;
			private int isRss;
			public String getTopic_id() { return topic_id; }
			public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
			public String getTopic_name() { return topic_name; }
			public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
			public String getIcon_img() { return icon_img; }
			public void setIcon_img(String icon_img) { this.icon_img = icon_img; }
			public int getIsRss() { return isRss; }
			public void setIsRss(int isRss) { this.isRss = isRss; }
		}
	}
}
