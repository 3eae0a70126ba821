/*
 * Fills one banner item with a group-booking user's name, avatar and time, and opens that group
 * booking when its join button is tapped.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ymex.widget.banner.callback.BindViewCallBack
import com.bumptech.glide.Glide
import com.qualatec.commonlibrary.widget.FormatUtil
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity

class GroupUserViewBinder(private val activity: SLCourseActivity):
        BindViewCallBack<View, SLCourseInfoEntity.GroupBookingUserbeanListBean> {

    override fun bindView(view: View, data: SLCourseInfoEntity.GroupBookingUserbeanListBean, position: Int) {
        view.findViewById<TextView>(R.id.tvUser).text = data.name
        // The click captures data.groupBookingId, so each item launches PinTuanActivity for its
        // own booking.
        view.findViewById<View>(R.id.tvGoPin).setOnClickListener { PinTuanActivity.launch(activity, data.groupBookingId) }
        // A failed or missing image falls back to the default user head icon.
        Glide.with(activity).load(data.imageUrl).error(R.mipmap.icon_mine_userhead).into(view.findViewById<ImageView>(R.id.ivUser))
        view.findViewById<TextView>(R.id.tvTime).text = FormatUtil.examTime2Number(data.groupBookingTime)
    }

}
