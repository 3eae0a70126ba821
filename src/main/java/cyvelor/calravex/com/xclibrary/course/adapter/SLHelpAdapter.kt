/*
 * Binds one row per friend help entry: avatar, user name, creation time and discountPriceApp
 * prefixed with the ￥ sign.
 */
package cyvelor.calravex.com.xclibrary.course.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLFriendHelpEntity

class SLHelpAdapter : BaseQuickAdapter<SLFriendHelpEntity.DataBean, BaseViewHolder>(R.layout.sl_item_help_bargain) {

    override fun convert(helper: BaseViewHolder, item: SLFriendHelpEntity.DataBean) {
        // The default user head icon serves both as the placeholder while loading and as the
        // fallback when loading fails.
        Glide.with(mContext).load(item.imageUrl).error(R.mipmap.icon_mine_userhead).placeholder(R.mipmap.icon_mine_userhead).into(helper.getView<ImageView>(R.id.iv_user_img))
        helper.setText(R.id.tvUserName, item.userName)
                .setText(R.id.tvDate, item.createTime)
                .setText(R.id.tvPrice, "￥" + item.discountPriceApp)
    }

}
