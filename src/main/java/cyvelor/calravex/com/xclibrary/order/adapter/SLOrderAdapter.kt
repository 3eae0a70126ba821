/*
 * Fills each order row in a list from an SLOrderListEntity. It sets the order number and price,
 * and the shipping company and tracking number. It also fills the product thumbnail, tag and title
 * from relationData. The order state code becomes a status string, except for the two group-buy
 * states, which write into a separate tvPinState label instead. Tapping a row opens
 * PinTuanActivity, but only for orders that have a groupBookingId.
 */
package cyvelor.calravex.com.xclibrary.order.adapter

import android.app.Activity
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.order.mvp.model.SLOrderListEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.activity.PinTuanActivity

/**
 * @包名： cyvelor.calravex.com.xclibrary.order.adapter
 */
class SLOrderAdapter : BaseQuickAdapter<SLOrderListEntity, BaseViewHolder>(R.layout.sl_item_my_order) {
    override fun convert(helper: BaseViewHolder, item: SLOrderListEntity) {
        helper.setText(R.id.tvOrderNum, "订单号：" + item.orderNo)
                .setVisible(R.id.divider, TUtils.isValue(item.expressCompany))
                .setGone(R.id.tvGoodsStage, TUtils.isValue(item.expressCompany))
                .setGone(R.id.tv_express, TUtils.isValue(item.expressCompany))
                .setGone(R.id.tv_expressType, TUtils.isValue(item.expressCompany))
                .setText(R.id.tv_expressType, item.expressCompany)
                .setText(R.id.tv_express, item.expressNumber)
                .setText(R.id.tvGoodsStage, getOrderStateString(item.orderState, helper.getView(R.id.tvPinState)))
                .setText(R.id.tvOrderPrice, item.discountPrice)
        // Image, tag and title are only bound when relationData is non-null, and the tag view is
        // hidden when the tag has no value.
        item.relationData?.run {
            ImageUtil.loadSmallImageNew(this.thumbnail,
                    helper.getView(R.id.ivOrderImg), R.mipmap.app_132_logo)
            helper.setText(R.id.tvOrderStage, this.tag)
                    .setVisible(R.id.tvOrderStage, TUtils.isValue(this.tag))
                    .setText(R.id.tvTitle, this.name)
        }
    }

    init {
        setOnItemClickListener { _, v, position ->
            if (data.size > position) {
                data[position].run {
                    if (TUtils.isValue(this.groupBookingId)) {
                        PinTuanActivity.launch(mContext as Activity, data[position].groupBookingId)
                    }
                }
            }
        }
    }

    /**
     * Maps the code to a status label. For example, "02" returns "已支付" and leaves tvPinState
     * empty. "05" sets tvPinState to "已支付，待成团" in red (#F15048) and returns an empty string.
     * "06" sets it to "拼团成功" in dark grey and also returns an empty string. Any unknown code
     * returns an empty string.
     */
    private fun getOrderStateString(orderState: String, tvPinState: TextView): String {
        tvPinState.text = ""
        when (orderState) {
            "01" -> {
                return "未支付"
            }
            "02" -> {
                return "已支付"
            }
            "03" -> {
                return "已取消"
            }
            "04" -> return "已发货"
            "05" -> {
                tvPinState.text = "已支付，待成团"
                tvPinState.setTextColor(Color.parseColor("#F15048"))
                return ""
            }
            "06" -> {
                tvPinState.text = "拼团成功"
                tvPinState.setTextColor(Color.parseColor("#262626"))
                return ""
            }
            else -> {
                return ""
            }
        }
    }
}
