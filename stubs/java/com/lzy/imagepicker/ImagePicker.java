// Stand-in for com.lzy.imagepicker (image picker library): picks images from the device's MediaStore.
package com.lzy.imagepicker;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static ImagePicker instance;
    private int selectLimit = 9;
    private boolean crop;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public int getSelectLimit() { return selectLimit; }
    public void setSelectLimit(int limit) { selectLimit = limit; }
    /**
     * Stored only, while the library crops a single-mode pick when this is set.
     */
    public void setCrop(boolean crop) { this.crop = crop; }
}
