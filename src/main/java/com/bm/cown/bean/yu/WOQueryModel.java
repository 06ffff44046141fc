/*
 * Holds a paged query response: a result code and message, and a data block with paging numbers
 * and a list of records. Each class is a plain holder whose getters return exactly what the
 * setters stored, with no checks, defaults or derived values. The records sit in
 * DataEntity.result, and each record extends WOBase and, unlike the wrappers around it, implements
 * Serializable.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.bean.WOBase;

import java.io.Serializable;
import java.util.List;

public class WOQueryModel {
    /**
     * Null until setData is called, so callers reading getData().getResult() must expect both the
     * block and the list to be absent.
     */
    private DataEntity data;
    /**
     * resCode and resMsg are stored as raw strings, and nothing here compares them to any success
     * value.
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
     * The paging numbers are independent fields. totalPage is not computed from totalCount and
     * pageSize, so a page count of 3 for 25 items at size 10 must be supplied by whoever fills the
     * object.
     */
    public static class DataEntity {
        private int pageNo;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * setResult stores the given list itself and getResult returns that same reference, so
         * later changes to the list are seen by every holder of this object.
         */
        private List<ResultEntity> result;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public void setResult(List<ResultEntity> result) {
            this.result = result;
        }

        /**
         * One record of the result list. Ints are stored exactly as given, so zero stands both for
         * a real zero and for a field never set.
         */
        public static class ResultEntity extends WOBase implements Serializable{
            private int alarmId;
            /**
             * cTime holds a long while createTime holds a string. The two are set separately, and
             * nothing keeps them in step.
             */
            private long cTime;
            private String createTime;
            private int mId;
            /**
             * ordeWPF and orderWFP are two distinct fields with their own accessors, so setting
             * one leaves the other unchanged.
             */
            private int ordeWPF;
            private int orderDCL;
            private int orderDistributionId;
            private int orderDistributionType;
            private int orderId;
            private int orderIsSolve;
            private int orderPriority;
            private int orderSatisfied;
            private int orderStatus;
            /**
             * orderTaskId is a string, unlike the int orderId, so the two identifiers cannot be
             * compared without a conversion.
             */
            private String orderTaskId;
            private String orderTopic;
            private int orderWD;
            private int orderWFP;
            private int orderWJS;

            public int getAlarmId() {
                return alarmId;
            }

            public void setAlarmId(int alarmId) {
                this.alarmId = alarmId;
            }

            /**
             * These accessor names capitalise the second letter, so tools that find properties by
             * JavaBeans naming see CTime here and MId below rather than the field names.
             */
            public long getCTime() {
                return cTime;
            }

            public void setCTime(long cTime) {
                this.cTime = cTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getMId() {
                return mId;
            }

            public void setMId(int mId) {
                this.mId = mId;
            }

            public int getOrdeWPF() {
                return ordeWPF;
            }

            public void setOrdeWPF(int ordeWPF) {
                this.ordeWPF = ordeWPF;
            }

            public int getOrderDCL() {
                return orderDCL;
            }

            public void setOrderDCL(int orderDCL) {
                this.orderDCL = orderDCL;
            }

            public int getOrderDistributionId() {
                return orderDistributionId;
            }

            public void setOrderDistributionId(int orderDistributionId) {
                this.orderDistributionId = orderDistributionId;
            }

            public int getOrderDistributionType() {
                return orderDistributionType;
            }

            public void setOrderDistributionType(int orderDistributionType) {
                this.orderDistributionType = orderDistributionType;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getOrderIsSolve() {
                return orderIsSolve;
            }

            public void setOrderIsSolve(int orderIsSolve) {
                this.orderIsSolve = orderIsSolve;
            }

            public int getOrderPriority() {
                return orderPriority;
            }

            public void setOrderPriority(int orderPriority) {
                this.orderPriority = orderPriority;
            }

            public int getOrderSatisfied() {
                return orderSatisfied;
            }

            public void setOrderSatisfied(int orderSatisfied) {
                this.orderSatisfied = orderSatisfied;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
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

            public int getOrderWD() {
                return orderWD;
            }

            public void setOrderWD(int orderWD) {
                this.orderWD = orderWD;
            }

            public int getOrderWFP() {
                return orderWFP;
            }

            public void setOrderWFP(int orderWFP) {
                this.orderWFP = orderWFP;
            }

            public int getOrderWJS() {
                return orderWJS;
            }

            public void setOrderWJS(int orderWJS) {
                this.orderWJS = orderWJS;
            }
        }
    }
}
