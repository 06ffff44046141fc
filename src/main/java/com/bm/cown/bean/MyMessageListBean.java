/*
 * One message entry holding article_id, publisher_id, publisher_name, publisher_photo,
 * publishTime, content, img and two MyReviewInfo objects, each with a plain getter and setter and
 * no checks.
 */
package com.bm.cown.bean;

/** One comment in 我的消息; myReviewInfo is null when the comment does not answer one of mine. */
public class MyMessageListBean {
	private String article_id;
	private String publisher_id;
	private String publisher_name;
	private String publisher_photo;
	private String publishTime;
	private String content;
	/**
	 * img is a single string here, while Forward keeps a List of image strings, so code shared
	 * between the two must handle both shapes.
	 */
	private String img;
	/**
	 * reviewInfo and myReviewInfo share the MyReviewInfo type and are set independently; nothing
	 * here checks that they relate, so a caller tests each for null on its own before reading it.
	 */
	private MyReviewInfo reviewInfo;
	private MyReviewInfo myReviewInfo;
	public String getArticle_id() { return article_id; }
	public void setArticle_id(String article_id) { this.article_id = article_id; }
	public String getPublisher_id() { return publisher_id; }
	public void setPublisher_id(String publisher_id) { this.publisher_id = publisher_id; }
	public String getPublisher_name() { return publisher_name; }
	public void setPublisher_name(String publisher_name) { this.publisher_name = publisher_name; }
	public String getPublisher_photo() { return publisher_photo; }
	public void setPublisher_photo(String publisher_photo) { this.publisher_photo = publisher_photo; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public MyReviewInfo getReviewInfo() { return reviewInfo; }
	public void setReviewInfo(MyReviewInfo reviewInfo) { this.reviewInfo = reviewInfo; }
	public MyReviewInfo getMyReviewInfo() { return myReviewInfo; }
	public void setMyReviewInfo(MyReviewInfo myReviewInfo) { this.myReviewInfo = myReviewInfo; }
}
