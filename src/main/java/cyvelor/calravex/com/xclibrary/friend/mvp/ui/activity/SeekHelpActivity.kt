/*
 * A screen for writing a help request about a question and publishing it through PublishPresenter.
 * The launcher puts the module type, question id and quoted text into the intent, and init reads
 * them back to show the quoted text and fill the publish request. Picking a topic opens
 * TopicChoiceActivity; the chosen topic comes back as an EventBus event and is inserted into the
 * edit box as a span. On publish, getEtText turns those spans into the sent text and into the
 * comma-joined topicIds field.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.KeyBoardUtil
import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.sunhapper.x.spedit.view.SpXEditText

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.event.TopicCheckToPublishEvent
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.base.widget.et.DataSpan
import cyvelor.calravex.com.xclibrary.friend.base.widget.et.MentionUser
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PutMySayBean
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.PublishPresenter

import dratezo.com.jlibrary.call.JCallBack

class SeekHelpActivity:JActivity<PublishPresenter>(){
    companion object {
        /**
         * Only opens the screen when logged in, otherwise sends the user to login. The extra keys
         * here must match the ones read in init and in the publish handler.
         */
        fun launch(activity: Activity, modularType: Int, questionId: Long, context: String) {
            if (BaseApplication.isLogin()) {
                val intent = Intent(activity, SeekHelpActivity::class.java)
                intent.putExtra("xc_mode", modularType)
                intent.putExtra("xc_id", questionId)
                intent.putExtra("xc_context", context)
                activity.startActivity(intent)
            } else {
                StartUtil.goLogin(activity)
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_forward_say
    }

    override fun getData() {

    }

    override fun obtainPresenter(): PublishPresenter? {
        return PublishPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * Returning true lets getTopicCheckToPublishEvent receive the topic choice.
     */
    override fun useEventBus(): Boolean {
        return true
    }
    /**
     * Filled by getEtText with each distinct topic id followed by a comma, and cleared there when
     * the box has no spans. It is sent only when TUtils.isValue accepts it.
     */
    var topicIds:String=""
    override fun init(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivForward).visibility= View.GONE
        findViewById<TextBoldView>(R.id.tvTitle).text="求助"
        var context=intent.getStringExtra("xc_context");
        ViewUtil.setHtml(this, context, findViewById(R.id.tvOtherSay))
        findViewById<TextView>(R.id.tvSurplus).text="剩余200字"
        findViewById<SpXEditText>(R.id.etUserSay).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows 200 minus the current length, so 15 typed characters show 185.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tvSurplus).text="剩余"+(200-s.toString().length)+"字"

            }

        })
        findViewById<TextView>(R.id.tvCancel).setOnClickListener({ onBackPressedSupport() })
        // The text is taken before the intent extras. getEtText must run before the topicIds check
        // because it is what fills topicIds.
        findViewById<SuperTextView>(R.id.tvPublish).setOnClickListener({
            showLoading("正在发布")
            var putMySayBean = PutMySayBean()
            putMySayBean.setText(getEtText());
            // A missing mode or id defaults to 0.
            putMySayBean.setModularType(intent.getIntExtra("xc_mode", 0))
            putMySayBean.setDyOrAn(1)
            putMySayBean.setQuestionId(intent.getLongExtra("xc_id", 0))
            if(TUtils.isValue(topicIds)){
                putMySayBean.setTopicIds(topicIds)
            }
            // Loading is hidden on every result, and the screen closes only when the callback
            // value equals "pushSuccess".
            mPresenter?.putMySay(putMySayBean, JCallBack { any: Any? ->
                hideLoading()
                if (any== "pushSuccess") {
                    showMessage("发布成功")
                    ToastUtil.showLongToast(this,"你的求助已提交审核，审核通过后可以在个人动态中查看哦~!")
                    finish()
                } else {
                    showMessage("未知错误,请重试!")
                }
            })
        })

        findViewById<LinearLayout>(R.id.llTopic).setOnClickListener({
            TopicChoiceActivity.launch(this, true)
        })
    }
    /**
     * 非发布  草稿保存
     */
    fun save(){
        showLoading("正在保存")
        var putMySayBean = PutMySayBean()
        putMySayBean.setText(getEtText());
        putMySayBean.setWhetherToForward(0)
        putMySayBean.setDyOrAn(0)
        mPresenter?.saveMySay(putMySayBean, JCallBack { any: Any? ->
            hideLoading()
            if (any== "saveSuccess") {
                showMessage("保存成功")
                finish()
            } else {
                showMessage("未知错误,请重试!")
            }
        })
    }
    /**
     * 选择话题后 获取选中的话题 信息
     */
    @Subscribe
    fun getTopicCheckToPublishEvent(t: TopicCheckToPublishEvent){
        // Opens the keyboard on the edit box and inserts the chosen topic's span at the box's
        // insertion point through TopicStringHelp.
        KeyBoardUtil.openKeybord(findViewById(R.id.etUserSay),this)
        TopicStringHelp.insertSpannableString(findViewById(R.id.etUserSay),MentionUser(t.bean).getSpannableString())

    }
    /**
     * 加条话题信息 获取text信息
     */
    fun getEtText(): String {
        var spans: Array<DataSpan>?=null
        if(findViewById<SpXEditText>(R.id.etUserSay).text!=null){
            spans= findViewById<SpXEditText>(R.id.etUserSay).text!!.getSpans<DataSpan>(0, findViewById<SpXEditText>(R.id.etUserSay).length(), DataSpan::class.java)
        }
        var text: String = findViewById<SpXEditText>(R.id.etUserSay).text.toString()
        var span_str: MutableList<String> =mutableListOf()
        if(spans!=null && spans.size>0){
            topicIds=""
            //对象不相等   字符串相等
            for (span in spans) {
                val span_content = span.toString()
                if (!span_str.contains(span_content)) {
                    span_str.add(span_content)
                    // The last character is dropped, then the part after the last "=" is taken.
                    // For a span string ending in "=12)" this yields "12", and "12," is appended
                    // to topicIds.
                    val span_content_cut=span_content.substring(0,span_content.length-1)
                     topicIds+= span_content_cut.substring(span_content_cut.lastIndexOf("=")+1,span_content_cut.length)+","
                    // The label is the span string up to the first TOPIC_VALUE. That label must
                    // occur in the string, or indexOf returns -1 and substring throws.
                    val userName = span_content.substring(0, span_content.indexOf(TopicStringHelp.TOPIC_VALUE, 0))
                    // Replaces every occurrence of the label, case-sensitively.
                    text = text.replace(userName, span.toString(), false)
                }

            }

        }else{
            topicIds=""
        }

            return text
    }
}
