/*
 * Wraps a result list of ResultBean entries, each with connectStatus, an int level, resourceName,
 * ipAddr and resourceId; entries are Serializable and sort by resourceName.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

/** 主机/网络设备/数据库/中间件列表 */
public class MonitorHost {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }
    public static class ResultBean implements Serializable, Comparable<ResultBean> {
        private String connectStatus;
        public String getConnectStatus() { return connectStatus; }
        public void setConnectStatus(String connectStatus) { this.connectStatus = connectStatus; }
        private int level;
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        private String resourceName;
        public String getResourceName() { return resourceName; }
        public void setResourceName(String resourceName) { this.resourceName = resourceName; }
        private String ipAddr;
        public String getIpAddr() { return ipAddr; }
        public void setIpAddr(String ipAddr) { this.ipAddr = ipAddr; }
        private String resourceId;
        public String getResourceId() { return resourceId; }
        public void setResourceId(String resourceId) { this.resourceId = resourceId; }
        /**
         * Orders entries by resourceName through String.compareTo, passing both names through
         * String.valueOf so a null name becomes the text "null"; for example "db01" sorts before
         * "web01", and a null name sorts between them as "null". Comparing against a null entry
         * throws NullPointerException.
         */
        public int compareTo(ResultBean o) { return String.valueOf(resourceName).compareTo(String.valueOf(o.resourceName)); }
    }
}
