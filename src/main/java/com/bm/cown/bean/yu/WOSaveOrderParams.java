/*
 * Holds four string fields for a request body built on BaseRequestBody. The fields are public and
 * also have getters and setters, so they can be read or written either way with the same effect.
 */
package com.bm.cown.bean.yu;

import com.bm.cown.net.BaseRequestBody;

public class WOSaveOrderParams extends BaseRequestBody{

        public String orderTaskId;// 作业码
        public String orderHandleDesc;// 处理描述
        /**
         * orderResolveFiles and flag are plain strings with no format enforced here, and null is
         * stored as given.
         */
        public String orderResolveFiles;
        public String flag;

    public String getOrderTaskId() {
        return orderTaskId;
    }

    public void setOrderTaskId(String orderTaskId) {
        this.orderTaskId = orderTaskId;
    }

    public String getOrderHandleDesc() {
        return orderHandleDesc;
    }

    public void setOrderHandleDesc(String orderHandleDesc) {
        this.orderHandleDesc = orderHandleDesc;
    }

    public String getOrderResolveFiles() {
        return orderResolveFiles;
    }

    public void setOrderResolveFiles(String orderResolveFiles) {
        this.orderResolveFiles = orderResolveFiles;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
