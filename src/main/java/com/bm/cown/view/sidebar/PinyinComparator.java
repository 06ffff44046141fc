/*
 * Orders user list entries by their sort letters for an A–Z index: entries without letters come
 * first, "@" sorts before and "#" after every other letter, and the rest compare as plain strings.
 */
package com.bm.cown.view.sidebar;

import android.text.TextUtils;

import com.bm.cown.bean.UserListBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<UserListBean.DataBean> {

	public int compare(UserListBean.DataBean pinyin, UserListBean.DataBean pinyinO) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if ((TextUtils.isEmpty(pinyin.getSortLetters()) && TextUtils.isEmpty(pinyinO.getSortLetters())) || TextUtils.equals(pinyin.getSortLetters(), pinyinO.getSortLetters())) {
			return 0;
		} else if (TextUtils.isEmpty(pinyin.getSortLetters()) || (!TextUtils.isEmpty(pinyinO.getSortLetters()) && (pinyin.getSortLetters().equals("@") || pinyinO.getSortLetters().equals("#")))) {
			return -1;
		} else if (TextUtils.isEmpty(pinyinO.getSortLetters()) || pinyin.getSortLetters().equals("#") || pinyinO.getSortLetters().equals("@")) {
			return 1;
		} else {
			// For example, "B" against "D" gives a negative result.
			return pinyin.getSortLetters().compareTo(pinyinO.getSortLetters());
		}
	}
}
