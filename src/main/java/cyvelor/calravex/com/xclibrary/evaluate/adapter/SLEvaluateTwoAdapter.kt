/*
 * Binds evaluation route rows as a name plus a choice icon that switches between the selected and
 * normal images by the item's isSelected flag.
 */
package cyvelor.calravex.com.xclibrary.evaluate.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity

class SLEvaluateTwoAdapter : BaseQuickAdapter<SLEvaluateEntity.RoutesBean, BaseViewHolder>(R.layout.item_sl_evaluate_type_two) {

    /**
     * Rows change only when rebound, so callers must update isSelected and then notify the
     * adapter.
     */
    override fun convert(helper: BaseViewHolder, item: SLEvaluateEntity.RoutesBean) {
        helper.setText(R.id.tvName, item.topicName)
                .setImageResource(R.id.ivEvaluate, if (item.isSelected) R.mipmap.sl_icon_evaluate_choice_selected else R.mipmap.sl_icon_evaluate_choice_normal)
    }
}
