/*
 * Send request that pairs a header with a body of a string alarmId, a string task id and an int
 * state.
 */
package com.bm.cown.bean;

public class AlarmOrderSendBean {
	
	public HeaderBean head;
	
	public OrderBean body;
	
	public static class OrderBean {

		public String alarmId;
		public String orderTaskId;
		public int orderState;
	}
}
