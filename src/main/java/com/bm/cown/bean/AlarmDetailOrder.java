/*
 * Response holder for one alarm record and its order-related details: a string result code and a
 * nested DataBean of plain fields. Each getter and setter stores or returns its value unchanged,
 * with no checks. The field types are mixed. Some time-like values are strings (createdAt,
 * createdHms) while others are ints (updateAt, receiveAt), and alarmLevel is a String while
 * cautionLevel is an int. Callers must read each value through its matching accessor and type.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class AlarmDetailOrder implements Serializable {

    private DataBean data;
    /**
     * resCode is a String here, not an int as in AlarmBean, so checks against it must use string
     * equality.
     */
    private String resCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    /**
     * Unset int fields read as 0 and unset String fields as null. For the int fields, a value that
     * was never sent cannot be told apart from a real zero.
     */
    public static class DataBean {

        /**
         * alarmConfirmed is a String while cautionConfirmed below is an int. Each is set on its
         * own, and neither setter touches the other.
         */
        private String alarmConfirmed;
        private String createdAt;
        private String alarmType;
        private String tenantName;
        private int cautionConfirmed;
        private int tenantId;
        private int cautionConfirmedBy;
        /**
         * tableId and id are separate ints, and no accessor copies one into the other.
         */
        private int tableId;
        private String alarmLevel;
        private String cautionInformation;
        private int id;
        private String resourceIp;
        /**
         * proxyId is a String, although tenantId, tableId, id and resourceId are all ints.
         */
        private String proxyId;
        private String resourceType;
        /**
         * createdHms is held as a String next to createdAt. The two are set independently, so
         * nothing keeps them in step.
         */
        private String createdHms;

        private int resourceId;

        private String resourceInfo;

        private String resourceName;

        private String type;

        /**
         * updateAt and receiveAt are ints, unlike the String createdAt, so a value outside the int
         * range cannot be held here.
         */
        private int updateAt;

        private int receiveAt;

        private int cautionType;

        /**
         * repeated is stored exactly as received; nothing in this class computes or updates it.
         */
        private int repeated;

        private int cautionLevel;

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getCreatedHms() {
            return createdHms;
        }

        public void setCreatedHms(String createdHms) {
            this.createdHms = createdHms;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getReceiveAt() {
            return receiveAt;
        }

        public void setReceiveAt(int receiveAt) {
            this.receiveAt = receiveAt;
        }

        public int getCautionType() {
            return cautionType;
        }

        public void setCautionType(int cautionType) {
            this.cautionType = cautionType;
        }

        public int getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(int updateAt) {
            this.updateAt = updateAt;
        }

        public int getCautionLevel() {
            return cautionLevel;
        }

        public void setCautionLevel(int cautionLevel) {
            this.cautionLevel = cautionLevel;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getRepeated() {
            return repeated;
        }

        public void setRepeated(int repeated) {
            this.repeated = repeated;
        }

        public String getResourceInfo() {
            return resourceInfo;
        }

        public void setResourceInfo(String resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        /**
         * Returns null when never set, whereas the int accessors return 0.
         */
        public String getAlarmConfirmed() {
            return alarmConfirmed;
        }

        public void setAlarmConfirmed(String alarmConfirmed) {
            this.alarmConfirmed = alarmConfirmed;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public String getTenantName() {
            return tenantName;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public int getCautionConfirmed() {
            return cautionConfirmed;
        }

        public void setCautionConfirmed(int cautionConfirmed) {
            this.cautionConfirmed = cautionConfirmed;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getCautionConfirmedBy() {
            return cautionConfirmedBy;
        }

        public void setCautionConfirmedBy(int cautionConfirmedBy) {
            this.cautionConfirmedBy = cautionConfirmedBy;
        }

        public int getTableId() {
            return tableId;
        }

        public void setTableId(int tableId) {
            this.tableId = tableId;
        }

        public String getAlarmLevel() {
            return alarmLevel;
        }

        public void setAlarmLevel(String alarmLevel) {
            this.alarmLevel = alarmLevel;
        }

        public String getCautionInformation() {
            return cautionInformation;
        }

        public void setCautionInformation(String cautionInformation) {
            this.cautionInformation = cautionInformation;
        }

        /**
         * This record's own id, kept separate from resourceId and tableId.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getResourceIp() {
            return resourceIp;
        }

        public void setResourceIp(String resourceIp) {
            this.resourceIp = resourceIp;
        }

        public String getProxyId() {
            return proxyId;
        }

        public void setProxyId(String proxyId) {
            this.proxyId = proxyId;
        }

        public String getResourceType() {
            return resourceType;
        }

        /**
         * Stores the value as given, with no check against the AlarmType or AlertDetailBean label
         * tables.
         */
        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }
    }
}
