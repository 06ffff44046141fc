/*
 * Wraps one int groupId, set by the constructor and left public.
 */
package com.bm.cown.bean;

public class TeamIdBean {
	public int groupId;

	public TeamIdBean(int groupId) {
		this.groupId = groupId;
	}
}
