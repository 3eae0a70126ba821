/*
 * Binds draft rows for one user's centre page. Every row shows the same user name and avatar given
 * to the constructor, plus the draft's date, text and image grid. The avatar is fetched once with
 * Glide as a bitmap while the adapter is built. When it arrives, setBitmap stores it and calls
 * notifyDataSetChanged, so rows bound earlier are bound again with the picture. Text goes through
 * TopicStringHelp, and the topic ranges it reports are colored. Tapping an image passes the whole
 * image list, as Uris, to the ImageWatcherHelper, opened at that position.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ViewUtil
import com.github.ielse.imagewatcher.ImageWatcherHelper

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicModel

class CentreDraftAdapter(mContext: Context, var userName: String?, userImage: String?,mImageWatcherHelper: ImageWatcherHelper
) : BaseQuickAdapter<FriendSayRvEntity, BaseViewHolder>(R.layout.fd_item_centre_draft) {

    /**
     * Stays null until the Glide load finishes; while it is null, convert leaves the avatar view
     * untouched.
     */
    var resource: Bitmap? = null
    lateinit var mImageWatcherHelper: ImageWatcherHelper

    init {
        // The parameter has the same name as the property, so this. is needed to reach the
        // property.
        this.mImageWatcherHelper = mImageWatcherHelper
        Glide.with(mContext).load(userImage)
            .asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (resource != null) {
                        setBitmap(resource)
                    }
                }
            })
    }
    override fun convert(helper: BaseViewHolder, item: FriendSayRvEntity) {
        var list = ArrayList<TopicModel>()
        // list starts empty and is read after this call for the ranges to color; tvContent is the
        // text that is actually shown.
        var tvContent= TopicStringHelp.getContent(item.text,list)

       helper.setText(R.id.tvUserName,userName?:"")
               .addOnClickListener(R.id.ivDelete)
               .setText(R.id.tvDate,item.issueTime)
           if(resource!=null){
               helper.setImageBitmap(R.id.ivUserHead,resource)
           }
        var spanB= SpannableString(tvContent)
        val mContent: TextView = helper.getView(R.id.tvContent)
        if (list.size > 0) {
            // Every span goes on the same SpannableString, so once the loop ends all reported
            // ranges are colored.
            for (i in list.indices) {
                val mList: TopicModel =
                    list[i]
                spanB.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F15048")),
                    mList.start,
                    mList.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mContent.text = spanB
            }
        } else {
            mContent.text = tvContent
        }

        var imgList =item.imageList
        val mRvdRecyclerView: RecyclerView = helper.getView(R.id.rvDraft)
        showSayImg(imgList, mRvdRecyclerView)
    }
    fun setBitmap(resource: Bitmap){
        this.resource = resource
        notifyDataSetChanged()
    }

    fun showSayImg(imageList: List<String>?, mRecyclerView: RecyclerView) {
        if (imageList != null && imageList.size > 0) {
            // mContext here is the adapter's inherited field; the constructor parameter of that
            // name is only visible in init.
            ViewUtil.setRecycler(mContext, mRecyclerView, 3)
            val imgAdapter = FriendSayImgAdapter(imageList, R.layout.sl_item_rv_for_friend_say_90)
            mRecyclerView.setAdapter(imgAdapter)
            ViewUtil.setVGone(mRecyclerView, true)
            imgAdapter.setOnItemClickListener { adapter, view, position ->
                //放大
                mImageWatcherHelper.show(convert(imageList),position)

            }
        } else {
            ViewUtil.setVGone(mRecyclerView, false)
        }
    }

    /**
     * 将String转换为uri
     */
    private fun convert(list:List<String>):List<Uri>{
        val rlist: MutableList<Uri> = ArrayList()
        for (j in list){
            rlist.add(Uri.parse(j))
        }
        return rlist
    }


}
