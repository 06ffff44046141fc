/*
 * Holds two TopicListDetailBean values, rss and partin, of the same type and set independently
 * through their setters.
 */
package com.bm.cown.bean;

public class MyTopicBean {
	private TopicListDetailBean rss;
	private TopicListDetailBean partin;
	public TopicListDetailBean getRss() { return rss; }
	public void setRss(TopicListDetailBean rss) { this.rss = rss; }
	public TopicListDetailBean getPartin() { return partin; }
	public void setPartin(TopicListDetailBean partin) { this.partin = partin; }
}
