/*
 * Response holding a result code, a message and a data object of five order strings, including
 * task id, contact and address.
 */
package com.bm.cown.bean;

public class AlarmOrderBean {
	
	public int resCode;
	
	public String resMsg;
	
	public DataBean data;
	
	public static class DataBean {
		
		public String orderTaskId;
		
		public String orderConnectPeople;
		
		public String orderConnectTel;
		
		public String orderId;
		
		public String orderAddress;
		
	}
	

}
