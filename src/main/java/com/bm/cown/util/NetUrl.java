/*
 * Holds addresses as constants computed once when the class loads, so setting the properties later
 * changes nothing. The full roots and share links are built from SERVER, and the slash-led
 * literals are relative paths that callers join to a root.
 */
package com.bm.cown.util;

/**
 * Server addresses. Every one is built from the system property "cown.server". The monitor API's
 * Basic-auth account comes from "cown.monitor.user" and "cown.monitor.password".
 */
public class NetUrl {
    /**
     * Falls back to a built-in address when the property is unset.
     */
    public static final String SERVER = System.getProperty("cown.server", "http://127.0.0.1:18765");

    public static final String BASE_URL = SERVER + "/api";
    /**
     * Same value as BASE_URL.
     */
    public static final String LOGIN_URL = SERVER + "/api";
    public static final String IMAGE_URL = SERVER + "/files/";
    public static final String YUNWEI_URL = SERVER + "/yunwei";

    /**
     * Bare names with no slash, not joined to SERVER.
     */
    public static final String qiyunapi = "qiyunapi";
    public static final String circleApp = "Circle";

    public static final String circle_shareurl = SERVER + "/share/circle/";
    public static final String topic_shareurl = SERVER + "/share/topic/";
    public static final String WeiBoFriend = SERVER + "/share/weibo/friends";

    // 告警 (appended to YUNWEI_URL)
    public static final String ALARM_LIST = "/alarm/list";
    /**
     * The literal paths are compile-time constants, so Java copies them into callers when those
     * callers compile.
     */
    public static final String ALARM_DETAIL = "/alarm/detail";
    public static final String ALARM_ORDER_DETAIL = "/alarm/orderDetail";
    public static final String ALARM_ORDER_CREATE = "/alarm/createOrder";
    public static final String ALARM_ORDER_UPLOAD = "/file/fileUpload";
    /**
     * Same path as ALARM_ORDER_CREATE.
     */
    public static final String ALARM_TURN_ORDER = "/alarm/createOrder";

    // 监控 (appended to MonitorBaseURL)
    public static final String MonitorBaseURL = SERVER + "/monitor";
    /**
     * Built-in values apply when these properties are unset.
     */
    public static final String MonitorUser = System.getProperty("cown.monitor.user", "username1");
    public static final String MonitorPassword = System.getProperty("cown.monitor.password", "password1");
    public static final String MonitorLogin = "/login";
    /**
     * Ends in a slash, so a caller appends the next path segment directly; the same holds for
     * MonitorLinkWarn, MonitorBaseInfo and MonitorKpiList.
     */
    public static final String MonitorAllRes = "/resources/summary/";
    /**
     * The category paths differ only in their final upper-case name.
     */
    public static final String MonitorCategoryHost = "/resources/category/HOST";
    public static final String MonitorCategoryNetwork = "/resources/category/NETWORK";
    public static final String MonitorCategoryDataBase = "/resources/category/DATABASE";
    public static final String MonitorCategoryMinddleware = "/resources/category/MIDDLEWARE";
    public static final String MonitorCategoryNetWorkLink = "/resources/category/NETWORKLINK";
    public static final String MonitorRunningState = "/resource/state";
    public static final String MonitorLinkDes = "/link/state";
    public static final String MonitorLinkWarn = "/alarms/";
    public static final String MonitorBaseInfo = "/resource/info/";
    public static final String MonitorKpiList = "/kpis/";
    public static final String MonitorSaveKpi = "/kpi/save";
}
