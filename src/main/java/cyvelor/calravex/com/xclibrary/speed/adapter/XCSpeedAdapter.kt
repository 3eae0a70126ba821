/*
 * Binds one answer option row, with choose switching between selection mode and answer review
 * mode. In selection mode the row shows its letter and turns blue when selected. In review mode
 * the right option gets a right icon and blue text, and rows matching the user's answer get an
 * error icon and red text. The option text is then rendered as HTML and resized by sizeType.
 */
package cyvelor.calravex.com.xclibrary.speed.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean

class XCSpeedAdapter
    : BaseQuickAdapter<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean, BaseViewHolder>(
        R.layout.xc_item_eai_choice) {

    var choose = false
    // 0 keeps the layout's text size; 1 to 4 pick a size in setTextSize.
    var sizeType: Int = 0

    override fun convert(helper: BaseViewHolder, item: EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean) {
        val tvOption = helper.getView<TextView>(R.id.tv_option)
        if (tvOption != null) {
            // Rows are recycled, so the row is reset to a plain option (its letter, the letter and
            // detail colours, no icon) before each mode applies its own state.
            tvOption!!.text = FormatUtil.setNumToLetter(helper.layoutPosition)
            tvOption!!.setTextColor(Color.parseColor("#262626"))
            tvOption!!.background = null
        }
        val tvOptionDetail = helper.getView<TextView>(R.id.tv_option_detail)
        tvOptionDetail?.setTextColor(Color.parseColor("#262626"))
        if (choose) {
            if (item.rightStatus == 1) {
                if (tvOption != null) {
                    tvOption!!.text = ""
                }
                if (tvOptionDetail != null) {
                    tvOptionDetail!!.setTextColor(Color.parseColor("#00A9FF"))
                }
                if (tvOption != null) {
                    tvOption!!.setBackgroundResource(R.mipmap.xc_icon_answer_right)
                }
            } else {
                // answer2int turns the stored answer into option positions, and a position equal
                // to this row's layoutPosition marks the row as a wrong pick, so positions 0 and 2
                // mark rows 0 and 2.
                if (TUtils.isValue(item.userAnswer)) {
                    val answer = FormatUtil.answer2int(item.userAnswer)
                    for (integer in answer) {
                        if (integer != null && integer == helper.layoutPosition) {
                            if (tvOptionDetail != null) {
                                tvOptionDetail!!.setTextColor(Color.parseColor("#F15048"))
                            }
                            if (tvOption != null) {
                                tvOption!!.text = ""
                            }
                            if (tvOption != null) {
                                tvOption!!.setBackgroundResource(R.mipmap.xc_icon_answer_error)
                            }
                        }
                    }
                } else {
                    // With no recorded answer, a row that is not the right option shows its letter
                    // and loses any earlier icon.
                    tvOption!!.text = FormatUtil.setNumToLetter(helper.layoutPosition)
                    tvOption!!.setTextColor(Color.parseColor("#262626"))
                    tvOption!!.background = null
                }
            }
        } else {
            // The letter comes from the row position through setNumToLetter, and both texts are
            // coloured by isSelected.
            helper.setText(R.id.tv_option, FormatUtil.setNumToLetter(helper.layoutPosition))
            helper.setTextColor(R.id.tv_option, if (item.isSelected)
                Color.parseColor("#00A9FF")
            else
                Color.parseColor("#262626"))
            tvOptionDetail!!
                    .setTextColor(if (item.isSelected)
                        Color.parseColor("#00A9FF")
                    else
                        Color.parseColor("#262626"))
            if (tvOption != null) {
                tvOption!!.background = null
            }
        }
        val optionValue = item.optionValue
        if (!TextUtils.isEmpty(optionValue)) {
            // The cast needs the adapter's context to be an Activity; an empty option value skips
            // rendering and leaves the view's existing text.
            ViewUtil.setHtml(mContext as Activity, optionValue, true, tvOptionDetail)
        }
        if (sizeType != 0) {
            setTextSize(sizeType, helper.getView<View>(R.id.tv_option_detail) as TextView)
        }
    }

    // Sizes are in millimetres; values outside 1 to 4 leave the size unchanged.
    fun setTextSize(sizeType: Int, mTV: TextView) {
        when (sizeType) {
            1 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 14f)
            2 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 17f)
            3 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 19f)
            4 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 22f)
        }
    }
}
