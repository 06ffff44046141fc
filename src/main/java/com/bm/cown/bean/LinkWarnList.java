/*
 * Wraps a result list whose elements are RunningState.AlarmListBean, reusing that nested type
 * instead of declaring its own.
 */
package com.bm.cown.bean;

import java.util.List;

/** 链路告警列表 */
public class LinkWarnList {
    private List<RunningState.AlarmListBean> result;
    public List<RunningState.AlarmListBean> getResult() { return result; }
    public void setResult(List<RunningState.AlarmListBean> result) { this.result = result; }
}
