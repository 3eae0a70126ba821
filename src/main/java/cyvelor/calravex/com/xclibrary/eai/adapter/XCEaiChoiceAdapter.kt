/*
 * Renders the answer options while a question is being answered. The letter comes from the row
 * position through FormatUtil. The letter and the detail text are both tinted blue when isSelected
 * is true and dark grey otherwise. Non-empty option HTML goes to the detail view through ViewUtil,
 * and a nonzero sizeType overrides its text size.
 */
package cyvelor.calravex.com.xclibrary.eai.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean

/**
 * aDescription:  答题 适配器
 */
class XCEaiChoiceAdapter : BaseQuickAdapter<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean, BaseViewHolder>(R.layout.xc_item_eai_choice) {

    //字体大小   1最小  4最大
    var sizeType = 0

    override fun convert(helper: BaseViewHolder, item: EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean) {
        // Both colours are set on every bind, so a recycled row never keeps an earlier selection's
        // blue.
        helper.setText(R.id.tv_option, FormatUtil.setNumToLetter(helper.layoutPosition))
                ?.setTextColor(R.id.tv_option, if (item.isSelected) Color.parseColor("#00A9FF") else Color.parseColor("#262626"))
                ?.setTextColor(R.id.tv_option_detail, if (item.isSelected) Color.parseColor("#00A9FF") else Color.parseColor("#262626"))
        val mStr = item.optionValue
        // An empty optionValue skips HTML rendering entirely.
        if (!TextUtils.isEmpty(mStr)) {
            ViewUtil.setHtml(mContext as Activity, mStr, true, helper.getView(R.id.tv_option_detail))
        }
        // sizeType 0 keeps the layout's size; 1 to 4 select increasing millimetre sizes.
        if (sizeType != 0) {
            setTextSize(sizeType, helper.getView(R.id.tv_option_detail) as TextView)
        }

    }

    //设置字体大小
    fun setTextSize(sizeType: Int, mTV: TextView) {
        when (sizeType) {
            1 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 14F)
            2 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 17F)
            3 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 19F)
            4 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 22F)
        }
    }


}
