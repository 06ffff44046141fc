/*
 * Work-order detail response: a result code and message as Strings plus a DataEntity holding the
 * order itself, namely task id, topic, description, priority, distribution target, attachments,
 * contact and customer details, resolution state and opinions. The outer type is serializable
 * through WOBase and also declares it; DataEntity declares it separately, which the data field
 * needs in order to be written along with the outer object. Nothing here converts or checks
 * values; every field holds whatever was set.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.bean.WOBase;

import java.io.Serializable;

/**
 * 工单详情
 */
public class WOOrderDetailModel extends WOBase implements Serializable {

    /**
     * Null until set; callers reading getData must handle a response without data.
     */
    private DataEntity data;
    /**
     * A String, so success is judged by text comparison.
     */
    private String resCode;
    private String resMsg;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }


    /**
     * Static nested class, so it carries no hidden reference to the outer object. The sample block
     * covers only part of the fields: orderDistributionName, connectPeople, connectTel,
     * orderAddress, the three cuntomer fields, mid, orderHandlerDes and orderCustomerOpinion are
     * absent from it and stay null or 0 unless set. The sample shows orderTaskId as 3 while the
     * field is a String.
     */
    public static class DataEntity implements Serializable {
        /**
         * alarmId : 1
         * orderDesc : 描述2
         * orderDistributionId : 后台拿到用户所属部门
         * orderDistributionType : 1
         * orderFiles :
         * orderIsSolve : 0
         * orderPriority : 0
         * orderResolveFiles :
         * orderSatisfied : 0
         * orderState : 0
         * orderTaskId : 3
         * orderTopic : 主题
         */

        private int alarmId;
        private String orderDesc;
        /**
         * A String id, while orderDistributionType is an int; CreatOrderParams passes 0 here for
         * free orders.
         */
        private String orderDistributionId;
        private int orderDistributionType;
        private String orderDistributionName;
        /**
         * Attachments come as one String, as in the create bodies rather than the int array of
         * CreatOrderParams; the sample shows it empty.
         */
        private String orderFiles;
        /**
         * connectPeople, connectTel and orderAddress form one contact set; the cuntomer fields
         * form a second set with person, phone and address.
         */
        private String connectPeople;
        private String connectTel;
        private String orderAddress;
        private String cuntomerTel;
        private String cuntomerPeople;
        private String cuntomerAddress;
        /**
         * Held as int codes; the sample shows 0 for both this and orderSatisfied.
         */
        private int orderIsSolve;
        private int orderPriority;
        private int mid;

        /**
         * Resolution attachments, kept apart from orderFiles and also stored as one String.
         */
        private String orderResolveFiles;
        private int orderSatisfied;
        /**
         * Same field name as the orderState of the create requests, whose comments give 0 and 1 as
         * the starting states.
         */
        private int orderState;
        private String orderTaskId;
        private String orderTopic;
        private String orderHandlerDes;
        /**
         * Same name as the opinion field sent by WOOrderComfirmParams.
         */
        private String orderCustomerOpinion;

        public String getOrderDistributionName() {
            return orderDistributionName;
        }

        public void setOrderDistributionName(String orderDistributionName) {
            this.orderDistributionName = orderDistributionName;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public String getConnectTel() {
            return connectTel;
        }

        public void setConnectTel(String connectTel) {
            this.connectTel = connectTel;
        }

        public String getOrderAddress() {
            return orderAddress;
        }

        public void setOrderAddress(String orderAddress) {
            this.orderAddress = orderAddress;
        }

        public int getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(int alarmId) {
            this.alarmId = alarmId;
        }

        public int getOrderDistributionType() {
            return orderDistributionType;
        }

        public void setOrderDistributionType(int orderDistributionType) {
            this.orderDistributionType = orderDistributionType;
        }

        public String getOrderFiles() {
            return orderFiles;
        }

        public void setOrderFiles(String orderFiles) {
            this.orderFiles = orderFiles;
        }

        public String getOrderCustomerOpinion() {
            return orderCustomerOpinion;
        }

        public void setOrderCustomerOpinion(String orderCustomerOpinion) {
            this.orderCustomerOpinion = orderCustomerOpinion;
        }

        public String getCuntomerAddress() {
            return cuntomerAddress;
        }

        public void setCuntomerAddress(String cuntomerAddress) {
            this.cuntomerAddress = cuntomerAddress;
        }

        public int getOrderIsSolve() {
            return orderIsSolve;
        }

        public void setOrderIsSolve(int orderIsSolve) {
            this.orderIsSolve = orderIsSolve;
        }

        public int getOrderSatisfied() {
            return orderSatisfied;
        }

        public void setOrderSatisfied(int orderSatisfied) {
            this.orderSatisfied = orderSatisfied;
        }

        public String getConnectPeople() {
            return connectPeople;
        }

        public void setConnectPeople(String connectPeople) {
            this.connectPeople = connectPeople;
        }

        public String getOrderResolveFiles() {
            return orderResolveFiles;
        }

        public void setOrderResolveFiles(String orderResolveFiles) {
            this.orderResolveFiles = orderResolveFiles;
        }

        public String getCuntomerTel() {
            return cuntomerTel;
        }

        public void setCuntomerTel(String cuntomerTel) {
            this.cuntomerTel = cuntomerTel;
        }

        public String getOrderHandlerDes() {
            return orderHandlerDes;
        }

        public void setOrderHandlerDes(String orderHandlerDes) {
            this.orderHandlerDes = orderHandlerDes;
        }

        public String getCuntomerPeople() {
            return cuntomerPeople;
        }

        public void setCuntomerPeople(String cuntomerPeople) {
            this.cuntomerPeople = cuntomerPeople;
        }

        public String getOrderTopic() {
            return orderTopic;
        }

        public void setOrderTopic(String orderTopic) {
            this.orderTopic = orderTopic;
        }

        public String getOrderDistributionId() {
            return orderDistributionId;
        }

        public void setOrderDistributionId(String orderDistributionId) {
            this.orderDistributionId = orderDistributionId;
        }

        public int getOrderPriority() {
            return orderPriority;
        }

        public void setOrderPriority(int orderPriority) {
            this.orderPriority = orderPriority;
        }

        public String getOrderTaskId() {
            return orderTaskId;
        }

        public void setOrderTaskId(String orderTaskId) {
            this.orderTaskId = orderTaskId;
        }
    }
}
