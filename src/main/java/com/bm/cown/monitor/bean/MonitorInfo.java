/*
 * Holds one monitor item's detail: a chartType code, then baseData and configData rows, each a
 * quota name and value. Only ConfigDataBean is Parcelable, each row on its own through a fastjson
 * string, so config rows can cross a Parcel while this object as a whole cannot.
 */
package com.bm.cown.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import java.util.List;

/** 监控项详情 (/monitor/monitorInfo) */
public class MonitorInfo {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        /**
         * Raw code; nothing here maps it to a chart.
         */
        private int chartType;
        public int getChartType() { return chartType; }
        public void setChartType(int chartType) { this.chartType = chartType; }
        private List<BaseDataBean> baseData;
        public List<BaseDataBean> getBaseData() { return baseData; }
        public void setBaseData(List<BaseDataBean> baseData) { this.baseData = baseData; }
        private List<ConfigDataBean> configData;
        public List<ConfigDataBean> getConfigData() { return configData; }
        public void setConfigData(List<ConfigDataBean> configData) { this.configData = configData; }
        public static class BaseDataBean {
            private String quotaName;
            public String getQuotaName() { return quotaName; }
            public void setQuotaName(String quotaName) { this.quotaName = quotaName; }
            /**
             * Kept as text, so a numeric value arrives as a string such as "85.5" and must be
             * parsed by its reader.
             */
            private String quotaValue;
            public String getQuotaValue() { return quotaValue; }
            public void setQuotaValue(String quotaValue) { this.quotaValue = quotaValue; }
        }
        /**
         * Same fields as BaseDataBean, but a separate class, and the only Parcelable type here.
         */
        public static class ConfigDataBean implements Parcelable {
            private String quotaName;
            public String getQuotaName() { return quotaName; }
            public void setQuotaName(String quotaName) { this.quotaName = quotaName; }
            private String quotaValue;
            public String getQuotaValue() { return quotaValue; }
            public void setQuotaValue(String quotaValue) { this.quotaValue = quotaValue; }
            public int describeContents() { return 0; }
            /**
             * Writes only this row as JSON; the quotaName and quotaValue getters decide what goes
             * in.
             */
            public void writeToParcel(Parcel dest, int flags) { dest.writeString(JSON.toJSONString(this)); }
            public static final Creator<ConfigDataBean> CREATOR = new Creator<ConfigDataBean>() {
                // Setters restore both strings; either is null if the JSON lacked it.
                public ConfigDataBean createFromParcel(Parcel in) { return JSON.parseObject(in.readString(), ConfigDataBean.class); }
                public ConfigDataBean[] newArray(int size) { return new ConfigDataBean[size]; }
            };
        }
    }
}
