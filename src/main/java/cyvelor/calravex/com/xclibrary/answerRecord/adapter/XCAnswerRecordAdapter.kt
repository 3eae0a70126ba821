/*
 * Binds one answer record to a list row. The row shows the exam name, the submit date and a VIP
 * marker switched by isNeedVip. A status cell shows the score in red once submitted, or the "not
 * submitted" label in dark grey.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity

class XCAnswerRecordAdapter : BaseQuickAdapter<XCAnswerRecordEntity, BaseViewHolder>(R.layout.xc_item_answer_record) {

    override fun convert(helper: BaseViewHolder, item: XCAnswerRecordEntity) {
        helper.setText(R.id.tv_context, item.examName)
            .setText(R.id.tv_date, item.submitDate)
            .setGone(R.id.tvVip,item.isNeedVip)
        var tvScore = helper.getView<TextView>(R.id.tv_state)
        // The text and colour are set on both branches, so a recycled row never keeps the previous
        // record's score or colour.
        if (item.isSubmit) {
            tvScore.text = item.score.toString()
            tvScore.setTextColor(Color.parseColor("#F15048"))
        } else {
            tvScore.text = "未提交"
            tvScore.setTextColor(Color.parseColor("#262626"))
        }
    }
}
