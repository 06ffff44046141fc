/*
 * Describes a resource's current state: a ResBean with its identifying details, connection status
 * and alarm level as strings, a list of current KPI readings, and a list of alarm records. All
 * types are plain holders; every list and string stays null until set, and nothing here checks
 * that the lists agree with alarmLevel.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

/** 资源运行状态 */
public class RunningState {
    private ResBean res;
    public ResBean getRes() { return res; }
    public void setRes(ResBean res) { this.res = res; }
    private String connectStatus;
    public String getConnectStatus() { return connectStatus; }
    public void setConnectStatus(String connectStatus) { this.connectStatus = connectStatus; }
    /**
     * alarmLevel is a string here, while each AlarmListBean keeps its own level as an int; nothing
     * converts between the two.
     */
    private String alarmLevel;
    public String getAlarmLevel() { return alarmLevel; }
    public void setAlarmLevel(String alarmLevel) { this.alarmLevel = alarmLevel; }
    /**
     * Each CurDataListBean pairs a KPI name with its value and unit, all as strings, so the caller
     * shows or parses the value.
     */
    private List<CurDataListBean> curDataList;
    public List<CurDataListBean> getCurDataList() { return curDataList; }
    public void setCurDataList(List<CurDataListBean> curDataList) { this.curDataList = curDataList; }
    private List<AlarmListBean> alarmList;
    public List<AlarmListBean> getAlarmList() { return alarmList; }
    public void setAlarmList(List<AlarmListBean> alarmList) { this.alarmList = alarmList; }
    /**
     * ResBean implements Serializable, so one instance can go through Java serialization on its
     * own even though RunningState itself does not implement it; all its fields are strings.
     */
    public static class ResBean implements Serializable {
        private String resourceType;
        public String getResourceType() { return resourceType; }
        public void setResourceType(String resourceType) { this.resourceType = resourceType; }
        private String resourceName;
        public String getResourceName() { return resourceName; }
        public void setResourceName(String resourceName) { this.resourceName = resourceName; }
        private String ipAddr;
        public String getIpAddr() { return ipAddr; }
        public void setIpAddr(String ipAddr) { this.ipAddr = ipAddr; }
        private String resourceVersion;
        public String getResourceVersion() { return resourceVersion; }
        public void setResourceVersion(String resourceVersion) { this.resourceVersion = resourceVersion; }
        private String userName;
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        private String resourceManufacturer;
        public String getResourceManufacturer() { return resourceManufacturer; }
        public void setResourceManufacturer(String resourceManufacturer) { this.resourceManufacturer = resourceManufacturer; }
        private String resourceModel;
        public String getResourceModel() { return resourceModel; }
        public void setResourceModel(String resourceModel) { this.resourceModel = resourceModel; }
        private String usage;
        public String getUsage() { return usage; }
        public void setUsage(String usage) { this.usage = usage; }
        private String resourceId;
        public String getResourceId() { return resourceId; }
        public void setResourceId(String resourceId) { this.resourceId = resourceId; }
    }
    /**
     * Unlike ResBean and AlarmListBean, this type does not implement Serializable, so a
     * curDataList entry cannot go through Java serialization by itself.
     */
    public static class CurDataListBean {
        private String kpiName;
        public String getKpiName() { return kpiName; }
        public void setKpiName(String kpiName) { this.kpiName = kpiName; }
        private String value;
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        private String kpiUnit;
        public String getKpiUnit() { return kpiUnit; }
        public void setKpiUnit(String kpiUnit) { this.kpiUnit = kpiUnit; }
    }
    /**
     * One alarm record; level and receivedAt are primitives, so an unset alarm reads 0 for both
     * rather than null.
     */
    public static class AlarmListBean implements Serializable {
        private int level;
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        private String information;
        public String getInformation() { return information; }
        public void setInformation(String information) { this.information = information; }
        /**
         * receivedAt is a long; its unit and epoch are not defined in this class.
         */
        private long receivedAt;
        public long getReceivedAt() { return receivedAt; }
        public void setReceivedAt(long receivedAt) { this.receivedAt = receivedAt; }
        private String collectedEntityName;
        public String getCollectedEntityName() { return collectedEntityName; }
        public void setCollectedEntityName(String collectedEntityName) { this.collectedEntityName = collectedEntityName; }
        private String policyName;
        public String getPolicyName() { return policyName; }
        public void setPolicyName(String policyName) { this.policyName = policyName; }
        /**
         * collectedValue is kept as a string alongside policyName and collectedEntityName, and no
         * numeric check is done on it.
         */
        private String collectedValue;
        public String getCollectedValue() { return collectedValue; }
        public void setCollectedValue(String collectedValue) { this.collectedValue = collectedValue; }
    }
}
