/*
 * Holds three flat filter lists with no nesting: result1 with int ids, result2 and result3 with
 * String ids, each option labelled in a picker by screenName. The whole object crosses a Parcel as
 * one fastjson string, written by getters and read back by setters.
 */
package com.bm.cown.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.bm.cown.widget.pickview.model.IPickerViewData;
import java.util.List;

/** 链路性能筛选条件 (/analysis/allScreen, 4) */
public class LinkPerformanceScreen implements Parcelable {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public int describeContents() { return 0; }
    /**
     * getPickerViewText is a getter as well, so every option also writes a pickerViewText key
     * holding its name.
     */
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(JSON.toJSONString(this)); }
    public static final Creator<LinkPerformanceScreen> CREATOR = new Creator<LinkPerformanceScreen>() {
        // Lists absent from the string come back null, not empty.
        public LinkPerformanceScreen createFromParcel(Parcel in) { return JSON.parseObject(in.readString(), LinkPerformanceScreen.class); }
        public LinkPerformanceScreen[] newArray(int size) { return new LinkPerformanceScreen[size]; }
    };
    public static class DataBean {
        private List<Result1Bean> result1;
        public List<Result1Bean> getResult1() { return result1; }
        public void setResult1(List<Result1Bean> result1) { this.result1 = result1; }
        private List<Result2Bean> result2;
        public List<Result2Bean> getResult2() { return result2; }
        public void setResult2(List<Result2Bean> result2) { this.result2 = result2; }
        private List<Result3Bean> result3;
        public List<Result3Bean> getResult3() { return result3; }
        public void setResult3(List<Result3Bean> result3) { this.result3 = result3; }
        public static class Result1Bean implements IPickerViewData {
            /**
             * int here but String in Result2Bean and Result3Bean: an id 4 from result1 is not
             * equal to "4" from the other lists.
             */
            private int screenID;
            public int getScreenID() { return screenID; }
            public void setScreenID(int screenID) { this.screenID = screenID; }
            private String screenName;
            public String getScreenName() { return screenName; }
            public void setScreenName(String screenName) { this.screenName = screenName; }
            public String getPickerViewText() { return screenName; }
        }
        /**
         * Same fields as Result3Bean, but a separate type, so one list's items cannot be put in
         * the other.
         */
        public static class Result2Bean implements IPickerViewData {
            private String screenID;
            public String getScreenID() { return screenID; }
            public void setScreenID(String screenID) { this.screenID = screenID; }
            private String screenName;
            public String getScreenName() { return screenName; }
            public void setScreenName(String screenName) { this.screenName = screenName; }
            public String getPickerViewText() { return screenName; }
        }
        public static class Result3Bean implements IPickerViewData {
            private String screenID;
            public String getScreenID() { return screenID; }
            public void setScreenID(String screenID) { this.screenID = screenID; }
            private String screenName;
            public String getScreenName() { return screenName; }
            public void setScreenName(String screenName) { this.screenName = screenName; }
            public String getPickerViewText() { return screenName; }
        }
    }
}
