/*
 * Pairs a request header with a TeamSearch body; both public.
 */
package com.bm.cown.bean;

public class TeamSearchReqCom {
	public HeaderBean head;
	public TeamSearch body;

	public TeamSearchReqCom(HeaderBean head, TeamSearch body) {
		this.head = head;
		this.body = body;
	}
}
