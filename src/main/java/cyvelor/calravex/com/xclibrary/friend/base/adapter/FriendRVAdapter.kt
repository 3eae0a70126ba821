/*
 * Binds one feed entry per RecyclerView row. Each row shows the author header with badge flags, a
 * follow button, like, comment and share counts, and either a report icon or a view count. Below
 * that come the post text with tappable topic spans and either the author's own image grid or a
 * forwarded-content box. convert chooses the path from dyOrAn and whetherToForward. setTopic and
 * getClickableSpan turn topic ranges from TopicStringHelp into colored clickable spans, and
 * showSayImg builds a padded three-column image grid. Every click handler casts mContext to
 * Activity, so the adapter must live inside an Activity.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.github.ielse.imagewatcher.ImageWatcherHelper

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.pop.FdReportPop
import cyvelor.calravex.com.xclibrary.friend.base.view.ExpandableTextView
import cyvelor.calravex.com.xclibrary.friend.base.view.VTagView
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicModel
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCentreActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendDynamicActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicDetailActivity

/**
 * mImageWatcherHelper is shared by all rows and is opened by grid taps in showSayImg to preview
 * full images.
 */
class FriendRVAdapter( var mImageWatcherHelper: ImageWatcherHelper) :
        BaseQuickAdapter<FriendSayRvEntity, BaseViewHolder>(R.layout.fd_item_friend_for_rv) {

    override fun convert(helper: BaseViewHolder, mData: FriendSayRvEntity) {
        helper.getView<VTagView>(R.id.vtv).setData(2, arrayListOf<Int>(mData.isCelebrity, mData.isSlVip, mData.isXcVip))
        ImageUtil.setFdUserImg(mContext, mData.userImg, helper.getView<ImageView>(R.id.ivUserHead))
        helper.setText(R.id.tvUserName, mData.userName)
                .setText(R.id.tvDate, mData.issueTime)
        helper.getView<ImageView>(R.id.ivUserHead).setOnClickListener {
            // A blank userId shows a toast instead of opening the profile.
            if (TUtils.isValue(mData.userId)) {
                FriendCentreActivity.launch(mContext as Activity, mData.userId)
            } else {
                ToastUtil.showLongToast(mContext, "该动态已被删除!")
            }
        }
        val tvUserSay = helper.getView<ExpandableTextView>(R.id.tvUserSay)
        val tvOtherSay = helper.getView<ExpandableTextView>(R.id.tvOtherSay)
        // Rows are recycled, so tvOtherSay is reset to GONE here and made visible again only on
        // the dyOrAn 1 forward-with-author path.
        tvOtherSay.visibility = View.GONE
        tvUserSay.setOnClickListener { FriendDynamicActivity.launch(mContext as Activity, mData) }
        // The author's own grid rvUserSay is flagged only for non-forwards (whetherToForward ==
        // 0).
        ViewUtil.setVGone(helper.getView<View>(R.id.rvUserSay), mData.whetherToForward == 0)
        val tvAddFollow = helper.getView<SuperTextView>(R.id.tvAddFollow)
        // The follow button's flag is false only for wherFollow 2, the same value that below swaps
        // the report icon for the view count. The when has no else branch, so any value other than
        // 0, 1 or 3 keeps whatever label and colors the recycled view last had.
        ViewUtil.setVGone(tvAddFollow, mData.wherFollow != 2)
        when (mData.wherFollow) {
            0 -> {
                tvAddFollow.text = "+ 关注"
                tvAddFollow.setStrokeColor(Color.parseColor("#F15048"))
                tvAddFollow.setTextColor(Color.parseColor("#F15048"))
            }
            1 -> {
                tvAddFollow.text = "已关注"
                tvAddFollow.setStrokeColor(Color.parseColor("#CCCCCC"))
                tvAddFollow.setTextColor(Color.parseColor("#CCCCCC"))
            }
            3 -> {
                tvAddFollow.text = "互相关注"
                tvAddFollow.setStrokeColor(Color.parseColor("#CCCCCC"))
                tvAddFollow.setTextColor(Color.parseColor("#CCCCCC"))
            }
        }

        // Sharing is disabled when the id a share would point to is not positive: dynamicId for an
        // original post, foDynamicId for a forward. For example, whetherToForward 1 with
        // foDynamicId 0 greys the icon and text and disables llFdShare.
        if ((mData.whetherToForward == 0 && mData.dynamicId <= 0)
                || (mData.whetherToForward == 1 && mData.foDynamicId <= 0)) {
            helper.getView<ImageView>(R.id.ivFdShare).setImageResource(R.mipmap.fd_icon_share_not)
            helper.setEnabled(R.id.llFdShare, false).setTextColor(R.id.tvFdShare, Color.parseColor("#CCCCCC"))
        } else {
            helper.getView<ImageView>(R.id.ivFdShare).setImageResource(R.mipmap.fd_icon_share_normal)
            helper.setEnabled(R.id.llFdShare, true).setTextColor(R.id.tvFdShare, Color.parseColor("#999999"))
        }
        // Counts are shown as raw numbers, and isLike picks both the heart icon and the count
        // color.
        helper.setText(R.id.tvFdLikes, mData.likeNum.toString())//赞
                .setText(R.id.tvFdMsg, mData.commentNum.toString())//评论
                .setText(R.id.tvFdShare, mData.forwardNum.toString())//分享
                .setImageResource(R.id.ivFdLikes, if (mData.isLike) R.mipmap.fd_icon_likes_selected else R.mipmap.fd_icon_likes_normal)
                .setTextColor(R.id.tvFdLikes, if (mData.isLike) Color.parseColor("#F15048") else Color.parseColor("#999999"))
        // In BaseViewHolder, setGone(id, true) makes a view VISIBLE and false makes it GONE. So
        // value 2 hides ivReport and shows the view count, and every other value does the reverse.
        if (mData.wherFollow == 2) {
            helper.setGone(R.id.ivReport, false).setGone(R.id.llFdLookNum, true).setText(R.id.tvFdLookNum, mData.lookNum.toString())
        } else {
            helper.setGone(R.id.ivReport, true).setGone(R.id.llFdLookNum, false)
        }

        helper.getView<View>(R.id.ivReport).setOnClickListener {
            // The popup is anchored to the tapped icon and always receives dynamicId, even for a
            // forward.
            FdReportPop(mContext as Activity, mData.dynamicId).showPopupWindow(it)
        }

        val text = mData.text
        when {
            mData.dyOrAn == 0 -> {
                //动态
                setTopic(text, tvUserSay)
                // For dyOrAn 0, the forward box flForward is flagged only when the entry is a
                // forward.
                ViewUtil.setVGone(helper.getView<View>(R.id.flForward), mData.whetherToForward == 1)
                if (mData.whetherToForward == 0) {
                    showSayImg(mData,mData.imageList, helper.getView<View>(R.id.rvUserSay) as RecyclerView, R.layout.sl_item_rv_for_friend_say_90)
                } else if (mData.whetherToForward == 1) {
                    //转发别的动态
                    val tvForward = helper.getView<TextView>(R.id.tvForward)
                    // getContent fills this list with the start, end and id of each topic it
                    // finds. The offsets refer to the string it returns, and the spans below use
                    // them as given.
                    val mTopicModelList = ArrayList<TopicModel>()
                    if (TUtils.isValue(mData.foUserName) && TUtils.isValue(mData.foUserId)) {
                        // With a known forward author the text becomes "@name:" plus textTwo. For
                        // a name "ab" the name span covers indices 0 to 3 ("@ab"), leaving the
                        // colon and body outside it.
                        val foUserName = "@" + mData.foUserName
                        val str = "$foUserName:" + mData.textTwo
                        val mContentTwo = TopicStringHelp.getContent(str, mTopicModelList)
                        val spannableTwo = SpannableString(mContentTwo)
                        // The name span's bounds come from foUserName's length, so they only line
                        // up if getContent keeps the leading "@name" unchanged at the start of its
                        // result.
                        spannableTwo.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (TUtils.isValue(mData.foUserId)) {
                                    FriendCentreActivity.launch(mContext as Activity, mData.foUserId)
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }, 0, foUserName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvForward.text = spannableTwo
                        spannableTwo.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 0, foUserName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // LinkMovementMethod is what delivers taps to the ClickableSpan onClick
                        // handlers; without it the name and topics would not respond.
                        tvForward.movementMethod = LinkMovementMethod.getInstance()
                        tvForward.text = spannableTwo
                        if (mTopicModelList.size > 0) {
                            for (model in mTopicModelList) {
                                // Each topic gets a span that opens TopicDetailActivity with its
                                // id, plus the same color as the author name.
                                spannableTwo.setSpan(getClickableSpan(model.id), model.start, model.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = spannableTwo
                                spannableTwo.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), model.start, model.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = spannableTwo
                            }
                        }
                    } else {
                        // Without a forward author only topics are styled, and text with no topics
                        // is set as plain content.
                        val mContentTwo = TopicStringHelp.getContent(mData.textTwo, mTopicModelList)
                        if (mTopicModelList.size > 0) {
                            val spannableTwo = SpannableString(mContentTwo)
                            for (model in mTopicModelList) {
                                spannableTwo.setSpan(getClickableSpan(model.id), model.start, model.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = spannableTwo
                                spannableTwo.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), model.start, model.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tvForward.text = spannableTwo
                            }
                        } else {
                            tvForward.text = mContentTwo
                        }
                    }
                    // In this branch the grid rvForward uses the 84 layout and is filled from the
                    // entry's imageList.
                    showSayImg(mData,mData.imageList, helper.getView<View>(R.id.rvForward) as RecyclerView, R.layout.sl_item_rv_for_friend_say_84)
                }
            }
            mData.dyOrAn == 1 -> {
                // For dyOrAn 1 the forward box is always flagged visible.
                ViewUtil.setVGone(helper.getView<View>(R.id.flForward), true)
                // Non-blank question text takes priority and is rendered as HTML into tvForward.
                // textTwo is used there only when both the forward name and id are blank.
                if (TUtils.isValue(mData.question)) {
                    ViewUtil.setHtml(mContext as Activity, mData.question, helper.getView<TextView>(R.id.tvForward))
                } else if (!TUtils.isValue(mData.foUserName) && !TUtils.isValue(mData.foUserId)) {
                    helper.setText(R.id.tvForward, mData.textTwo)
                } else {
                    helper.setText(R.id.tvForward, "")
                }
                if (mData.whetherToForward == 0) {
                   setTopic(text,tvUserSay)
                    showSayImg(mData,mData.imageList, helper.getView<View>(R.id.rvUserSay) as RecyclerView, R.layout.sl_item_rv_for_friend_say_90)
                } else if (mData.whetherToForward == 1) {
                    // With a known forward author, "@name:textTwo" goes to tvOtherSay instead.
                    // Tapping the name opens the forwarded detail by foDynamicId and 0, and unlike
                    // the dyOrAn 0 path no topic spans are added here.
                    if (TUtils.isValue(mData.foUserName) && TUtils.isValue(mData.foUserId)) {
                        tvOtherSay.visibility = View.VISIBLE
                        val s = "@" + mData.foUserName
                        val s1 = s + ":" + mData.textTwo
                        val spanTwo = SpannableString(s1)
                        spanTwo.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                FriendDynamicActivity.launch(mContext as Activity, mData.foDynamicId, 0)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvOtherSay.originalText = spanTwo
                        spanTwo.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvOtherSay.movementMethod = LinkMovementMethod.getInstance()
                        tvOtherSay.originalText = spanTwo
                    }
                    setTopic(text,tvUserSay)
                }
            }
        }
        // Registering these child ids routes their taps to the adapter's item-child click
        // listener, so follow, like, share, comment and forward taps are not handled in this
        // class.
        helper.addOnClickListener(R.id.tvAddFollow, R.id.llFdLikes, R.id.llFdShare, R.id.flForward, R.id.tvForward, R.id.llFdMsg)
    }

    /**
     * Blank text hides the view. Otherwise the text passes through getContent, and each found
     * topic is made tappable and colored before being set as originalText on the
     * ExpandableTextView.
     */
    fun setTopic(text: String, tvUserSay: ExpandableTextView) {
        val mTopicModelList = ArrayList<TopicModel>()
        if (TUtils.isValue(text)) {
            ViewUtil.setVGone(tvUserSay, true)
            val mContent = TopicStringHelp.getContent(text, mTopicModelList)
            if (mTopicModelList.size > 0) {
                val spannable = SpannableString(mContent)
                for (model in mTopicModelList) {
                    spannable.setSpan(getClickableSpan(model.id), model.start, model.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvUserSay.originalText = spannable
                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), model.start, model.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvUserSay.originalText = spannable
                }
            } else {
                tvUserSay.originalText = mContent
            }
        } else {
            ViewUtil.setVGone(tvUserSay, false)
        }
    }

    /**
     * Null or empty lists hide the grid and return before any adapter is attached. Otherwise every
     * bind creates a fresh FriendSayImgAdapter over a padded copy, leaving the caller's list
     * untouched.
     */
    fun showSayImg(mData: FriendSayRvEntity,imageList: List<String>?, mRecyclerView: RecyclerView, layoutId: Int) {
        if (imageList == null || imageList.isEmpty()) {
            ViewUtil.setVGone(mRecyclerView, false)
            return
        }
        val allImages = ArrayList<String>()
        allImages.addAll(imageList)
        // pad with empty cells so the last row of the 3-column grid is full
        val integer = 3 - allImages.size % 3
        if (integer != 3) {
            for (i in 1..integer) {
                allImages.add("")
            }
        }
        // A three-column layout is set on the grid before it is made visible.
        ViewUtil.setRecycler(mContext,mRecyclerView, 3)
        val friendSayImgAdapter = FriendSayImgAdapter(allImages, layoutId)
        mRecyclerView.adapter = friendSayImgAdapter
        ViewUtil.setVGone(mRecyclerView, true)
        friendSayImgAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Blanks are only appended at the end, so a real cell's position equals its index
                // in convert's blank-free list, and the watcher opens on the tapped image.
                if (TUtils.isValue((adapter!!.data[position] as String))) {
                    mImageWatcherHelper.show(convert(allImages), position)
                } else {
                    // Tapping a padding cell opens the detail screen instead: the entry itself for
                    // a non-forward, or the forwarded post by foDynamicId.
                    if (mData.whetherToForward == 0) {
                        FriendDynamicActivity.launch(mContext as Activity, mData)
                    } else {
                        FriendDynamicActivity.launch(mContext as Activity, mData.foDynamicId, 0)
                    }
                }
            }
        })

    }

    /**
     * This overloads convert by parameter type. It drops blank strings and parses the rest with
     * Uri.parse, keeping their order.
     */
    private fun convert(imageList: List<String>): List<Uri> {
        val uriImages = ArrayList<Uri>()
        for (url in imageList) {
            if (TUtils.isValue(url)) {
                uriImages.add(Uri.parse(url))
            }
        }
        return uriImages
    }

    /**
     * A new span is made per topic and captures its id. Underlining is turned off, and callers add
     * the color with a separate ForegroundColorSpan.
     */
    fun getClickableSpan(id: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                TopicDetailActivity.launch(mContext as Activity, id)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
    }
}
