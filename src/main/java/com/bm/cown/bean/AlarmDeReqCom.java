/*
 * Request envelope that pairs a header with a body carrying one integer id.
 */
package com.bm.cown.bean;

public class AlarmDeReqCom {
	
	public HeaderBean head;
	
	public AlarmReqBean2 body;
	
	public AlarmDeReqCom(HeaderBean head, AlarmReqBean2 body) {
		this.head = head;
		this.body = body;
	}

}
