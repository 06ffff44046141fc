package com.bm.cown.bean;

import java.io.Serializable;

/**
 * One topic. num has two meanings: when type=2 it is a follow flag ("0" or "1"), otherwise it is a
 * follow count. Read it according to the request type.
 */
public class TopicListBean implements Serializable {
	/**
	 * num	string	关注 数（ 是否关注 0：未关注 1： 已关注， 只有 type=2 时 需要用到 ， 其他 全 返回 ）
	 * topic_id	string	话题 id
	 * topic_name	string	话题名称
	 * icon_img	string	图标
	 * add_time 	String	添加时间
	 * group_name	string	组群名称
	 * unViewNum   string   未查看view的文章数量
	 * isRss:1是关注，0是没有的
	 */

	private String num;
	private String topic_id;
	private String topic_name;
	private String icon_img;
	private String add_time;
	private String group_name;
	/**
	 * Count of unread articles, held as a string; parse it before comparing.
	 */
	private String unViewNum;
	/**
	 * Unlike the string flags elsewhere, isRss is an int, so 1 means followed and 0 means not
	 * followed. A missing key also reads as 0.
	 */
	private int isRss;

	public int getIsRss() {
		return isRss;
	}

	public void setIsRss(int isRss) {
		this.isRss = isRss;
	}

	public String getUnViewNum() {
		return unViewNum;
	}

	public void setUnViewNum(String unViewNum) {
		this.unViewNum = unViewNum;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public String getIcon_img() {
		return icon_img;
	}

	public void setIcon_img(String icon_img) {
		this.icon_img = icon_img;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
}
