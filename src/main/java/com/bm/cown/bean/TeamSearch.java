/*
 * Holds param and type strings as given; both fields public.
 */
package com.bm.cown.bean;

public class TeamSearch {
	public String param;
	public String type;

	public TeamSearch(String param, String type) {
		this.param = param;
		this.type = type;
	}
}
