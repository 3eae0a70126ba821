/*
 * Lets the user compose a post from text, topic tags and selected photos, then publish it or save
 * it as a draft. Both publishing and saving build a PutMySayBean whose text comes from getEtText.
 * If photos were picked, each compressed file is uploaded first, and the presenter is called only
 * after every upload has returned. The presenter reports back through baseCall with a status
 * string, which shows a toast and closes the screen on success. Chosen topics arrive as an
 * EventBus event and are inserted at the cursor, and a back press offers to save non-empty content
 * as a draft.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.KeyBoardUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.CompressHelper
import kotlinx.android.synthetic.main.activity_publish.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.SelectPhotosActivity
import cyvelor.calravex.com.xclibrary.friend.base.event.TopicCheckToPublishEvent
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.base.widget.et.DataSpan
import cyvelor.calravex.com.xclibrary.friend.base.widget.et.MentionUser
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PutMySayBean
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.PublishPresenter
import dratezo.com.jlibrary.call.JCallBack
import java.io.File

class PublishActivity : SelectPhotosActivity<PublishPresenter>(), JCallBack {

    /**
     * Comma-separated topic ids rebuilt by getEtText on each call, each followed by a comma; it
     * stays empty when the text holds no DataSpan.
     */
    var topicIds=""

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_publish
    }

    override fun init(savedInstanceState: Bundle?) {


        // An optional topic passed by launch(activity, topic) is rendered into the editor, and the
        // cursor is moved to its end.
        val topic=intent.getStringExtra("xc_value")
        if(TUtils.isValue(topic)){
            TopicStringHelp.setContent(etUserSay,topic)
            etUserSay.setSelection(etUserSay.text.toString().length)
        }

        tvCancel.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {
                onBackPressedSupport()
            }
        })

        tvPublish.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {
                // Publishing is refused only when there are no images and the text is also empty;
                // either one alone is enough.
                if(selImg.size==0) {
                    if (!TUtils.isValue(etUserSay.text.toString())) {
                        ToastUtil.showLongToast(this@PublishActivity, "请先添加说说或者图片")
                        return
                    }
                }
                showLoading("正在发布")
                val mBean=PutMySayBean()
                // getEtText fills topicIds as a side effect, so it must run before the topicIds
                // check below.
                mBean.text=getEtText()
                if (TUtils.isValue(topicIds)) {
                    mBean.topicIds = topicIds
                }
                mBean.whetherToForward=0
                mBean.dyOrAn=0
                if(selImg.size>0){
                    // Upload results are gathered here, and completion is detected by count. With
                    // 3 selected images, putMySay runs on the third successful upload. A single
                    // failure shows the publish failure, and the presenter is never called.
                    val temporaryList= ArrayList<String>()
                    CompressHelper.starCompressImgs(this@PublishActivity,selImg,object : CompressHelper.CompressCallBack{
                        override fun getFile(file: File) {
                            ImageUtil.uploadImage(file.absolutePath,object  : JsonCallBack(){
                                override fun onSuccess(result: String) {
                                    temporaryList.add(result)
                                    if(selImg.size==temporaryList.size){
                                        mBean.imageList=getLegalImgs(temporaryList)
                                        mPresenter?.putMySay(mBean,this@PublishActivity)
                                    }
                                }

                                override fun onFailed(e: Exception) {
                                    baseCall("pushError")
                                }
                            })
                        }
                    })
                }else{
                    mPresenter?.putMySay(mBean,this@PublishActivity)

                }


            }
        })
        // The chosen topic comes back through getTopicCheckToPublishEvent, not through an activity
        // result.
        llTopic.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View) {
                TopicChoiceActivity.launch(this@PublishActivity,true)
            }
        })

        ViewUtil.setRecycler(this@PublishActivity,rvPublish,3)
        rvPublish.adapter=mImageSelectGridAdapter
        // The counter starts at 2000 and is recomputed on every change as 2000 minus the current
        // length, so 150 characters show 1850.
        tvSurplus.text="剩余2000字"
        etUserSay.addTextChangedListener(object  : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
              val length=s.toString().length
                tvSurplus.text="剩余${2000-length}字"

            }

        })
    }

    override fun obtainPresenter(): PublishPresenter? {

        return PublishPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * EventBus delivers this only because useEventBus returns true. It reopens the keyboard and
     * inserts the topic spannable at the cursor, replacing any selected text.
     */
    @Subscribe
    fun getTopicCheckToPublishEvent(event:TopicCheckToPublishEvent){
        KeyBoardUtil.openKeybord(etUserSay,this@PublishActivity)
        insertSpannableString(etUserSay,MentionUser(event.bean).getSpannableString())
    }


    override fun useEventBus(): Boolean {
        return true
    }

    override fun getData() {

    }


    /**
     * Follows the same compress-then-upload path as publishing, but with no empty-content check
     * and no topicIds, and it ends in saveMySay. It is reached from the back-press dialog.
     */
    fun save(){
        showLoading("正在保存")
        val mBean=PutMySayBean()
        mBean.text=getEtText()
        mBean.whetherToForward=0
        mBean.dyOrAn=0
        if(selImg.size>0){
            val temporaryList= ArrayList<String>()
            CompressHelper.starCompressImgs(this,selImg,object : CompressHelper.CompressCallBack{
                override fun getFile(file: File) {
                    ImageUtil.uploadImage(file.absolutePath,object  : JsonCallBack(){
                        override fun onSuccess(result: String) {
                            temporaryList.add(result)
                            if(selImg.size==temporaryList.size){
                                mBean.imageList=getLegalImgs(temporaryList)
                                mPresenter?.saveMySay(mBean,this@PublishActivity)
                            }
                        }

                        override fun onFailed(e: Exception) {
                            baseCall("saveError")
                        }
                    })
                }
            })
        }else{
            mPresenter?.saveMySay(mBean,this@PublishActivity)

        }
    }

    /**
     * 拼接.
     */

    fun getEtText():String{

        // Every DataSpan over the whole text is collected so that the plain string can be rebuilt
        // with each span's full string form.
        val span =etUserSay.text?.getSpans(0, etUserSay.length(),DataSpan::class.java)
        var etText= etUserSay.text.toString()
        topicIds=""

        val list=ArrayList<String>()
        if(span!=null&&span.isNotEmpty()) {
            span.forEach {

                // Duplicate span strings are handled once, so a repeated topic adds its id and its
                // replacement only a single time.
                if(!list.contains(it.toString())) {
                    list.add(it.toString())

                    // The last character is dropped, and the id is the text after the last '='.
                    // For example, "...=42)" gives the id "42".
                    val str=it.toString().substring(0,it.toString().length-1)
                    topicIds +=str.substring(str.lastIndexOf("=")+1,str.length)+","

                    // The visible part of the span, everything before TOPIC_VALUE, is replaced in
                    // the plain text by the full span string, which carries the value.
                    val tag=it.toString().substring(0,it.toString().indexOf(TopicStringHelp.TOPIC_VALUE))

                    etText=etText.replace(tag,it.toString())

                }
            }
        }else{
            topicIds=""
        }
        return etText
    }



    /**
     * Maps the presenter's status strings to toast text. The two success values close the
     * activity. An unknown value shows an empty toast, and the screen stays open.
     */
    override fun baseCall(any: Any?) {
        hideLoading()
        var str=""
        val isSuccess=if(any=="pushSuccess"){
            //发表:审核
            str="你的动态已提交审核，审核通过后可以在个人动态中查看哦~"
            true
        }else if(any=="pushError"){
            str="发布失败,请重试!"
            false
        }else if(any=="saveSuccess"){
            str="保存成功"
            true
        }else if(any=="saveError"){
            str="保存失败,请重试!"
            false
        }else{false}
        ToastUtil.showLongToast(this@PublishActivity,str)
        if(isSuccess){
            finish()
        }
    }


    // Prefixes uploaded image names with the image host.
    internal fun getLegalImgs(selImg:List<String>):ArrayList<String>{
        val list =ArrayList<String>()

        // Output keeps input order. Names without the host prefix get it prepended, and entries
        // that already start with it pass through unchanged.
        for (i in 0 until selImg.size){
            if(!selImg[i].startsWith("http://img.cdn.example/")) {
                list.add("http://img.cdn.example/"+selImg[i] )
            }else{
                if(!selImg[i].startsWith("/storage")) {
                    list.add(selImg[i])
                }
            }

        }
        return list

    }

    override fun onBackPressedSupport() {

        // With no images and empty text, the screen closes immediately, with no dialog.
        if(selImg.size==0) {
            if (!TUtils.isValue(etUserSay.text.toString())) {
                super.onBackPressedSupport()
                return
            }
        }

        XCTowBtnDialog.Builder(this@PublishActivity)
        .setJCallBack(object  : JCallBack{
            // The right button saves, and the activity then closes only if baseCall receives a
            // save success. Any other choice leaves without saving.
            override fun baseCall(p0: Any?) {
                 if(p0==XCTowBtnDialog.CHECK_RIGHT)

                     save()
                 else
                     super@PublishActivity.onBackPressedSupport()
            }
        })
        .setLeftText_2("不保存")
        .setRightText_2("保存")
        .setTitleText_2("是否保存为草稿？")
        .create().show()

    }


    fun insertSpannableString(editText: EditText, text: CharSequence) {
        val editable = editText.text
        // The selection bounds are swapped when the user selected backwards, so replace gets an
        // ordered range. When start equals end, the text is simply inserted at the cursor.
        var start = Selection.getSelectionStart(editable)
        var end = Selection.getSelectionEnd(editable)
        if (end < start) {
            val temp = start
            start = end
            end = temp
        }
        editable.replace(start, end, text)
    }


    companion object {

        fun launch(activity: Activity) {
            val intent=Intent(activity,PublishActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * The topic travels under the extra key that init reads and renders through
         * TopicStringHelp.
         */
        fun launch(activity: Activity,topic:String) {
            val intent=Intent(activity,PublishActivity::class.java)
            intent.putExtra("xc_value",topic)
            activity.startActivity(intent)
        }
    }
}
