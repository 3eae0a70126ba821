/*
 * Binds course entries into item_sl_pin cards showing a cover, the course name, the group-buying
 * price and a struck-through original price. A click handler set up once in init opens
 * SLCourseActivity for the tapped course, passing its packageId and whether isDiscount equals 1.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity

class SLPinAdapter : BaseQuickAdapter<SLCourseListEntity, BaseViewHolder>(R.layout.item_sl_pin) {
    init {
        setOnItemClickListener { _, _, i ->
            if (data.size > i) {
                // The cast requires the adapter's context to be an Activity, and any other context
                // throws ClassCastException here.
                SLCourseActivity.launch(mContext as Activity, data[i].packageId, data[i].isDiscount == 1)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SLCourseListEntity) {
        // setGone with true leaves tvPinTuan visible on every bound row.
        helper.setGone(R.id.tvPinTuan, true)
        val ivFengMian = helper.getView<ImageView>(R.id.ivFengMian)
        val tvCourse = helper.getView<TextView>(R.id.tvCourse)
        val tvPinPrice = helper.getView<TextView>(R.id.tvPinPrice)
        val tvOriginalPrice = helper.getView<TextView>(R.id.tvOriginalPrice)
        Glide.with(mContext).load(item.smallImageUrl).into(ivFengMian)
        tvCourse.text = item.courseName
        tvPinPrice.text = item.groupBookingPrice
        // For a price of 99 the label reads ￥99.
        tvOriginalPrice.text = "￥" + item.price
        // The strike-through flag is ORed onto the existing paint flags, so other flags are kept
        // and rebinding a recycled view does not change the result.
        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
