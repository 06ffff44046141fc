/*
 * Response holding a result code, a message and a data object with one integer Id.
 */
package com.bm.cown.bean;

public class AlarmDocResBean {
	
	public int resCode;
	
	public String resMsg;
	
	public DataBean data;
	
	public static class DataBean {
		
		public int Id;
		
	}

}
