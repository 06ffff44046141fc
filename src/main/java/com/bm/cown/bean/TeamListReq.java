/*
 * Pairs a header with a type-only body; the no-argument constructor leaves both fields null.
 */
package com.bm.cown.bean;

public class TeamListReq {
	public HeaderBean head;

	public static class TeamListBody {
		public String type;
	}

	public TeamListBody body;

	public TeamListReq(HeaderBean head, TeamListBody body) {
		this.head = head;
		this.body = body;
	}

	public TeamListReq() {
		super();
	}

}
