/*
 * Loads the pictures of an HTML text for HtmlImageGetter; the callback hands the bitmap back (on the
 * main thread) or reports that it could not be had.
 */
package com.calravex.cyvelor.app.dratezo.widget.htmltext;

import android.graphics.Bitmap;

public interface HtmlImageLoader {

    void loadImage(String url, Callback callback);

    interface Callback {

        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
