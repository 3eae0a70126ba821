/*
 * The turning banner of open group-buying entries. Besides what the banner does, it hands out the
 * entries it shows and takes changed entries without restarting its turning, so a once-a-second
 * countdown can rewrite them.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.ui

import android.content.Context
import android.util.AttributeSet

import cn.ymex.widget.banner.RecyclerBanner

class MyRecyclerBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerBanner(context, attrs, defStyle) {

    /**
     * The entries shown now, in order.
     */
    fun getBannerData(): List<Any> = mData

    /**
     * Replaces the entries and redraws them; the place and the turning stay as they are.
     */
    fun upData(data: List<*>) {
        val items = data.toList()
        mData.clear()
        mData.addAll(items)
        adapter?.notifyDataSetChanged()
    }
}
