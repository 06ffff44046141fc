package com.bm.cown.bean;

/**
 * Body of AlarmReqCom: the alarm list filters and page, or one alarm id. Unset fields stay null.
 */
public class AlarmReqBean {
	public Integer alarmLevel;
	public Integer alarmType;
	public String startTime;
	public String endTime;
	public Integer pageIndex;
	public String alarmDevice;
	public String alarmId;

	public AlarmReqBean() {
	}

	public AlarmReqBean(String alarmId) {
		this.alarmId = alarmId;
	}

	public AlarmReqBean(int alarmLevel, int alarmType, String startTime, String endTime, int pageIndex, String alarmDevice) {
		this.alarmLevel = alarmLevel;
		this.alarmType = alarmType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.pageIndex = pageIndex;
		this.alarmDevice = alarmDevice;
	}
}
