/*
 * Binds one row of a fans or following list from a FriendFollowEntity: tags, a circular avatar
 * that falls back to the default head image, the user name, and a follow button whose label and
 * colours follow wherFollow. Taps on the button and the avatar go to the adapter's child-click
 * listener, which handles any follow action.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.ViewUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.view.VTagView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendFollowEntity

class FansFollowAdapter : BaseQuickAdapter<FriendFollowEntity, BaseViewHolder>(R.layout.fd_item_fans_follow) {
    override fun convert(helper: BaseViewHolder, item: FriendFollowEntity) {
        helper.getView<VTagView>(R.id.vtv).setData(2, arrayListOf(item.isCelebrity, item.isSlVip, item.isXcVip))
        ImageUtil.loadSmallCircleImageNew(item.userImg, helper.getView(R.id.ivUserHead), R.mipmap.icon_mine_userhead)
        helper.setText(R.id.tvUserName, item.userName)
                .addOnClickListener(R.id.tvAddFollow, R.id.ivUserHead)
        var view = helper.getView<SuperTextView>(R.id.tvAddFollow)
        ViewUtil.setVGone(view, item.wherFollow != 2)
        // Only 0, 1 and 3 set the label and colours; 2 and any other value match no branch, so a
        // recycled button keeps the text and colours from the row it last showed.
        when (item.wherFollow) {
            //关注
            0 -> {
                view.text = "+ 关注"
                // State 0 uses red outline and text; 1 and 3 share a grey style and differ only in
                // label.
                view.setStrokeColor(Color.parseColor("#F15048"))
                view.setTextColor(Color.parseColor("#F15048"))
            }
            //已关注
            1 -> {
                view.text = "已关注"
                view.setStrokeColor(Color.parseColor("#CCCCCC"))
                view.setTextColor(Color.parseColor("#CCCCCC"))
            }
            //互相关注
            3->{
                view.text = "互相关注"
                view.setStrokeColor(Color.parseColor("#CCCCCC"))
                view.setTextColor(Color.parseColor("#CCCCCC"))
            }
        }

    }
}
