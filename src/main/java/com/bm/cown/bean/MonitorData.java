/*
 * Holds a success flag, a msg string and a BodyBean with tenantId, userId and userName, all kept
 * as strings.
 */
package com.bm.cown.bean;

/** 监控平台登录回复 */
public class MonitorData {
    /**
     * A primitive boolean, so it reads false until setSuccess(true) runs.
     */
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String msg;
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    /**
     * Null until setBody is called, so reading tenantId or userId through getBody() needs it set
     * first.
     */
    private BodyBean body;
    public BodyBean getBody() { return body; }
    public void setBody(BodyBean body) { this.body = body; }
    public static class BodyBean {
        private String tenantId;
        public String getTenantId() { return tenantId; }
        public void setTenantId(String tenantId) { this.tenantId = tenantId; }
        private String userId;
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        private String userName;
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
    }
}
