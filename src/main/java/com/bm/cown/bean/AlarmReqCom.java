/*
 * Request envelope that pairs a header with an AlarmReqBean body, both set by its only
 * constructor.
 */
package com.bm.cown.bean;

public class AlarmReqCom {
	
	public HeaderBean head;
	
	public AlarmReqBean body;
	
	public AlarmReqCom(HeaderBean head, AlarmReqBean body) {
		this.head = head;
		this.body = body;
	}

}
