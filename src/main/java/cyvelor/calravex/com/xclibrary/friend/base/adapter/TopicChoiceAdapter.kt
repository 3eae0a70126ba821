/*
 * Binds topic entries to list rows. Each row loads the topic's image through Glide and fills
 * labels for the name, the text, the discussion count and the read count.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity

class TopicChoiceAdapter : BaseQuickAdapter<TopicChoiceEntity, BaseViewHolder>(R.layout.fd_item_topic_choice) {
    override fun convert(helper: BaseViewHolder, item: TopicChoiceEntity) {
        // A fixed query string is appended to the image URL. A placeholder shows while the image
        // loads, and an error image shows if the load fails.
        Glide.with(mContext)
                .load(item.image + "?imageView2/1/w/200/h/200")
                .placeholder(R.mipmap.fd_icon_rv_say_loading)
                .error(R.mipmap.fd_icon_rv_say_error)
                .into(helper.getView(R.id.ivSAY) as ImageView)
        helper.setText(R.id.tvName, item.topicName)
                .setText(R.id.tvContent, item.text)
                .setText(R.id.tvDiscuss, "讨论 ${item.discussNum}")
                .setText(R.id.tvRead, "阅读 ${item.lookNum}")
    }

}
