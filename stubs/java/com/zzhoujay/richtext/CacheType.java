/* Stand-in for RichText 3.x (com.zzhoujay.richtext.CacheType): the cache setting the app uses. */
package com.zzhoujay.richtext;

public enum CacheType {
    all
}
