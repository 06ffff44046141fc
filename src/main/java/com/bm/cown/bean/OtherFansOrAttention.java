/*
 * Wraps one ArrayList of OtherFansList entries; getList returns null until setList runs.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class OtherFansOrAttention {
	private ArrayList<OtherFansList> list;
	public ArrayList<OtherFansList> getList() { return list; }
	public void setList(ArrayList<OtherFansList> list) { this.list = list; }
}
