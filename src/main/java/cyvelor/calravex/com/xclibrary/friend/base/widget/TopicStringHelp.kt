/*
 * Converts between stored post text and its display form. In stored text each topic is written as
 * "#name#" followed by the marker, a numeric id and "=". getContent strips the markers and records
 * each topic's position and id. setContent rebuilds an editor's contents, inserting each topic as
 * a styled span. The remaining helpers insert text at the cursor and build a click span that opens
 * a topic's detail page.
 */
package cyvelor.calravex.com.xclibrary.friend.base.widget

import android.app.Activity
import android.text.Selection
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import com.qualatec.commonlibrary.utils.TUtils
import com.sunhapper.x.spedit.view.SpXEditText
import cyvelor.calravex.com.xclibrary.friend.base.widget.et.MentionUser
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicModel
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.TopicDetailActivity
import java.util.regex.Matcher
import java.util.regex.Pattern

class TopicStringHelp {
    companion object{
        val TOPIC_VALUE="emaNcipot="//话题id标记，即倒序的 topicName=
        /**
         * A match is the hash-wrapped name with no '#' inside it, then the marker, one or more
         * digits and a closing '='.
         */
        val REGULAR="#[^#]+#$TOPIC_VALUE[0-9]+="//  #离婚#emaNcipot=11111=
        /**
         * 获取真实的内容，去除话题id标记，并生成话题集合
         */
        fun getContent(content:String,data:MutableList<TopicModel>?):String{
            var c=content
           val pattern:Pattern = Pattern.compile(REGULAR)
            if (TUtils.isValue(content)){
                val matcher:Matcher = pattern.matcher(content)
                var start=0  // 下一次查找话题名称的起始位置
                while (matcher.find()){
                    val s = matcher.group()
                    // The name ends at the last '#' in the match, because the marker and the id
                    // contain no '#'.
                    val indexOf2 = s.lastIndexOf("#")+1// #离婚#emaNcipot=11111=
                    val substring1 = s.substring(0, indexOf2) //#离婚#
                    // For "#x#emaNcipot=12=" (length 16), the name "#x#" takes 3 characters and
                    // the marker 10 more, so the id is the substring from 13 to 15, which is "12".
                    val topicId= s.substring(substring1.length+TOPIC_VALUE.length, s.length-1)  //11111
                    // The position is looked up in c, where earlier markers are already removed,
                    // so the range is in cleaned-text terms. For "a #x#emaNcipot=12= b" the model
                    // gets 2..5 and c becomes "a #x# b".
                    val index = c.indexOf(substring1,start)
                    start = if (index!=start){
                        index+1
                    }else{
                        index+substring1.length
                    }
                    data?.add(TopicModel(index,index+substring1.length,substring1,topicId))


                    val str = s.substring(substring1.length, s.length)
                    // replace removes every occurrence of this marker-and-id text, so a repeated
                    // topic with the same id is stripped in one pass.
                    c= c.replace(str,"")
                }
            }
            return c;
        }

        /**
         * 将带话题标记的内容填入输入框，话题部分以样式文本插入
         * 例如 #离婚#emaNcipot=11111=
         */
        fun setContent(editText: SpXEditText, content:String){
            var c=content
            val pattern:Pattern = Pattern.compile(REGULAR)
            if (TUtils.isValue(content)){
                val matcher:Matcher = pattern.matcher(content)
               while (matcher.find()){
                    val s = matcher.group()
                    val indexOf1 = s.lastIndexOf("#")+1// #离婚#emaNcipot=11111=
                    val substring1 = s.substring(0, indexOf1) //#离婚#
                    val topicId= s.substring(substring1.length+TOPIC_VALUE.length, s.length-1)  //11111
                    // c holds only the text not yet written, so the match is searched in that
                    // remainder and not by the matcher's offsets into content.
                    val indexOf = c.indexOf(s)
                    if (c.indexOf(s)>0){
                        val substring = c.substring(0, indexOf)
                        editText.append(substring)
                    }
                    insertSpannableString(editText,MentionUser(TopicChoiceEntity(substring1,topicId.toLong())).getSpannableString())// 设置好样式插入文本
                   val i = indexOf.coerceAtLeast(0)+s.length
                   val length = c.length
                   val substring = c.substring(i, length)
                   // Trimming drops whitespace left between consecutive topics or before the
                   // trailing text.
                   c = substring.trim()
               }
              if (TUtils.isValue(c)){
                  editText.append(c)
              }
            }
        }
        /**
         * 插入字符串
         */
        fun insertSpannableString(editText: EditText, text: CharSequence) {
            val editable = editText.text!!
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            // The bounds are swapped so that replace always gets a forward range, even when the
            // selection was made backwards.
            if (end < start) {
                val temp = end
                end = start
                start = temp
            }
            editable.replace(start, end, text)
        }

        /**
         * 话题或指定人点击事件
         */
        fun getClickableSpan(mContext: Activity,id:String):ClickableSpan{
            return object :ClickableSpan(){
                override fun onClick(p0: View) {
                    TopicDetailActivity.launch(mContext,id);
                }

                override fun updateDrawState(ds: TextPaint) {
                   // Turns off the link underline so the clickable text keeps its plain styling.
                   ds.isUnderlineText=false
                }
            }
        }
    }

}
