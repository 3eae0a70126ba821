/*
 * Binds ranked-user entries to rows showing the score, the rank number, the user name and the
 * avatar. A tag view in the row receives the user's three status flags.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.view.VTagView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity

class VRankAdapter : BaseQuickAdapter<VrankEntity.CelebrityRankVOListBean, BaseViewHolder>(R.layout.item_v_rank) {
    override fun convert(helper: BaseViewHolder, item: VrankEntity.CelebrityRankVOListBean) {
        // The shown rank is the row's layout position plus 3, so the row at position 0 displays 3
        // and the row at position 4 displays 7.
        helper.setText(R.id.tvYXL,item.score.toString())
                .setText(R.id.tvRankNum,(helper.layoutPosition+3).toString())
                .setText(R.id.tvUserName,item.userName.toString())
        Glide.with(mContext)
                .load(item.userImg)
                .placeholder(R.mipmap.icon_mine_userhead)
                .error(R.mipmap.icon_mine_userhead)
                .into(helper.getView(R.id.ivUserHead) as ImageView)
        val vtv = helper.getView<VTagView>(R.id.vtv)
        // The flags are always passed in this order, isCelebrity, isSlVip, isXcVip, together with
        // the constant 2.
        vtv.setData(2, arrayListOf(item.isCelebrity,item.isSlVip,item.isXcVip))
    }


}
