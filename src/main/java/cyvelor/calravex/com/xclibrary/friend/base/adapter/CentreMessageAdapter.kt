/*
 * Binds message rows: the avatar is loaded through ImageUtil, then the sender name, time and text
 * are set, and whetherToRead drives the state marker.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ImageUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.mvp.model.CentreMessageEntity

class CentreMessageAdapter : BaseQuickAdapter<CentreMessageEntity, BaseViewHolder>(R.layout.fd_item_centre_message) {
    override fun convert(helper: BaseViewHolder, item: CentreMessageEntity) {
        // 用户头像
        ImageUtil.setFdUserImg(mContext, item.userImg, helper.getView(R.id.ivUserHead))
        // Each setter returns the holder, so the calls chain; only the value 0 shows the marker,
        // and any other value hides it.
        helper.setText(R.id.tvUserName, item.userName)
              .setText(R.id.tvDate, item.messageTime)
              .setText(R.id.tvConetnt, item.text)
              .setVisible(R.id.ivMsgState,item.whetherToRead == 0) // whetherToRead 为 0 时显示标记
    }

}
