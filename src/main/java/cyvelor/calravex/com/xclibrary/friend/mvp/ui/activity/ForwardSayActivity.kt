/*
 * Forwards an existing dynamic or ad from a compose screen. `launch` packs the source id, mode,
 * image path, user name, content and pre-filled text into intent extras, and `init` reads them
 * back to show a preview of the source post and fill the editor. Publishing builds a
 * `PutMySayBean` marked as a forward and hands it to the presenter with this activity as the
 * callback. Backing out with text typed offers to save a draft through `save`. Both flows report
 * back through `baseCall`, whose result string picks the toast and whether the screen closes.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View

import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_forward_say.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.friend.base.widget.TopicStringHelp
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PutMySayBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicModel
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.PublishPresenter

import dratezo.com.jlibrary.call.JCallBack

/**
 * Implements `JCallBack` itself, so the results of `putMySay` and `saveMySay` arrive in this
 * activity's `baseCall`.
 */
class ForwardSayActivity : JActivity<PublishPresenter>() ,JCallBack{
    companion object {
        /**
         *
         * @param activity
         * @param dynamicId     动态ID
         * @param dyOrAn        是动态还是广告
         * @param imgPath       源动态图片
         * @param userName      源动态用户名
         * @param sayValue      转发时预填的文本
         * @param context       源动态内容
         */
        fun launch(activity: Activity,
                   dynamicId:Long,
                   dyOrAn:Int,
                   imgPath:String,
                   userName:String,
                   context:String,
                   sayValue:String) {
            // These extra keys must match the ones read in `init`, the publish handler and `save`;
            // for example `dyOrAn` goes under "xc_mode" and is read back with a default of 0.
            val intent = Intent(activity,ForwardSayActivity::class.java)
            intent.putExtra("xc_id",dynamicId)
            intent.putExtra("xc_mode",dyOrAn)
            intent.putExtra("cx_tag",imgPath)
            intent.putExtra("xc_name",userName)
            intent.putExtra("xc_context",context)
            intent.putExtra("xc_value",sayValue)
            activity.startActivity(intent)
        }
    }

    override fun obtainPresenter(): PublishPresenter? {
        return PublishPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_forward_say
    }

    override fun init(savedInstanceState: Bundle?) {
        llTopic.visibility = View.GONE
        val imgPath = intent.getStringExtra("cx_tag")
        // The prefix is built separately so its length marks where the name colour ends; for the
        // name "Ann" it is "@Ann：", five characters, so offsets 0 to 4 are coloured.
        val userName = "@${intent.getStringExtra("xc_name")}："
        val say_boy = intent.getStringExtra("xc_context")
        // When the source content fails `TUtils.isValue`, fixed text is used instead, so a post
        // with only an image still shows a caption.
        val say_help = if (TUtils.isValue(say_boy)) say_boy else "分享图片"

        ImageUtil.setFdUserImg(this,imgPath,R.mipmap.fd_icon_rv_say_loading,R.mipmap.fd_icon_rv_say_error,ivForward)

        //如果需要有话题选择，则需要按这个添加，
        val topicsModel = ArrayList<TopicModel>()
        //拼接转发内容
        val other_say = TopicStringHelp.getContent(userName+say_help, topicsModel)
        val forSpanStr = SpannableString(other_say)
        //设置用户名颜色
        forSpanStr.setSpan(ForegroundColorSpan(Color.parseColor("#262626")),0,userName.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvOtherSay.text = forSpanStr
        etUserSay.setText(intent.getStringExtra("xc_value"))

        //这里是分享后面的各种话题链接
        if (topicsModel.size > 0){
            //当有自定义链接富文本时，插入自定义链接
            topicsModel.forEach {
                // Each topic entry gives start and end offsets into the spanned text and an id for
                // the click target; the colour span uses the same range.
                val clickableSpan = TopicStringHelp.getClickableSpan(this, it.id)
                forSpanStr.setSpan(clickableSpan, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvOtherSay.text = forSpanStr
                //设置自定义链接字体颜色
                forSpanStr.setSpan(ForegroundColorSpan(Color.parseColor("#F15048")) ,it.start,it.end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvOtherSay.text = forSpanStr
            }
        }

        tvSurplus.text = "剩余${200}字"
        etUserSay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts down from 200 by the current length, e.g. 12 typed characters show 188.
                val say_tmp = 200 - s.toString().length
                tvSurplus.text = "剩余${say_tmp}字"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Goes through `onBackPressedSupport` so that cancelling also gets the save-as-draft
        // prompt.
        tvCancel.setOnClickListener {
            onBackPressedSupport()
        }

        tvPublish.setOnClickListener {
            val content = etUserSay.text.toString()
            // This loading indicator stays up until `baseCall` hides it when the presenter reports
            // back.
            showLoading("正在发布")
            val bean = PutMySayBean()
            bean.whetherToForward = 1
            bean.text = etUserSay.text.toString()
            // `topicIds` is copied only when `TUtils.isValue` accepts it.
            if (TUtils.isValue(this@ForwardSayActivity.topicIds)){
                bean.topicIds = this@ForwardSayActivity.topicIds
            }
            bean.dyOrAn = intent.getIntExtra("xc_mode",0)
            bean.dynamicId = intent.getLongExtra("xc_id",0)
            bean.text = content
            mPresenter?.putMySay(bean,this@ForwardSayActivity)
        }
    }

    /**
     * Reached only from the draft dialog's save button. It sends the same forward fields as
     * publishing but no `topicIds`; the outcome comes back as "saveSuccess" or "saveError".
     */
    fun save(){
        showLoading("正在保存")
        val bean = PutMySayBean()
        bean.whetherToForward = 1
        bean.dyOrAn = intent.getIntExtra("xc_mode",0)
        bean.dynamicId = intent.getLongExtra("xc_id",0)
        bean.text = etUserSay.text.toString()
        mPresenter?.saveMySay(bean,this)
    }

    override fun getData() {
    }

    var topicIds = ""
    /**
     * Success results close the screen after the toast, while error results keep it open so the
     * user can retry.
     */
    override fun baseCall(value: Any?) {
        hideLoading()
        var tmp = ""
        var isFinish = false
        if (value == "pushSuccess"){
            tmp = "你的转发已提交审核，审核通过后可以在个人动态中查看哦~"
            isFinish = true
        }else if (value == "pushError"){
            tmp = "转发失败,请重试!"
        }else if (value == "saveSuccess"){
            tmp = "保存成功"
            isFinish = true
        }else if (value == "saveError"){
            tmp = "保存失败,请重试!"
        }
        ToastUtil.showLongToast(this, tmp)
        if (isFinish){
            finish()
        }
    }

    override fun onBackPressedSupport() {
        // The dialog appears only when there is input; with an empty editor the screen closes at
        // once.
        if (TUtils.isValue(etUserSay.text.toString())){
            XCTowBtnDialog.Builder(this)
                    .setJCallBack(object : JCallBack{
                        override fun baseCall(value: Any?) {
                            // On the save button, closing is left to `baseCall` after a successful
                            // save. Any other choice exits through the superclass so this override
                            // and its dialog are skipped.
                            if (value == XCTowBtnDialog.CHECK_RIGHT){
                                save()
                            }else{
                                super@ForwardSayActivity.onBackPressedSupport()
                            }
                        }

                    })
                    .setLeftText_2("不保存")
                    .setRightText_2("保存")
                    .setTitleText_2("是否保存为草稿？")
                    .create()
                    .show()
        }else{
            super.onBackPressedSupport()
        }
    }
}
