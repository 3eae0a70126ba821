/*
 * Binds course list rows and opens the course screen on tap. Each row's price area depends on
 * chargeType: getCourseTypeString picks the main price text and toggles the money tag, while
 * convert decides which badges and whether the old price are visible.
 */
package cyvelor.calravex.com.xclibrary.course.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.widget.FormatUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity

class SLCourseAdapter : BaseQuickAdapter<SLCourseListEntity, BaseViewHolder>(R.layout.sl_item_course_list) {

    init {
        // Casts mContext to Activity, so the list must live in an Activity context; the second
        // launch argument is true only when isDiscount is 1.
        onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (data.size > i) {
                    SLCourseActivity.launch(mContext as Activity, data[i].packageId, data[i].isDiscount == 1)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SLCourseListEntity) {
        Glide.with(mContext).load(item.smallImageUrl).asBitmap().placeholder(R.mipmap.icon_course_default)
                .error(R.mipmap.icon_course_default).into(helper.getView<ImageView>(R.id.ivCourse))
        helper.setText(R.id.tvTitle, item.courseName)
                .setText(R.id.tvBrief, FormatUtil.cleanRandom(item.brief))
                .setText(R.id.tvOldPrice, "原价￥${if ((item.price != item.vipPrice)) item.price else item.originalPrice}")
                .setText(R.id.tvStudyNum, "${item.studyNumber} 人已学习")
                .setText(R.id.tvVipPrice, getCourseTypeString(item, helper.getView(R.id.tvMoneyTag)))
                .setText(R.id.tvStage, item.courseTag)
                .setGone(R.id.tvStage, TUtils.isValue(item.courseTag))
                .setGone(R.id.tvDiscount, item.isDiscount == 1)
                .setGone(R.id.tvPinTuan, item.whereGroupBooking == 1)
                .setGone(R.id.tvOldPrice, "02" == item.chargeType && (item.price != item.vipPrice || item.price == item.vipPrice && item.price != item.originalPrice))
                .setGone(R.id.tvVip, "02" == item.chargeType && item.price != item.vipPrice)
    }

    /**
     * Returns the main price text and, as a side effect, hides the money tag unless chargeType is
     * "02"; an unknown type returns an empty string and leaves the tag as it was.
     */
    private fun getCourseTypeString(resultBean: SLCourseListEntity, tvMoneyTag: TextView): String {
        when (resultBean.chargeType) {
            "00" -> {
                tvMoneyTag.visibility = View.GONE
                return "免费"
            }
            "01" -> {
                tvMoneyTag.visibility = View.GONE
                return "VIP专享"
            }
            "02" -> {
                val text = "${resultBean.vipPrice}"
                tvMoneyTag.visibility = View.VISIBLE
                return text
            }
        }
        return ""
    }

}
