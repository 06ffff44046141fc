/*
 * Pairs a request header with a TeamIdBean body; both public.
 */
package com.bm.cown.bean;

public class TeamMemberMaxParams {

	public HeaderBean head;
	public TeamIdBean body;

	public TeamMemberMaxParams(HeaderBean head, TeamIdBean body) {
		this.head = head;
		this.body = body;
	}
}
