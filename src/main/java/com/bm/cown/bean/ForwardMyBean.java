/*
 * Wraps one ArrayList of ForwardMyList entries; getList returns null until setList is called.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class ForwardMyBean {
	private ArrayList<ForwardMyList> list;
	public ArrayList<ForwardMyList> getList() { return list; }
	public void setList(ArrayList<ForwardMyList> list) { this.list = list; }
}
