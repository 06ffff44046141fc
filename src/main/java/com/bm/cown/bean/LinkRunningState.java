/*
 * Serializable snapshot of one link: linkDesc, alarmLevel, linkPort, ipAddr, resourceId and a list
 * of current KPI readings. The nested CurDataListBean is Serializable too, so the whole object can
 * be written with Java serialization as long as the list object stored is itself Serializable.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

/** 链路运行状态 */
public class LinkRunningState implements Serializable {
    private String linkDesc;
    public String getLinkDesc() { return linkDesc; }
    public void setLinkDesc(String linkDesc) { this.linkDesc = linkDesc; }
    /**
     * An int, so it reads 0 until setAlarmLevel is called.
     */
    private int alarmLevel;
    public int getAlarmLevel() { return alarmLevel; }
    public void setAlarmLevel(int alarmLevel) { this.alarmLevel = alarmLevel; }
    private List<CurDataListBean> curDataList;
    public List<CurDataListBean> getCurDataList() { return curDataList; }
    public void setCurDataList(List<CurDataListBean> curDataList) { this.curDataList = curDataList; }
    private String linkPort;
    public String getLinkPort() { return linkPort; }
    public void setLinkPort(String linkPort) { this.linkPort = linkPort; }
    private String ipAddr;
    public String getIpAddr() { return ipAddr; }
    public void setIpAddr(String ipAddr) { this.ipAddr = ipAddr; }
    private String resourceId;
    public String getResourceId() { return resourceId; }
    public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    /**
     * Each reading pairs a kpiName with its value as a string; nothing here parses the value into
     * a number, so callers that compare readings must convert it themselves.
     */
    public static class CurDataListBean implements Serializable {
        private String kpiName;
        public String getKpiName() { return kpiName; }
        public void setKpiName(String kpiName) { this.kpiName = kpiName; }
        private String value;
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
