// Stand-in for com.lzy.imagepicker (image picker library): picks images from the device's MediaStore.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
