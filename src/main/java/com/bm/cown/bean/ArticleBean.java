/*
 * Wraps a serializable list of feed posts under list.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticleBean implements Serializable {
	private ArrayList<CircleDetaileBean> list;
	public ArrayList<CircleDetaileBean> getList() { return list; }
	public void setList(ArrayList<CircleDetaileBean> list) { this.list = list; }
}
