/*
 * Request body carrying the id of the alarm to clear; the only constructor takes that id.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

/** 消除告警请求体 */
public class ClearAlarmReq extends BaseRequestBody {
    public ClearAlarmReq(int alarmId) { this.alarmId = alarmId; }
    private int alarmId;
    public int getAlarmId() { return alarmId; }
    public void setAlarmId(int alarmId) { this.alarmId = alarmId; }
}
