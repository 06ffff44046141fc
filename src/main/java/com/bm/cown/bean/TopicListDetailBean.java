/*
 * Holds two topic lists and two count strings, with plain accessors and no logic.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicListDetailBean implements Serializable {
	private String num;
	private String topicNum;

	/**
	 * Both lists start empty, so the getters return a non-null list until a setter stores null;
	 * num and topicNum are not kept in step with the list sizes.
	 */
	private ArrayList<TopicListBean> topicList=new ArrayList<TopicListBean>();
	private ArrayList<TopicListBean> list=new ArrayList<TopicListBean>();

	public ArrayList<TopicListBean> getList() {
		return list;
	}

	public void setList(ArrayList<TopicListBean> list) {
		this.list = list;
	}

	public String getTopicNum() {
		return topicNum;
	}

	public void setTopicNum(String topicNum) {
		this.topicNum = topicNum;
	}

	public ArrayList<TopicListBean> getTopicList() {
		return topicList;
	}

	public void setTopicList(ArrayList<TopicListBean> topicList) {
		this.topicList = topicList;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}


}
