/*
 * Wraps a list of TechnologyListDetailBean; data starts as an empty list, but setData can still
 * replace it with null.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TechnologyListBean implements Serializable {
	private  ArrayList<TechnologyListDetailBean> data=new ArrayList<TechnologyListDetailBean>();

	public ArrayList<TechnologyListDetailBean> getData() {
		return data;
	}

	public void setData(ArrayList<TechnologyListDetailBean> data) {
		this.data = data;
	}


}
