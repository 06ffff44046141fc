/*
 * Response holding a result code, a message and one alert detail object.
 */
package com.bm.cown.bean;

public class AlarmDeBean {
	
	public int resCode;
	
	public String resMsg;
	
	public AlertDetailBean data;

}
