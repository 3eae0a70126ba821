/*
 * Binds each SLVipEntity to an sl_item_vip row. The llContent background switches between the
 * selected and normal images based on isSelect, tvName shows bagName, and tvPrice shows nowPrice
 * divided by 100.
 */
package cyvelor.calravex.com.xclibrary.vip.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity

class SLVipAdapter : BaseQuickAdapter<SLVipEntity, BaseViewHolder>(R.layout.sl_item_vip) {
    override fun convert(helper: BaseViewHolder, item: SLVipEntity) {

        helper.setBackgroundRes(R.id.llContent, if (item.isSelect) R.mipmap.sl_icon_bg_vip_selected else R.mipmap.sl_icon_bg_vip_normal)
            .setText(R.id.tvName, item.bagName)
            .setText(R.id.tvPrice, (item.nowPrice / 100).toString())
    }

}
