/*
 * Binds each group-buying participant into item_pin_user, showing a name and an avatar. The first
 * row also shows a tag. Rows whose groupBookingId passes TUtils.isValue load the user's image, and
 * the other rows show a fixed placeholder icon.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.PinTuanEntity

class PinUserAdapter : BaseQuickAdapter<PinTuanEntity.GroupBookingUserbeansBean, BaseViewHolder>(R.layout.item_pin_user) {
    override fun convert(helper: BaseViewHolder, item: PinTuanEntity.GroupBookingUserbeansBean) {
        // Only layoutPosition 0 shows tvTag, so in a list of three users only the top row carries
        // it.
        helper.setVisible(R.id.tvTag, helper.layoutPosition == 0)
                .setText(R.id.tvUserName, item.name)
        val ivUser = helper.getView<ImageView>(R.id.ivUser)
        // Glide falls back to the default user head icon when the image URL fails to load.
        if (TUtils.isValue(item.groupBookingId)) {
            Glide.with(mContext).load(item.imageUrl).error(R.mipmap.icon_mine_userhead).into(ivUser)
        } else {
            ivUser.setImageResource(R.mipmap.icon_pin_no_user)
        }
    }
}
