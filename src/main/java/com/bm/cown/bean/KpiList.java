/*
 * Holds kpiName and kpiId as strings plus a display flag, each with a getter and setter.
 */
package com.bm.cown.bean;

/** 可显示的指标 */
public class KpiList {
    private String kpiName;
    public String getKpiName() { return kpiName; }
    public void setKpiName(String kpiName) { this.kpiName = kpiName; }
    private String kpiId;
    public String getKpiId() { return kpiId; }
    public void setKpiId(String kpiId) { this.kpiId = kpiId; }
    /**
     * A primitive boolean, so it reads false until setDisplay(true) is called.
     */
    private boolean display;
    public boolean isDisplay() { return display; }
    public void setDisplay(boolean display) { this.display = display; }
}
