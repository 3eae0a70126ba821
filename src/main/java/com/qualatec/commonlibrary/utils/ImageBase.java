/*
 * An empty-state picture and its text (see DefaultGraphUtil).
 */
package com.qualatec.commonlibrary.utils;

public interface ImageBase {

    /**
     * Drawable resource id.
     */
    int img();

    String value();
}
