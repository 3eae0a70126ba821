/*
 * Renders an answer card in which each outer row is a question type with its title and a nested
 * list of numbered question badges, coloured according to the view mode lookType. Tapping a badge
 * posts a CardToActivityEvent over EventBus with the zero-based question index and lookType. In
 * mode 1 the answer state comes from the list passed to setAS, so that list should be set before
 * the rows are bound.
 */
package cyvelor.calravex.com.xclibrary.zhenti.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import org.greenrobot.eventbus.EventBus
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

class XCZhenTiCardAdapter(var lookType: Int) : BaseQuickAdapter<XCZhenTiDetailEntity.QuestionTypeDTOListBean, BaseViewHolder>(R.layout.xc_item_zhen_ti_card) {
    /**
     * Used only in mode 1 and indexed by question number minus one, so it follows the paper's
     * overall numbering rather than the position within a type.
     */
    var card: List<CardEntity>? = null
    fun setAS(card: List<CardEntity>) {
        this.card = card
    }

    override fun convert(helper: BaseViewHolder, item: XCZhenTiDetailEntity.QuestionTypeDTOListBean) {
        helper.setText(R.id.tvTitle, item.typeName)
        // A new inner adapter is built on every bind from this type's questionNum list, so a
        // recycled row never keeps another type's questions.
        val mAdapter = object : BaseQuickAdapter<XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw, BaseViewHolder>(R.layout.xc_item_gridview_question_card, item.questionNum) {
            override fun convert(helper: BaseViewHolder?, pos: XCZhenTiDetailEntity.QuestionTypeDTOListBean.QuestionAnw) {
                val view = helper!!.getView<SuperTextView>(R.id.tv_question_num)
                view.text = pos.questionNum.toString()

                // the number's colours depend on lookType and on the answer state
                if (lookType == 1) {
                    // Question numbers start at 1, so badge 7 reads card[6]; while card is still
                    // null the value is null and the badge stays grey.
                    val userAnswer = card?.get(pos.questionNum - 1)?.userAnswer
                    view.textColor = if (!TUtils.isValue(userAnswer)) Color.parseColor("#999999") else Color.parseColor("#F15048")
                    view.setStrokeColor(if (!TUtils.isValue(userAnswer)) Color.parseColor("#999999") else Color.parseColor("#F15048"))
                } else if (lookType == 2) {
                    //只有没做过的
                    if (!TUtils.isValue(pos.userAnswer)) {
                        view.textColor = Color.parseColor("#999999")
                        view.solid = Color.WHITE
                        view.setStrokeColor(Color.parseColor("#999999"))
                    } else {
                        // Answered badges only change their text colour here; this branch sets no
                        // fill or stroke.
                        view.textColor = Color.parseColor("#ffffff")
                    }

                } else if (lookType == 3 || lookType == 4) {
                    // Modes 3 and 4 colour by correctness: rightOrError equal to 1 gives a blue
                    // badge, any other value gives a red one.
                    view.solid = if (pos.rightOrError == 1) Color.parseColor("#00A9FF") else Color.parseColor("#F15048")
                    view.setStrokeColor(if (pos.rightOrError == 1) Color.parseColor("#00A9FF") else Color.parseColor("#F15048"))
                    view.textColor = Color.parseColor("#ffffff")
                }
            }
        }
        val view = helper.getView<RecyclerView>(R.id.rvCard)
        ViewUtil.setRecycler(mContext, view, 5)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // Badge 7 posts index 6 together with the current lookType.
                EventBus.getDefault()
                        .post(CardToActivityEvent(item.questionNum[i].questionNum - 1, lookType))
            }
        }
        view.adapter = mAdapter
    }
}
