/*
 * Holds a two-level filter tree: data.result1 lists the first-level options, and each carries its
 * own result1 list of children that also have a parentID. Both levels give screenName to the
 * picker through getPickerViewText. The whole tree crosses a Parcel as one fastjson string, so
 * only this outer class needs to be Parcelable.
 */
package com.bm.cown.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import com.bm.cown.widget.pickview.model.IPickerViewData;
import java.util.List;

/** 筛选条件 (/analysis/allScreen) */
public class AssetsHealthScreen implements Parcelable {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public int describeContents() { return 0; }
    /**
     * fastjson writes by getters, so a field without a getter is lost in the parcel;
     * getPickerViewText goes out too, as a pickerViewText key.
     */
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(JSON.toJSONString(this)); }
    public static final Creator<AssetsHealthScreen> CREATOR = new Creator<AssetsHealthScreen>() {
        // Rebuilds the tree through setters; pickerViewText finds no setter and is skipped, and a
        // field absent from the string comes back at its default.
        public AssetsHealthScreen createFromParcel(Parcel in) { return JSON.parseObject(in.readString(), AssetsHealthScreen.class); }
        public AssetsHealthScreen[] newArray(int size) { return new AssetsHealthScreen[size]; }
    };
    public static class DataBean {
        private List<Result1BeanX> result1;
        public List<Result1BeanX> getResult1() { return result1; }
        public void setResult1(List<Result1BeanX> result1) { this.result1 = result1; }
        /**
         * First-level option; its nested result1 stays null when the data has no children for it.
         */
        public static class Result1BeanX implements IPickerViewData {
            private int screenID;
            public int getScreenID() { return screenID; }
            public void setScreenID(int screenID) { this.screenID = screenID; }
            private String screenName;
            public String getScreenName() { return screenName; }
            public void setScreenName(String screenName) { this.screenName = screenName; }
            /**
             * Same field name as the outer list, but it holds the child type Result1Bean.
             */
            private List<Result1Bean> result1;
            public List<Result1Bean> getResult1() { return result1; }
            public void setResult1(List<Result1Bean> result1) { this.result1 = result1; }
            public String getPickerViewText() { return screenName; }
            public static class Result1Bean implements IPickerViewData {
                private int screenID;
                public int getScreenID() { return screenID; }
                public void setScreenID(int screenID) { this.screenID = screenID; }
                private int parentID;
                public int getParentID() { return parentID; }
                public void setParentID(int parentID) { this.parentID = parentID; }
                private String screenName;
                public String getScreenName() { return screenName; }
                public void setScreenName(String screenName) { this.screenName = screenName; }
                public String getPickerViewText() { return screenName; }
            }
        }
    }
}
