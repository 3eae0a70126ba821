/* Stand-in for RichText 3.x (com.zzhoujay.richtext.RichText): entry point that starts a render of
 * HTML into a TextView (see RichTextConfig). Each image shows the placeholder from the configured
 * DrawableGetter until its picture, fetched through the app's shared client, replaces it. */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    public static RichTextConfig from(String source) {
        return new RichTextConfig(source);
    }

    /**
     * Creates the cache folder (cacheDir/richText). Pictures are kept only by the text showing them,
     * so nothing is written there.
     */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    /**
     * A picture that loads after its text is gone is dropped by its own load, so there is nothing
     * left to release.
     */
    public static void recycle() {
    }
}
