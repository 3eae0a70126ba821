/* Stand-in for RichText 3.x (com.zzhoujay.richtext.ImageHolder): one image of the text. An
 * ImageFixCallback may set its display size in pixels; 0 keeps the placeholder's own size. */
package com.zzhoujay.richtext;

public class ImageHolder {

    private final String mSource;
    private final int mPosition;
    private int mWidth;
    private int mHeight;

    ImageHolder(String source, int position) {
        mSource = source;
        mPosition = position;
    }

    /**
     * The img tag's src.
     */
    public String getSource() {
        return mSource;
    }

    /**
     * Index of the image among the text's images, from 0.
     */
    public int getPosition() {
        return mPosition;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}
