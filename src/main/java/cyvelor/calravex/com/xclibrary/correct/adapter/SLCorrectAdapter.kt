/*
 * Shows one coupon bag per row of the sl_item_correct list, writing its count, original price and
 * VIP price into text views. The recommend label and the border colour follow the bag's own
 * fields.
 */
package cyvelor.calravex.com.xclibrary.correct.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLOrderInfoEntity
import cyvelor.calravex.com.xclibrary.widget.radar.ShadowLayout

class SLCorrectAdapter : BaseQuickAdapter<SLOrderInfoEntity.RelationDataBean.HstCorrectCouponBagListBean, BaseViewHolder>(R.layout.sl_item_correct) {

    override fun convert(helper: BaseViewHolder, item: SLOrderInfoEntity.RelationDataBean.HstCorrectCouponBagListBean) {
        // Every view is set again on each bind, so a recycled row never keeps an earlier bag's
        // values. The count is an Int and is turned into text before it is shown.
        helper.setText(R.id.tvNum, item.count.toString() )
                .setText(R.id.tvOriginalPrice, item.price )
                .setText(R.id.tvVipPrice, item.vipPrice )
                .setGone(R.id.tvRecommend, item.isRecommend == "01")
        // Selected items get a highlighted border
        val flContent = helper.getView<ShadowLayout>(R.id.flContent)
        // The colour depends only on item.isSelected. To move the red border, the caller must
        // change that flag and then refresh the row.
        flContent.setBorderColor(Color.parseColor(if (item.isSelected) "#F15048" else "#E6E6E6"))
    }
}
