/*
 * Renders the answer options of a question being reviewed after it was answered. Each option falls
 * into one of three cases, tested in order: correct, picked by the user, or plain. Because the
 * correct case is tested first, a correct option the user also picked shows as correct. The first
 * two cases replace the letter with an icon, and the plain case writes a letter from the row
 * position. The option's HTML text and the optional sizeType override are applied afterwards.
 */
package cyvelor.calravex.com.xclibrary.eai.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBackBean

/**
 * aDescription:  答题 适配器
 */
class XCEaiBackChoiceAdapter : BaseQuickAdapter<EAIBackBean.XcExamQuestionOptionDOListBean, BaseViewHolder>(R.layout.xc_item_eai_choice) {

    //字体大小   1最小  4最大
    var sizeType = 0

    override fun convert(helper: BaseViewHolder, item: EAIBackBean.XcExamQuestionOptionDOListBean) {
        val mTV = helper.getView<TextView>(R.id.tv_option)
        mTV?.setTextColor(Color.parseColor("#262626"))

        val mTVDetail = helper.getView<TextView>(R.id.tv_option_detail)
        when {
            // contains() checks membership, so a correctOption holding several options marks every
            // one of them as correct.
            TUtils.isValue(item.correctOption) && item.correctOption?.contains(item.questionOption)!! -> {
                //本题的正确答案
                mTV?.text = ""
                mTVDetail?.setTextColor(Color.parseColor("#00A9FF"))
                mTV?.setBackgroundResource(R.mipmap.xc_icon_answer_right)
            }
            // This case is reached only for options that are not correct, so it marks a wrong
            // pick.
            TUtils.isValue(item.userAnswer) && item.userAnswer.contains(item.questionOption) -> {
                //用户选的选项
                mTVDetail?.setTextColor(Color.parseColor("#F15048"))
                mTV?.text = ""
                mTV?.setBackgroundResource(R.mipmap.xc_icon_answer_error)
            }
            else -> {
                //单纯的选项
                mTVDetail?.setTextColor(Color.parseColor("#262626"))
                // Rows are recycled, so the icon left by an earlier correct or wrong bind must be
                // cleared.
                mTV?.background = null
                helper.setText(R.id.tv_option, FormatUtil.setNumToLetter(helper.layoutPosition))
            }
        }

        val mStr = item.optionValue
        if (!TextUtils.isEmpty(mStr)) {
            ViewUtil.setHtml(mContext as Activity, mStr, true, mTVDetail)
        }
        // 0 keeps the layout's size, and values outside 1 to 4 match no case in setTextSize.
        if (sizeType != 0) {
            setTextSize(sizeType, helper.getView(R.id.tv_option_detail) as TextView)
        }

    }

    //设置字体大小
    fun setTextSize(sizeType: Int, mTV: TextView) {
        // COMPLEX_UNIT_MM sets physical millimetres, so sizes match across screen densities.
        when (sizeType) {
            1 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 14F)
            2 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 17F)
            3 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 19F)
            4 -> mTV.setTextSize(TypedValue.COMPLEX_UNIT_MM, 22F)
        }
    }


}
