/*
 * Parses a chat response shaped as data.chatList. Each record holds the message id, the receiver's
 * id, the sender's photo, the content, the message type and the send time, all as strings.
 */
package com.bm.cown.bean;

import java.util.List;

/** A chat record; content is an image path when msg_type is not "1". */
public class CownTalkListBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	/**
	 * Static nesting lets each level be built on its own, without an enclosing instance.
	 */
	public static class DataBean {
		private List<ChatListBean> chatList;
		public List<ChatListBean> getChatList() { return chatList; }
		public void setChatList(List<ChatListBean> chatList) { this.chatList = chatList; }

		public static class ChatListBean {
			private String id;
			/**
			 * A record stores the receiver's id but only the sender's photo; no sender id is kept.
			 */
			private String receiver_id;
			private String senderPhoto;
			private String content;
			/**
			 * The type is text, so a check against "1" must use equals; null counts as not "1".
			 */
			private String msg_type;
			/**
			 * The send time is an unparsed string.
			 */
			private String sendTime;
			public String getId() { return id; }
			public void setId(String id) { this.id = id; }
			public String getReceiver_id() { return receiver_id; }
			public void setReceiver_id(String receiver_id) { this.receiver_id = receiver_id; }
			public String getSenderPhoto() { return senderPhoto; }
			public void setSenderPhoto(String senderPhoto) { this.senderPhoto = senderPhoto; }
			public String getContent() { return content; }
			public void setContent(String content) { this.content = content; }
			public String getMsg_type() { return msg_type; }
			public void setMsg_type(String msg_type) { this.msg_type = msg_type; }
			public String getSendTime() { return sendTime; }
			public void setSendTime(String sendTime) { this.sendTime = sendTime; }
		}
	}
}
