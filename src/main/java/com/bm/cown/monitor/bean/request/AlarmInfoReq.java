/*
 * Request body with one alarm id, set through the constructor; there is no constructor without
 * arguments.
 */
package com.bm.cown.monitor.bean.request;

import com.bm.cown.net.BaseRequestBody;

/** 告警详情请求体 */
public class AlarmInfoReq extends BaseRequestBody {
    public AlarmInfoReq(int alarmId) { this.alarmId = alarmId; }
    private int alarmId;
    public int getAlarmId() { return alarmId; }
    public void setAlarmId(int alarmId) { this.alarmId = alarmId; }
}
