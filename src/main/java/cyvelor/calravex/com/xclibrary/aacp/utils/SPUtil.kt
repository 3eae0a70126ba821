/*
 * Reads the feature library's stored settings; they live in the same preferences as
 * com.qualatec.commonlibrary.utils.SPUtil writes, so both see the same values.
 */
package cyvelor.calravex.com.xclibrary.aacp.utils

import android.content.Context

object SPUtil {

    /**
     * The stored value, of the default's type, or the default when the key is absent.
     */
    @JvmStatic
    fun get(context: Context, key: String, defaultObject: Any): Any? {
        return com.qualatec.commonlibrary.utils.SPUtil.get(context, key, defaultObject)
    }
}
