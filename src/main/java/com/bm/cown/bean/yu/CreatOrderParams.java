/*
 * Request parameters for creating a work order; extending BaseRequestBody lets it be passed
 * wherever a request body is expected, such as the body of HttpParams. It can be filled either
 * through the full constructor or field by field after the no-argument constructor. Attachments
 * are an int array of file ids here, unlike the single String used by the other create bodies.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

public class CreatOrderParams extends BaseRequestBody {

    private int alarmId;  // 告警模块返回orderId
    private String orderTaskId;  //网络故障工单：传服务器返回的id否则默认0
    private String orderTopic;  //告警标题
    private int orderPriority;  // 工单等级
    private String orderDesc;  //告警详情
    /**
     * The array reference is stored and returned as is, so changes made to the array after setting
     * it show up in these parameters.
     */
    private int[] orderFiles;  //工单附件ID
    /**
     * With 0 as the Java default, an unset distribution type matches neither listed code.
     */
    private int orderDistributionType; // 分配类型 1前线单位   2自由工单
    private String orderDistributionId; //  分配目标类型为是自由工单传0，否则传前线单位Id
    private int orderState;  // 待接单 0  待回复1
    /**
     * Leaves every int at 0 and the Strings and orderFiles at null; a task id of "0" must
     * therefore be set explicitly.
     */
    public CreatOrderParams() {
    }

    /**
     * Assigns all nine values as given, with no checks.
     */
    public CreatOrderParams(int alarmId, String orderTaskId, String orderTopic, int orderPriority, String orderDesc, int[] orderFiles, int orderDistributionType, String orderDistributionId, int orderState) {
        this.alarmId = alarmId;
        this.orderTaskId = orderTaskId;
        this.orderTopic = orderTopic;
        this.orderPriority = orderPriority;
        this.orderDesc = orderDesc;
        this.orderFiles = orderFiles;
        this.orderDistributionType = orderDistributionType;
        this.orderDistributionId = orderDistributionId;
        this.orderState = orderState;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getOrderTaskId() {
        return orderTaskId;
    }

    public void setOrderTaskId(String orderTaskId) {
        this.orderTaskId = orderTaskId;
    }

    public String getOrderTopic() {
        return orderTopic;
    }

    public void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }

    public int getOrderPriority() {
        return orderPriority;
    }

    public void setOrderPriority(int orderPriority) {
        this.orderPriority = orderPriority;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public int[] getOrderFiles() {
        return orderFiles;
    }

    public void setOrderFiles(int[] orderFiles) {
        this.orderFiles = orderFiles;
    }

    public int getOrderDistributionType() {
        return orderDistributionType;
    }

    public void setOrderDistributionType(int orderDistributionType) {
        this.orderDistributionType = orderDistributionType;
    }

    public String getOrderDistributionId() {
        return orderDistributionId;
    }

    public void setOrderDistributionId(String orderDistributionId) {
        this.orderDistributionId = orderDistributionId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
