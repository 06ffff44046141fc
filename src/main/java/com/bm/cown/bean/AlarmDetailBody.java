/*
 * Request body carrying one alarm id. The no-argument constructor leaves alarmId at 0 until
 * setAlarmId is called.
 */
package com.bm.cown.bean;

import com.bm.cown.net.BaseRequestBody;

public class AlarmDetailBody extends BaseRequestBody {
    public int alarmId;

    public AlarmDetailBody(int alarmId) {
        this.alarmId = alarmId;
    }

    public AlarmDetailBody() {
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }
}
