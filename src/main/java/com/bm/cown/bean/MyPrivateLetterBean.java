/*
 * Reply whose data holds a List of ListBean rows, each one letter between a sender and a receiver.
 * A caller reaches rows through getData().getList(); both levels are null until their setters run,
 * so each needs a null check. Every row repeats the id, name and photo for both sides.
 */
package com.bm.cown.bean;

import java.util.List;

public class MyPrivateLetterBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	public static class DataBean {
		private List<ListBean> list;
		public List<ListBean> getList() { return list; }
		public void setList(List<ListBean> list) { this.list = list; }

		public static class ListBean {
			/**
			 * Each side has its own id, name and photo field, so a row can be shown without
			 * looking either user up elsewhere.
			 */
			private String sender_id;
			private String receiver_id;
			private String senderName;
			private String receiverName;
			private String senderPhoto;
			private String receiverPhoto;
			/**
			 * The send date and send time are two separate strings; nothing here parses or joins
			 * them.
			 */
			private String sendDate;
			private String sendTime;
			private String content;
			public String getSender_id() { return sender_id; }
			public void setSender_id(String sender_id) { this.sender_id = sender_id; }
			public String getReceiver_id() { return receiver_id; }
			public void setReceiver_id(String receiver_id) { this.receiver_id = receiver_id; }
			public String getSenderName() { return senderName; }
			public void setSenderName(String senderName) { this.senderName = senderName; }
			public String getReceiverName() { return receiverName; }
			public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
			public String getSenderPhoto() { return senderPhoto; }
			public void setSenderPhoto(String senderPhoto) { this.senderPhoto = senderPhoto; }
			public String getReceiverPhoto() { return receiverPhoto; }
			public void setReceiverPhoto(String receiverPhoto) { this.receiverPhoto = receiverPhoto; }
			public String getSendDate() { return sendDate; }
			public void setSendDate(String sendDate) { this.sendDate = sendDate; }
			public String getSendTime() { return sendTime; }
			public void setSendTime(String sendTime) { this.sendTime = sendTime; }
			public String getContent() { return content; }
			public void setContent(String content) { this.content = content; }
		}
	}
}
