/*
 * Binds rows of replies to posts. Each row shows the replier, the time, the like state, the reply
 * text in an ExpandableTextView and a forwarded-post line naming the post's author. Reply text
 * takes one of three forms: a second-level reply with a clickable, colored @name; a second-level
 * reply without a name, shown plain; or a plain comment whose topic ranges become links to
 * TopicDetailActivity. Clickable spans only receive taps because LinkMovementMethod is set on the
 * view. Every click handler casts mContext to Activity, so the adapter must be used with an
 * Activity context.
 */
package cyvelor.calravex.com.xclibrary.friend.base.adapter

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.view.ExpandableTextView
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicCommentEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicModel
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.FriendCentreActivity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicDetailActivity

/**
 *  动态回复
 */
class DynamicCommentsAdapter:BaseQuickAdapter<DynamicCommentEntity,BaseViewHolder>(R.layout.fd_item_dynamic_comment) {
    override fun convert(helper: BaseViewHolder, item: DynamicCommentEntity) {
        //头像
        ImageUtil.setFdUserImg(mContext,item.userImg,helper.getView(R.id.ivUserHead))
        // The tvForward text set here is replaced later in this method by a spanned or plain
        // version.
        helper.setText(R.id.tvUserName,item.userName)
                .setText(R.id.tvDate,item.fbTime)//发表时间
                .setText(R.id.tvForward, item.dyUserName+":"+item.dynamicText)//转发动态的名字和内容
                .setImageResource(R.id.ivFdLikes,if(item.isLike) R.mipmap.fd_icon_likes_selected else R.mipmap.fd_icon_likes_normal)
                .setText(R.id.tvFdLikes,"${item.praiseNumber}")
                .setTextColor(R.id.tvFdLikes,if(item.isLike) Color.parseColor("#F15048") else Color.parseColor("#999999"))
                .addOnClickListener(R.id.llFdLikes,R.id.ivDelete,R.id.flForward,R.id.tvForward,R.id.ivUserHead,R.id.tvUserSay)

        val tvUserSay : ExpandableTextView = helper.getView(R.id.tvUserSay)//回复动态
        val tvXml = item.commentText
        val list= ArrayList<TopicModel>()
        //考虑是否是编辑二级回复
        if(TUtils.isValue(item.itCommentText)){
            if(TUtils.isValue(item.itUserName)){
                // Example: commentText "hi" makes str1 "回复:hi //@", which has length 9. With
                // itUserName "Ann" the span runs from 8 to 12, covering "@Ann" in str2.
                val str1 = "回复:"+item.commentText + " //@"
                val str2 = str1+ item.itUserName + ":" + item.itCommentText
                    var tv = TopicStringHelp.getContent(str2, list)
                    var spanA = SpannableString(tv)
                   val NewClickable = object :ClickableSpan(){
                            override fun onClick(view: View) {
                                val userId = item.dyUserId
                                // Opening the centre page for item.itUserId depends on
                                // item.dyUserId having a value; otherwise a toast is shown.
                                if(TUtils.isValue(userId)){
                                    FriendCentreActivity.launch(mContext as Activity,item.itUserId)
                                }else{
                                    ToastUtil.showLongToast(mContext,"该动态已被删除!")
                                }
                            }
                            override fun updateDrawState(ds: TextPaint) {
                                // Skipping the super call keeps the default link styling off; the
                                // color comes from the ForegroundColorSpan added separately.
                                ds.isUnderlineText = false
                            }
                        }
                spanA.setSpan(NewClickable,str1.length-1,str1.length+item.itUserName.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                tvUserSay.setOriginalText(spanA)
                spanA.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), str1.length-1,str1.length + item.itUserName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvUserSay.movementMethod = LinkMovementMethod.getInstance()
                tvUserSay.setOriginalText(spanA)
                // Topic ranges reported for str2 are added to spanA on top of the @name span, each
                // as a topic link plus the highlight color.
                if (list.size > 0) {
                    for (i in list.indices) {
                        val mList = list[i]
                        spanA.setSpan(getClickableSpan(mList.id), mList.start, mList.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvUserSay.setText(spanA)
                        spanA.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), mList.start, mList.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tvUserSay.text = spanA
                    }
                }
            }else{
                // Without a user name there is nothing to link, so the reply is shown as plain
                // text.
                tvUserSay.setOriginalText("回复:"+item.commentText + " //"+ item.itCommentText)
            }
        }else{
            var tvContent = TopicStringHelp.getContent(tvXml, list)
            tvUserSay.setOriginalText(TopicStringHelp.getContent(tvXml, list))
            if (list.size > 0) {
                var spanStr = SpannableString(tvContent)
                // Spans build up on spanStr, so the text set on the last pass carries every topic
                // link and color.
                for (i in list.indices) {
                    val mList: TopicModel =
                            list[i]
                    spanStr.setSpan(getClickableSpan(mList.id), mList.start, mList.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvUserSay.setText(spanStr)
                    spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), mList.start, mList.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvUserSay.text = spanStr
                }
            } else {
                tvUserSay.text = tvContent
            }
        }

        val tvForward : TextView = helper.getView(R.id.tvForward)//转发动态
        if(TUtils.isValue(item.dyUserName)){
            // Example: dyUserName "Bo" puts "@Bo:" before the post text, and the click and color
            // spans cover indices 0 to 3, the "@Bo" part.
            val first = "@"+item.dyUserName
            val forward = first+":"+ item.dynamicText
            var spanB = SpannableString(forward)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // A missing dyUserId is treated as a deleted post: a toast is shown instead of
                    // opening the author's page.
                    if(TUtils.isValue(item.dyUserId)){
                        FriendCentreActivity.launch(mContext as Activity,item.dyUserId)
                    }else{
                        ToastUtil.showLongToast(mContext,"该动态已被删除!")
                    }

                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    super.updateDrawState(ds)
                }
            }
            spanB.setSpan(clickableSpan,0,first.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            tvForward.setText(spanB)
            spanB.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")), 0,first.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvForward.movementMethod = LinkMovementMethod.getInstance()
            tvForward.text = spanB
        }else{
            // Without an author name there is no @ prefix and no link, only the post text.
            tvForward.setText(item.dynamicText)
        }
    }
    /**
     * Returns a span that opens TopicDetailActivity for the given topic id and draws with no
     * underline; a separate ForegroundColorSpan sets its text color.
     */
    fun getClickableSpan(id: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {

               TopicDetailActivity.launch(mContext as Activity,id)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
    }
}
