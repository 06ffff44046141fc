/*
 * Serializable list entry for one alert: id, type and level codes plus time and device text.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class AlertListBean implements Serializable {

	public int alarmId;
	public int alarmType;
	public String alarmTime;
	public String alarmDevice;
	public int alarmLevel;
	
	public AlertListBean() {}
	
	/**
	 * Parameter order is id, type, time, dev, level, which is not the order used by
	 * AlertDetailBean's constructor.
	 */
	public AlertListBean(int id, int type, String time, String dev, int alarmLevel) {
		this.alarmId = id;
		this.alarmType = type;
		this.alarmTime = time;
		this.alarmDevice = dev;
		this.alarmLevel = alarmLevel;
	}

}
