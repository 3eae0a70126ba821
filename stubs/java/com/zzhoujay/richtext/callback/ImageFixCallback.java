/* Stand-in for RichText 3.x (com.zzhoujay.richtext.callback.ImageFixCallback): called for each
 * image before its placeholder is made, to set its display size on the holder. */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {

    void onInit(ImageHolder holder);
}
