/* Stand-in for YImagePicker (com.ypx.imagepicker.bean.ImageItem): one picked image, as a file path. */
package com.ypx.imagepicker.bean;

public class ImageItem {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
