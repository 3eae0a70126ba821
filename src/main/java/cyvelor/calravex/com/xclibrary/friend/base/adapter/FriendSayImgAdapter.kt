/*
 * Binds each grid cell built by showSayImg. A non-blank URL is loaded as a bitmap with a fixed
 * thumbnail query appended, showing loading and error images. A blank padding cell shows no image.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.TUtils

import cyvelor.calravex.com.xclibrary.R

class FriendSayImgAdapter(data: List<String>, layoutID: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutID, data) {


    override fun convert(helper: BaseViewHolder, item: String) {
        val mView = helper.getView<ImageView>(R.id.ivSAY)
        if (TUtils.isValue(item)) {
            mView.setImageResource(R.mipmap.fd_icon_rv_say_loading)
            Glide.with(mContext)
                    .load(item + "?imageView2/1/w/200/h/200")
                    .asBitmap()
                    .placeholder(R.mipmap.fd_icon_rv_say_loading)
                    .error(R.mipmap.fd_icon_rv_say_error)
                    .into(mView)
        }else{
            // Resource 0 clears any image a recycled cell still holds.
            Glide.clear(mView)
            mView.setImageResource(0)
        }
    }

}
