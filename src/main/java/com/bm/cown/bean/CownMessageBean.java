/*
 * Parses a notice response shaped as data.list. Each entry holds an image, a receive time, a
 * content type and a content string.
 */
package com.bm.cown.bean;

import java.util.List;

/** A platform notice; content_type "1" is text, otherwise content is an image path. */
public class CownMessageBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	/**
	 * The nested classes are static, so each can be created without an enclosing instance.
	 */
	public static class DataBean {
		private List<ListBean> list;
		public List<ListBean> getList() { return list; }
		public void setList(List<ListBean> list) { this.list = list; }

		public static class ListBean {
			/**
			 * img is its own field, apart from content, which may also be an image path.
			 */
			private String img;
			private String recieveTime;
			/**
			 * content_type is a string, so "1" must be matched as text; a null type is not "1".
			 */
			private String content_type;
			private String content;
			public String getImg() { return img; }
			public void setImg(String img) { this.img = img; }
			public String getRecieveTime() { return recieveTime; }
			public void setRecieveTime(String recieveTime) { this.recieveTime = recieveTime; }
			public String getContent_type() { return content_type; }
			public void setContent_type(String content_type) { this.content_type = content_type; }
			public String getContent() { return content; }
			public void setContent(String content) { this.content = content; }
		}
	}
}
