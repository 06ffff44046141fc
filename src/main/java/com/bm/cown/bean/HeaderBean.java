/*
 * Public fields hold the request header values as strings; the seven-argument constructor fills
 * every field except tenantId.
 */
package com.bm.cown.bean;

/**
 * The "head" of every ops API request.
 */
public class HeaderBean {
    public String platform;
    public String version;
    public String deviceId;
    public String timestamp;
    public String userId;
    public String operatorId;
    public String roleId;
    /**
     * The constructor never sets tenantId, so it stays null until a caller assigns the public
     * field directly.
     */
    public String tenantId;

    public HeaderBean(String platform, String version, String deviceId, String timestamp, String userId,
                      String operatorId, String roleId) {
        this.platform = platform;
        this.version = version;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.userId = userId;
        this.operatorId = operatorId;
        this.roleId = roleId;
    }
}
