/*
 * Pairs a request header with a CreateTeamReqParam body; both public.
 */
package com.bm.cown.bean;

public class SaveTeamReqParam {
	public HeaderBean head;
	public CreateTeamReqParam body;

	public SaveTeamReqParam(HeaderBean head, CreateTeamReqParam body) {
		this.head = head;
		this.body = body;
	}
}
