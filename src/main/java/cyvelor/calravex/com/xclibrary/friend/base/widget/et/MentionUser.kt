/*
 * Marks a topic from a TopicChoiceEntity inside editable text and paints it red.
 * getSpannableString puts the topic name into a Spannable and covers it with a red foreground span
 * and with the object itself. It then appends a space that sits outside both spans. isBreak checks
 * the live text and removes the red span once the covered range no longer equals the name.
 * toString gives a separate text form made of the name, TopicStringHelp.TOPIC_VALUE, the id and
 * "=".
 */
package cyvelor.calravex.com.xclibrary.friend.base.widget.et

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

import com.sunhapper.x.spedit.mention.span.BreakableSpan

import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity

class MentionUser(val bean: TopicChoiceEntity) : BreakableSpan, DataSpan,IntegratedBgSpan {
    override var bgSpan: BackgroundColorSpan? = null
    override var isShow = false

    /**
     * Kept so that isBreak can remove the same span instance it added. Each getSpannableString
     * call replaces it, and isBreak sets it to null after removing it.
     */
    private var styleSpan: Any? = null

    fun getSpannableString(): Spannable {
        styleSpan = ForegroundColorSpan(Color.parseColor("#F15048"))
        val spannableString: Spannable = SpannableString(getDisplayText())
            // 设置样式
        spannableString.setSpan(styleSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置下自己
        spannableString.setSpan(this, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(spannableString).append(" ")
        return spannableStringBuilder
    }

    private fun getDisplayText(): CharSequence {
        return "${bean.topicName}"
    }

    override fun toString(): String {
        return bean.topicName + TopicStringHelp.TOPIC_VALUE + bean.id + "="
    }

    // 文本被改动（与显示文本不一致）时视为断开，并移除样式
    override fun isBreak(spannable: Spannable): Boolean {
        val start = spannable.getSpanStart(this)
        val end = spannable.getSpanEnd(this)
        var isBreak = false
        // Negative positions mean this span is not in the given text, and that case counts as not
        // broken.
        if (start >= 0 && end >= 0) {
            val string = spannable.subSequence(start, end).toString()
            if (string != getDisplayText()) {
                isBreak = true
            }
        }
        if (isBreak && styleSpan != null) {
            spannable.removeSpan(styleSpan)
            styleSpan = null
        }
        return isBreak
    }

}
