/*
 * Wraps one List of MyMessageListBean entries; getList returns null until setList runs.
 */
package com.bm.cown.bean;

import java.util.List;

public class MyMessageDataBean {
	private List<MyMessageListBean> list;
	public List<MyMessageListBean> getList() { return list; }
	public void setList(List<MyMessageListBean> list) { this.list = list; }
}
