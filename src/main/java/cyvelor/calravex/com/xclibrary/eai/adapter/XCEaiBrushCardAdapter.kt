/*
 * Draws the cells of the question-number grid. Each cell shows its zero-based position plus one.
 * When lookType is false, answered questions are outlined red and unanswered ones grey. When it is
 * true, answered cells are filled blue if the answer matches and red if it does not. Unanswered
 * cells are white with a grey border.
 */
package cyvelor.calravex.com.xclibrary.eai.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity

/**
 * aDescription:  布题面板
 */
class XCEaiBrushCardAdapter(val lookType: Boolean) : BaseQuickAdapter<CardEntity, BaseViewHolder>(R.layout.xc_item_gridview_question_card) {

    override fun convert(helper: BaseViewHolder?, item: CardEntity?) {
        val tvNum = helper?.getView<SuperTextView>(R.id.tv_question_num)
        tvNum?.text = helper?.let { it.layoutPosition + 1 }.toString()

        if (!lookType) {
            tvNum?.setTextColor(if (!TUtils.isValue(item?.userAnswer)) Color.parseColor("#999999") else Color.parseColor("#F15048"))
            tvNum?.setStrokeColor(if (!TUtils.isValue(item?.userAnswer)) Color.parseColor("#999999") else Color.parseColor("#F15048"))
        } else {
            // In review mode item must be non-null, because !! throws otherwise.
            if (TUtils.isValue(item!!.userAnswer)) {
                tvNum?.setTextColor(Color.parseColor("#ffffff"))
                // Only exact equality counts as right, so an answer that differs in any part is
                // shown red.
                tvNum?.setSolid(if (item.rightAnswer == item.userAnswer) Color.parseColor("#00A9FF") else Color.parseColor("#F15048"))
                tvNum?.setStrokeColor(if (item.rightAnswer == item.userAnswer) Color.parseColor("#00A9FF") else Color.parseColor("#F15048"))

            } else {
                tvNum?.setTextColor(Color.parseColor("#999999"))
                tvNum?.setSolid(Color.parseColor("#ffffff"))
                tvNum?.setStrokeColor(Color.parseColor("#999999"))
            }
        }
    }
}
