/*
 * Shared constants for talking to the server. It holds the base address, platform and encoding
 * strings, and endpoint paths. It also holds the request codes for the work-order screens.
 */
package com.bm.cown.net;

/**
 * @description Http 配置信息
 */
public interface NetConfig {
    /**
     * The endpoint paths below all begin with a slash and this address has no trailing slash, so
     * joining the two yields a single separator.
     */
    String BASE_URL = "http://203.0.113.10/api";


    String PLATFORM_OS = "android";
    /**
     * Encoding name suitable for charset-taking APIs.
     */
    String ENCODE = "UTF-8";

    //固定参数
    String qiyunapi = "qiyunapi";
    //告警
    String alarmDetail = "/alarm/alarmDetail";
    //工单
    String QUERYORDER = "/order/query";
    /**
     * Every order path shares the `/order` prefix; each name maps to one server action.
     */
    String ADDORDER = "/order/newOrder";
    String COUNTORDER = "/order/count";
    String DETAILORDER = "/order/orderDetail";
    String CREATEORDER = "/order/createOrder";
    String SAVEORDER = "/order/saveOrder";
    String DISPATCHORDER = "/order/orderDistribution";
    String SLAVEORDER = "/order/slaveOrder";
    String CONFIRMORDER = "/order/confirm";

    //附件
    String fileUpLoad = "/file/fileUpload";
    /**
     * Shares the `/file` prefix with the upload path above.
     */
    String queryFile = "/file/queryFile";


    //功能分割==========================================================================
    int WO_COUNT_CODE = 30000;
    /**
     * The work-order codes run consecutively from 30000 to 30008, one per order action. They sit
     * well above every value in `RequestCode`, so the two sets cannot collide.
     */
    int WO_NEW_CODE = 30001;//最新工单
    int WO_CREATE_CODE = 30002;//创建工单
    int WO_SAVE_CODE = 30003;//转为草稿
    int WO_DISPATCH_CODE = 30004;//转为派遣
    int WO_SLAVE_CODE = 30005;//工单生成下线
    int WO_CONFIRM_CODE = 30006;//工单确认
    int WO_QUERY_CODE = 30007;//查询工单
    int WO_DETAIL_CODE = 30008;//查询详情
}
