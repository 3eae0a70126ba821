/*
 * Shows a preview of up to two comments under a post, plus an optional check-all entry. setData
 * inflates a fresh layout and fills the first line from the first comment and the second line from
 * the second. It then puts that layout in this frame in place of the previous bind's. An empty list
 * hides the whole view instead.
 */
package cyvelor.calravex.com.xclibrary.friend.base.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.qualatec.commonlibrary.utils.ViewUtil
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity

class LittleCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setData(
        more: Boolean,
        mList: List<DynamicDetailEntity.CommentAllOutVOListBeanX.CommentAllOutVOListBean>
    ) {
        if (mList.isNotEmpty()) {
            this.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(context)
                .inflate(R.layout.layout_little_comment, null)
            val tvComment1 = inflater.findViewById(R.id.tvComment1) as TextView
            val tvComment2 = inflater.findViewById(R.id.tvComment2) as TextView
            // The check-all label is toggled by the more flag alone, whatever the number of
            // comments passed in.
            ViewUtil.setVGone(inflater.findViewById(R.id.tvCheckAll) as TextView, more)
            tvComment1.text = mList[0].userName + "：" + mList[0].content
            // With a single comment the second line is hidden, and entries after the second are
            // never shown.
            if (mList.size >= 2) {
                // A reply renders as "name 回复 target：content". The target name is taken from the
                // first comment's hfName, and the dark colour span begins right after the " 回复 "
                // prefix.
                if (mList[1].isHuiftop) {//是回复
                    val s1 = mList[1].userName + " 回复 "
                    val s = SpannableString(s1 + mList[0].hfName + "：" + mList[1].content)
                    s.setSpan(
                        ForegroundColorSpan(Color.parseColor("#262626")),
                        s1.length,
                        (s1 + mList[0].hfName).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvComment2.text = s
                } else {
                    tvComment2.text = mList[1].userName + "：" + mList[1].content
                }
                tvComment2.visibility = View.VISIBLE

            } else {
                tvComment2.visibility = View.GONE
            }
            // The inflated layout replaces the previous bind's, because inflate was given no parent.
            this.removeAllViews()
            this.addView(inflater)
        } else {
            this.visibility = View.GONE
        }
    }
}
