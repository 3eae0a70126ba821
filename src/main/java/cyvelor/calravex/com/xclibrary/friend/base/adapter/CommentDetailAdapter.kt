/*
 * Binds one comment row in a post's detail list. Each row has a tag view fed the celebrity flag
 * and two VIP flags, the avatar, and a background tinted while the item is selected. It also shows
 * the like count and icon and a poster badge. Taps on the like area, lcv and the title area go to
 * the adapter's child click listener. When hfName has a value, the body gets a reply label in
 * front and the replied-to name is greyed.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.view.VTagView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity

class CommentDetailAdapter : BaseQuickAdapter<DynamicDetailEntity.CommentAllOutVOListBeanX.CommentAllOutVOListBean, BaseViewHolder>(R.layout.fd_item_dnamic_detail) {

    override fun convert(helper: BaseViewHolder, item: DynamicDetailEntity.CommentAllOutVOListBeanX.CommentAllOutVOListBean) {
        // v标
        val mVTagView: VTagView = helper.getView(R.id.vtv)
        mVTagView.setData(2, arrayListOf(item.isCelebrity, item.isSlVip, item.isXcVip))
        // 用户头像
        ImageUtil.setFdUserImg(mContext, item.userImg, helper.getView(R.id.ivUserHead))

        // 判断是否被选择
        helper.setBackgroundColor(R.id.llParents, Color.parseColor(if (item.isSelected) "#fff6f6" else "#ffffff"))
                .setText(R.id.tvUserName, item.userName)
                .setText(R.id.tvDate, item.fbTime)
                .setText(R.id.tvFdLikes, "${item.praiseNumber}")//点赞数
                .setGone(R.id.tvPoster, item.isThePoster)// 是否是楼主
                .setImageResource(R.id.ivFdLikes, if (item.isLike) R.mipmap.fd_icon_likes_selected else R.mipmap.fd_icon_likes_normal)//点赞
                .setTextColor(R.id.tvFdLikes, Color.parseColor(if (item.isLike) "#F15048" else "#999999"))
                .addOnClickListener(R.id.llFdLikes, R.id.lcv, R.id.llUserTitle)

        // 评论的内容
        val hfName = item.hfName //回复人
        // Example: hfName "Tom" gives "回复Tom: " plus the content. The span runs from 2, just after
        // the two-character label, to 3 + 3 = 6, covering "Tom:".
        if (TUtils.isValue(hfName)) {
            // 回复用户名：
            val startString = "回复$hfName: "
            var startStringB = SpannableString("$startString${item.content}")
            val chatOther = Color.parseColor("#666666")
            startStringB.setSpan(
                    ForegroundColorSpan(chatOther),
                    2,
                    hfName.length + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tvUserSay, startStringB)
        } else {
            helper.setText(R.id.tvUserSay, item.content)
        }
    }
}
