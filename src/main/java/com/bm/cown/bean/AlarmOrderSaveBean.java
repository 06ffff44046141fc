/*
 * Save request that pairs a header with an order body of ids, priority, state and string fields;
 * the int fields read 0 until set.
 */
package com.bm.cown.bean;

public class AlarmOrderSaveBean {
	
	public HeaderBean head;
	
	public OrderBean body;
	
	public static class OrderBean {
		
		public int id;
		
		public int alarmId;
		
		public String orders;
		
		public String orderTaskId;
		
		public String orderTopic;
		
		public int orderPriority;
		
		public String orderDesc;
		
		public String orderFiles;
		
		public int orderState;
		
	}

}
