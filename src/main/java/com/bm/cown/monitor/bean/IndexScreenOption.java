/*
 * One filter group: a title over subItems, each with a subtitle, a tag and a checked flag, and
 * each subitem usable as a picker entry.
 */
package com.bm.cown.monitor.bean;

import com.bm.cown.widget.pickview.model.IPickerViewData;
import java.util.List;

/** 性能指标筛选项 (assets/screen_options.txt) */
public class IndexScreenOption {
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    private List<SubItemsBean> subItems;
    public List<SubItemsBean> getSubItems() { return subItems; }
    public void setSubItems(List<SubItemsBean> subItems) { this.subItems = subItems; }
    public static class SubItemsBean implements IPickerViewData {
        private String subTitle;
        public String getSubTitle() { return subTitle; }
        public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
        private String tag;
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        /**
         * Mutable selection state, false until setChecked; it lives on the item, so it lasts as
         * long as the loaded list does.
         */
        private boolean checked;
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
        /**
         * The picker shows subTitle; tag is not part of the label.
         */
        public String getPickerViewText() { return subTitle; }
    }
}
