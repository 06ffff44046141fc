/*
 * Serializable holder of one photo string, null until set.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class UserListItemBean implements Serializable {
	private String photo;
	public String getPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
}
