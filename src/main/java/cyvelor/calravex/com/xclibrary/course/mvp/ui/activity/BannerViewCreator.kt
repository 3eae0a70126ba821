/*
 * Supplies the banner with item views inflated from item_course_pin_banner, one for each position.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ymex.widget.banner.callback.CreateViewCallBack
import cyvelor.calravex.com.xclibrary.R

object  BannerViewCreator: CreateViewCallBack<View> {
    override fun createView(context: Context, parent: ViewGroup?, realPosition: Int): View {
        // Passing parent with false applies the parent's layout params without attaching the view
        // to it.
        return LayoutInflater.from(context).inflate(R.layout.item_course_pin_banner, parent, false)
    }
}
