/*
 * Binds each report question to a grid cell that shows its number in white on a badge, blue if
 * marked correct and red otherwise; BaseQuickAdapter calls convert for each item it displays.
 */
package cyvelor.calravex.com.xclibrary.current.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity

class CurrentPoliticsReportAdapter : BaseQuickAdapter<CurrentPoliticsReportEntity.QuestionsBean, BaseViewHolder>(R.layout.xc_item_gridview_question_card) {
    override fun convert(helper: BaseViewHolder, item: CurrentPoliticsReportEntity.QuestionsBean) {
        val tvNum : SuperTextView? = helper.getView(R.id.tv_question_num)
        // Every bind rewrites the text colour, fill and stroke, so a recycled cell never keeps the
        // colours of the question it showed before.
        tvNum?.setTextColor(Color.parseColor("#ffffff"))
        tvNum?.setText(item.questionNum.toString())
        // Any value other than 1, including 0, gives the red badge.
        if (item.isTrue == 1) {//正确
            tvNum?.setSolid(Color.parseColor("#00A9FF"))
            tvNum?.setStrokeColor(Color.parseColor("#00A9FF"))
        } else {
            tvNum?.setSolid(Color.parseColor("#F15048"))
            tvNum?.setStrokeColor(Color.parseColor("#F15048"))
        }
    }
}
