/*
 * Carries four counter values with getters and setters and no logic. The notes list them as int,
 * but the fields are String, so arithmetic needs a parse, and null means the value was never set.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class NewsNum implements Serializable {
	/**
	 * praiseNum	int	点赞数
	 * msgNum	int	消息数
	 * reviewNum	int	评论数
	 * relayNum  int 消息转发数
	 */

	private String msgNum;
	private String praiseNum;
	private String reviewNum;
	private String relayNum;

	public String getRelayNum() {
		return relayNum;
	}

	public void setRelayNum(String relayNum) {
		this.relayNum = relayNum;
	}

	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getReviewNum() {
		return reviewNum;
	}

	public void setReviewNum(String reviewNum) {
		this.reviewNum = reviewNum;
	}
}
