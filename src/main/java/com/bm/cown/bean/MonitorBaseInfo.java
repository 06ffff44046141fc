/*
 * Holds one resource's basic info as eight strings, resourceType, resourceName, ipAddr,
 * resourceVersion, userName, resourceManufacturer, resourceModel and usage, each with a getter and
 * setter and no checks.
 */
package com.bm.cown.bean;

/** 资源基本信息 */
public class MonitorBaseInfo {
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
    /**
     * resourceModel is declared ahead of usage while its getter and setter come after usage's; the
     * order of members has no effect on how the class behaves, so either can be moved freely.
     */
    private String resourceModel;
    private String usage;
    public String getUsage() { return usage; }
    public void setUsage(String usage) { this.usage = usage; }
    public String getResourceModel() { return resourceModel; }
    public void setResourceModel(String resourceModel) { this.resourceModel = resourceModel; }
}
