/*
 * Builds a numbered list of knowledge types, each with an inner grid of three mastery choices.
 * Every row creates its own inner adapter whose values depend on isSlXc. Tapping a choice
 * highlights it and posts a score event over EventBus carrying the row position and the chosen
 * value, for another component to collect.
 */
package cyvelor.calravex.com.xclibrary.evaluate.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.ViewUtil
import org.greenrobot.eventbus.EventBus
import java.util.IdentityHashMap
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateBean
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateScoreEntity

class SLEvaluateThreeAdapter : BaseQuickAdapter<SLEvaluateBean.list, BaseViewHolder>(R.layout.item_sl_evaluate_type_three) {

    // Tapped choice index per item, kept so a rebound row shows the same highlight.
    private val selections = IdentityHashMap<SLEvaluateBean.list, Int>()

    override fun convert(helper: BaseViewHolder, item: SLEvaluateBean.list) {
        // Captured by the click listener below, so the event names the row this holder was bound
        // to; it is 0-based and shown 1-based in the title.
        val layoutPosition = helper.layoutPosition
        helper.setText(R.id.tvTitle, "${layoutPosition + 1}、你的【${item.typeName}】掌握程度是：")

        val mAdapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_sl_evaluate_type_three_son) {
            // Index of the tapped choice, where -1 means none is highlighted; it is restored
            // from the stored selection whenever the row is rebound.
            var postition = selections[item] ?: -1
            override fun convert(helper: BaseViewHolder, num: Int) {
                val view = helper.getView<SuperTextView>(R.id.tvConetnt)
                if (postition == helper.layoutPosition) {
                    view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    view.setTextColor(Color.parseColor("#F15048"))
                    view.setStrokeColor(Color.parseColor("#F15048"))
                } else {
                    view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    view.setTextColor(Color.parseColor("#999999"))
                    view.setStrokeColor(Color.parseColor("#CCCCCC"))
                }
                // Values 5/6/7 and 10/12/14 map in order to the same three labels; any other value
                // leaves the previous text.
                when (num) {
                    5, 10 -> {
                        view.text = "了解"
                    }
                    6, 12 -> {
                        view.text = "掌握"
                    }
                    7, 14 -> {
                        view.text = "精通"
                    }
                }
            }

        }

        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.postition = position
            selections[item] = position
            // For example, tapping the second choice in the third row with isSlXc 1 posts (2, 12).
            EventBus.getDefault().post(SLEvaluateScoreEntity(layoutPosition, mAdapter.data[position]))

            // A full refresh returns the previously highlighted choice to the normal style.
            mAdapter.notifyDataSetChanged()
        }
        if (item.isSlXc == 0) {
            mAdapter.setNewData(arrayListOf(5, 6, 7))
        } else {
            mAdapter.setNewData(arrayListOf(10, 12, 14))
        }

        val view = helper.getView<RecyclerView>(R.id.rvChoice)
        // Lays the three choices out in a 3-column grid.
        ViewUtil.setRecycler(mContext, view, 3)
        view.adapter = mAdapter
    }
}
