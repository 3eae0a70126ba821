/*
 * Binds each top-level comment on a post's detail screen into a row: author tags and avatar, name,
 * time, text, like count and like state, and a nested LittleCommentView fed with that comment's
 * replies. Each row reads only its own CommentAllOutVOListBeanX, and rows are recycled, so every
 * varying view is set on each bind. Taps on the like area, the reply view and the user title go to
 * the adapter's child-click listener.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ImageUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.view.LittleCommentView
import cyvelor.calravex.com.xclibrary.friend.base.view.VTagView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity

class DynamicDetailAdapter : BaseQuickAdapter<DynamicDetailEntity.CommentAllOutVOListBeanX, BaseViewHolder>(R.layout.fd_item_dnamic_detail) {
    override fun convert(helper: BaseViewHolder, item: DynamicDetailEntity.CommentAllOutVOListBeanX) {
        helper.getView<VTagView>(R.id.vtv).setData(2, arrayListOf(item.isCelebrity, item.isSlVip, item.isXcVip))

        ImageUtil.setFdUserImg(mContext, item.userImg, helper.getView(R.id.ivUserHead))
        // The selected comment gets a tinted background; both branches set a colour, so a recycled
        // row never keeps an old tint.
        helper.setBackgroundColor(R.id.llParents, Color.parseColor(if (item.isSelected) "#fff6f6" else "#ffffff"))
                .setText(R.id.tvUserName, item.userName)
                .setText(R.id.tvDate, item.fbTime)
                .setText(R.id.tvFdLikes, item.praiseNumber.toString())
                .setText(R.id.tvUserSay, item.content)
                .setGone(R.id.tvPoster, item.isThePoster)
                .setImageResource(R.id.ivFdLikes, if (item.isLike) R.mipmap.fd_icon_likes_selected else R.mipmap.fd_icon_likes_normal)
                .setTextColor(R.id.tvFdLikes, Color.parseColor(if (item.isLike) "#F15048" else "#999999"))
                .addOnClickListener(R.id.llFdLikes, R.id.lcv,R.id.llUserTitle)
        var view = helper.getView<LittleCommentView>(R.id.lcv)
        view.setData(item.isMore, item.commentAllOutVOList)

    }
}
