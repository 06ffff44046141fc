/*
 * Wraps a serializable list of comment-and-reply entries under list.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentBean implements Serializable {
	private ArrayList<commentAndReplyBean> list;
	public ArrayList<commentAndReplyBean> getList() { return list; }
	public void setList(ArrayList<commentAndReplyBean> list) { this.list = list; }
}
