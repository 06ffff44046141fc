/*
 * Wraps a result list of ResultBean entries, each holding alarmLevel, linkDesc, ipAddr, portName,
 * resourceId and linkPort. ResultBean is Serializable while the outer wrapper is not, so single
 * entries can be written with Java serialization but the wrapper cannot.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

/** 链路列表 */
public class MonitorNetLink {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }
    public static class ResultBean implements Serializable {
        /**
         * An int, so it reads 0 until setAlarmLevel runs.
         */
        private int alarmLevel;
        public int getAlarmLevel() { return alarmLevel; }
        public void setAlarmLevel(int alarmLevel) { this.alarmLevel = alarmLevel; }
        private String linkDesc;
        public String getLinkDesc() { return linkDesc; }
        public void setLinkDesc(String linkDesc) { this.linkDesc = linkDesc; }
        private String ipAddr;
        public String getIpAddr() { return ipAddr; }
        public void setIpAddr(String ipAddr) { this.ipAddr = ipAddr; }
        /**
         * portName and linkPort are separate strings; nothing here derives one from the other.
         */
        private String portName;
        public String getPortName() { return portName; }
        public void setPortName(String portName) { this.portName = portName; }
        private String resourceId;
        public String getResourceId() { return resourceId; }
        public void setResourceId(String resourceId) { this.resourceId = resourceId; }
        private String linkPort;
        public String getLinkPort() { return linkPort; }
        public void setLinkPort(String linkPort) { this.linkPort = linkPort; }
    }
}
