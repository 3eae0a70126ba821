/*
 * Binds MyCourseEntity items to the sl_item_my_course row and opens SLCourseActivity with the
 * tapped course's packageId. convert builds the chapter line from state and the expiry text from
 * gmtExpiration, loads the cover with Glide and fills the text views.
 */
package cyvelor.calravex.com.xclibrary.mycourse.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.ui.activity.SLCourseActivity
import cyvelor.calravex.com.xclibrary.mycourse.mvp.model.MyCourseEntity

class MyCourseAdapter : BaseQuickAdapter<MyCourseEntity, BaseViewHolder>(R.layout.sl_item_my_course){

    init {
        setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // The size check keeps a stale position from indexing past the list, and mContext
                // must be an Activity for the cast.
                if (data.size > i){
                    SLCourseActivity.launch(mContext as Activity,(data[i] as MyCourseEntity).packageId)
                }
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: MyCourseEntity) {
        // For example, state "02" with courseNumber 12 and lastIndex 3 gives 共12章节 · 上次学习至3节; any
        // unlisted code gives an empty line.
        val chapterContent:String = when(item.state){
            "01" -> "共" + item.courseNumber + "章节 · " + "未学习"
            "02" -> "共" + item.courseNumber + "章节 · " + "上次学习至" + item.lastIndex + "节"
            "03" -> "共" + item.courseNumber + "章节 · " + "已学完"
            else -> ""
        }
        var endDate = "已过期"
        // A null or empty value, or one of three characters or fewer, shows the expired label;
        // longer values are shown as they stand.
        if (TextUtils.isEmpty(item.gmtExpiration) || item.gmtExpiration!!.length <= 3){
            endDate = "已过期"
        }else{
            endDate = item.gmtExpiration
        }
        Glide.with(mContext)
                .load(item.smallImageUrl)
                .asBitmap()
                .placeholder(R.mipmap.icon_course_default)
                .error(R.mipmap.icon_course_default)
                .into(helper.getView(R.id.ivCourse) as ImageView)
        helper.setText(R.id.tvTitle, TUtils.FilterNull(item.courseName))
                .setText(R.id.tvStage,item.courseTag)
                .setGone(R.id.tvStage, TUtils.isValue(item.courseTag))
                .setText(R.id.tvChapter,chapterContent)
                .setText(R.id.tvDate,endDate)
    }
}
