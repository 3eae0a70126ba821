/*
 * Fills each reward row's single label with the entry's text and colors the label according to
 * whether the entry is the default one.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.mvp.model.RewardListEntity

class RewardAdapter : BaseQuickAdapter<RewardListEntity, BaseViewHolder>(R.layout.item_reward_list) {
    override fun convert(helper: BaseViewHolder, item: RewardListEntity) {
        val stv = helper.getView<SuperTextView>(R.id.tvContext)
        stv.text = item.admireText.toString()
        // Only the value 1 selects the filled red style; any other value gets the inverse. Both
        // branches set both colors, so a recycled row never keeps the previous row's style.
        if (item.wherDefault == 1) {
            stv.solid = Color.parseColor("#F15048")
            stv.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            stv.solid = Color.parseColor("#FFFFFF")
            stv.setTextColor(Color.parseColor("#F15048"))
        }
    }

}
