/*
 * Upload request that pairs a header with a body holding a file type string and a file stream
 * string.
 */
package com.bm.cown.bean;

public class AlarmFileUploadBean {
	
	public HeaderBean head;
	
	public DataBean body;
	
	public static class DataBean {
		
		public String fileType;
		
		public String fileStream;
		
	}

}
