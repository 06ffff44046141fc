/*
 * Models the work order filter choices as a flat list of entries, each an id and a name. Through
 * IPickerViewData the name doubles as picker text. As a Parcelable, the object stores itself as
 * one fastjson string and rebuilds itself from that string.
 */
package com.bm.cown.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.bm.cown.widget.pickview.model.IPickerViewData;
import java.util.List;

/** 工单分析筛选条件 (/analysis/allScreen, 5) */
public class WorkOrderScreen implements Parcelable {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public int describeContents() { return 0; }
    /**
     * The parcel holds one string, and fields without a getter are not written to it.
     */
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(JSON.toJSONString(this)); }
    public static final Creator<WorkOrderScreen> CREATOR = new Creator<WorkOrderScreen>() {
        // Expects the one string written by writeToParcel and rebuilds the list through the
        // setters.
        public WorkOrderScreen createFromParcel(Parcel in) { return JSON.parseObject(in.readString(), WorkOrderScreen.class); }
        public WorkOrderScreen[] newArray(int size) { return new WorkOrderScreen[size]; }
    };
    public static class DataBean {
        private List<Result1Bean> result1;
        public List<Result1Bean> getResult1() { return result1; }
        public void setResult1(List<Result1Bean> result1) { this.result1 = result1; }
        public static class Result1Bean implements IPickerViewData {
            private int screenID;
            public int getScreenID() { return screenID; }
            public void setScreenID(int screenID) { this.screenID = screenID; }
            private String screenName;
            public String getScreenName() { return screenName; }
            public void setScreenName(String screenName) { this.screenName = screenName; }
            public String getPickerViewText() { return screenName; }
        }
    }
}
