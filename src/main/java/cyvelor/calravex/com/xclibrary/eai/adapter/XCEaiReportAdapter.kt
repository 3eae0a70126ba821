/*
 * Draws the report grid, one cell per question. Each cell shows the question's own questionNum in
 * white. The cell is filled and outlined blue when isRight is 1 and red otherwise.
 */
package cyvelor.calravex.com.xclibrary.eai.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity

/**
 * aDescription:  布题面板
 */
class XCEaiReportAdapter : BaseQuickAdapter<XCEaiReportEntity.QuestionListBean, BaseViewHolder>(R.layout.xc_item_gridview_question_card) {

    override fun convert(helper: BaseViewHolder?, item: XCEaiReportEntity.QuestionListBean?) {
        val tvNum = helper?.getView<SuperTextView>(R.id.tv_question_num)
        tvNum?.setTextColor(Color.parseColor("#ffffff"))
        tvNum?.text = item?.questionNum.toString()
        // item must be non-null. Any isRight other than 1, such as 0, is drawn as wrong.
        if (item!!.isRight == 1) {
            tvNum?.setSolid(Color.parseColor("#00A9FF"))
            tvNum?.setStrokeColor(Color.parseColor("#00A9FF"))
        } else {
            tvNum?.setSolid(Color.parseColor("#F15048"))
            tvNum?.setStrokeColor(Color.parseColor("#F15048"))
        }
    }
}
