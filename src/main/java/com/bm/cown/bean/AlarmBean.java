/*
 * Paged alarm list response: a result code and message, plus a page of alert entries with paging
 * counters.
 */
package com.bm.cown.bean;

import java.util.List;

public class AlarmBean {
	
	public int resCode;
	
	public String resMsg;
	
	public DataBean data;
	
	public static class DataBean {
		
		public int pageNo;
		
		public int pageSize;
		
		public int totalCount;
		
		public int totalPage;
		
		public List<AlertListBean> result;
		
	}
	
}
