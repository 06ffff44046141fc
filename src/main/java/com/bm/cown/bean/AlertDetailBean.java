/*
 * Serializable detail of one alert: id, type and level codes plus device, description, time and
 * proxy text.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class AlertDetailBean implements Serializable {
	
	/**
	 * Holds eight labels indexed 0 to 7. TYPE[1] in AlarmType and ALERTTYPE[0] are the same label,
	 * so a given code selects a different entry in each table.
	 */
	public static final String[] ALERTTYPE = new String[]{"主机","链路","网络设备","数据库","中间件","防火墙","路由器","交换机"};

	public int alarmId;
	public int alarmType;
	public String alarmDevice;
	public String alarmDesc;
	public String alarmTime;
	public int alarmLevel;
	
	public String proxyInfo;
	
	public AlertDetailBean(){}
	
	/**
	 * Parameter order differs from field order: type comes fifth, after desc.
	 */
	public AlertDetailBean(int id, String dev, String time, String desc, int type, int alarmLevel, String proxyInfo) {
		this.alarmId = id;
		this.alarmType = type;
		this.alarmDevice = dev;
		this.alarmDesc = desc;
		this.alarmTime = time;
		this.alarmLevel = alarmLevel;
		this.proxyInfo = proxyInfo;
	}
}
