/*
 * Holds the monitoring counts for one resource type: its type and name, an agent status code, how
 * many resources there are, how many of them are alarming, and counts of warnings and alarms. It
 * is a plain mutable bean. Its int fields read zero until set. Nothing here checks one count
 * against another, so alarmResourceCount is never compared with resourceCount.
 */
package com.bm.cown.bean;

/** 监控总览中一类资源的统计 */
public class ZongLan {
    private String resourceType;
    public String getResourceType() { return resourceType; }
    public void setResourceType(String resourceType) { this.resourceType = resourceType; }
    private String resourceName;
    public String getResourceName() { return resourceName; }
    public void setResourceName(String resourceName) { this.resourceName = resourceName; }
    private int agentStatus;
    public int getAgentStatus() { return agentStatus; }
    public void setAgentStatus(int agentStatus) { this.agentStatus = agentStatus; }
    private int resourceCount;
    public int getResourceCount() { return resourceCount; }
    public void setResourceCount(int resourceCount) { this.resourceCount = resourceCount; }
    private int alarmResourceCount;
    public int getAlarmResourceCount() { return alarmResourceCount; }
    public void setAlarmResourceCount(int alarmResourceCount) { this.alarmResourceCount = alarmResourceCount; }
    private int warningCount;
    public int getWarningCount() { return warningCount; }
    public void setWarningCount(int warningCount) { this.warningCount = warningCount; }
    private int alarmCount;
    public int getAlarmCount() { return alarmCount; }
    public void setAlarmCount(int alarmCount) { this.alarmCount = alarmCount; }
}
