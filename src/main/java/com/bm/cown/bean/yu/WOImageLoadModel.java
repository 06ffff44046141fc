/*
 * Upload reply: the inherited code and message plus a nested data object holding an id; data is
 * null and id reads zero until set.
 */
package com.bm.cown.bean.yu;

/**
 * 上传图片返回: data.id is the stored file's id.
 */
public class WOImageLoadModel extends BaseWoBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
