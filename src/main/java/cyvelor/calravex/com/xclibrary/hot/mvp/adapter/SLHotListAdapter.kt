/*
 * Binds each hot-topic entity into one row of the sl_item_hot_list layout. Each row shows the
 * rank, name, hotspot index and signed change index, and ranks of three or below get their own
 * rank colour.
 */
package cyvelor.calravex.com.xclibrary.hot.mvp.adapter

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.hot.mvp.model.SLHotListEntity

class SLHotListAdapter : BaseQuickAdapter<SLHotListEntity, BaseViewHolder>(R.layout.sl_item_hot_list) {

    override fun convert(helper: BaseViewHolder, item: SLHotListEntity) {

        item.let {

            // Any ranking of 3 or below, including 0, takes the first colour, and every higher
            // ranking takes the second.
            helper.setText(R.id.tvRankNum, it.ranking.toString())
                    .setText(R.id.tvTopic, it.name)
                    .setTextColor(R.id.tvRankNum, Color.parseColor(if (it.ranking <= 3) "#F15048" else "#262626"))

            // Both indexes are shown with exactly two decimals, so 12.345 becomes "12.35" and 7
            // becomes "7.00".
            val index = String.format("%1\$01.2f", it.hotspotIndex)
            if (!TextUtils.isEmpty(index)) {
                helper.setText(R.id.tvIndex, index)
            }

            val add = String.format("%1\$01.2f", it.changeIndex)
            // Non-negative changes get an explicit plus sign, so 1.5 shows as " +1.50", while
            // negative ones already carry the minus from formatting, so -0.25 shows as " -0.25".
            if (item.changeIndex >= 0) {
                if (!TextUtils.isEmpty(add)) {
                    helper.setText(R.id.tvHotAdd, String.format(" +%s", add))
                }
            } else if (item.changeIndex < 0) {
                if (!TextUtils.isEmpty(add)) {
                    helper.setText(R.id.tvHotAdd, String.format(" %s", add))
                }
            }
        }

    }

}
