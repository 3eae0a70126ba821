/* Stand-in for RichText 3.x (com.zzhoujay.richtext.RichText): entry point that starts a render of
 * HTML into a TextView (see RichTextConfig). Images are never fetched: each one shows the
 * placeholder from the configured DrawableGetter. */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    public static RichTextConfig from(String source) {
        return new RichTextConfig(source);
    }

    /**
     * Creates the cache folder (cacheDir/richText). Since images are never fetched, nothing is
     * written there.
     */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    /**
     * Renders finish inside into() and keep no loads or images afterwards, so there is nothing
     * left to release.
     */
    public static void recycle() {
    }
}
