/*
 * Edits an existing draft post: it loads the draft from the launching Intent, fills the text box
 * and photo grid, and then either publishes the draft or saves changes to it through
 * PublishPresenter.saveDraftSay. Publishing and saving build the same PutMySayBean and differ only
 * in the draftIssueOrUpdate code and in whether topic ids are sent. Selected photos already on the
 * image host are kept as they are, while local files are compressed and uploaded first, and the
 * request goes out only once every upload has answered. The presenter reports back through
 * baseCall, which shows a toast and closes the page on success.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import com.qualatec.commonlibrary.JsonCallBack
import com.qualatec.commonlibrary.utils.ImageUtil
import com.qualatec.commonlibrary.utils.KeyBoardUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.CompressHelper

import java.io.File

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
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PutMySayBean
import cyvelor.calravex.com.xclibrary.friend.mvp.presenter.PublishPresenter

import dratezo.com.jlibrary.call.JCallBack

/**
 * 草稿编辑发布页面
 */
class DraftPublishActivity : SelectPhotosActivity<PublishPresenter>(), JCallBack {

    /**
     * Comma-terminated list of topic ids, rebuilt from the topic spans by getEtText and sent only
     * when publishing.
     */
    var topicIds: String = ""

    /**
     * Receives the presenter's result keyword, hides the loading dialog and toasts a message for
     * it.
     */
    override fun baseCall(`object`: Any?) {
        hideLoading()
        // Only the two success keywords set this, so the page stays open after a failure and the
        // user can retry.
        var close = false
        val message = when (`object`) {
            "pushSuccess" -> {
                close = true
                "你的动态已提交审核，审核通过后可以在个人动态中查看哦~"
            }
            "pushError" -> {
                "发布失败,请重试!"
            }
            "saveSuccess" -> {
                close = true
                "修改成功"
            }
            "saveError" -> {
                "修改失败,请重试!"
            }
            else -> {
                ""
            }
        }

        ToastUtil.showLongToast(this, message)
        if (close) {
            finish()
        }
    }

    /**
     * Re-reads and casts the Intent extra on every access, so launch must always supply a
     * FriendSayRvEntity under this key.
     */
    private val mBean: FriendSayRvEntity
        get() = intent.getSerializableExtra("cx_bean") as FriendSayRvEntity

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_publish
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getData() {
    }

    override fun obtainPresenter(): PublishPresenter? {
        return PublishPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun init(savedInstanceState: Bundle?) {
        // A draft that is a forward cannot get topics, so the topic picker row is hidden.
        if (mBean.whetherToForward == 1) {
            llTopic.visibility = View.GONE
        }

        llTopic.setOnClickListener {
            TopicChoiceActivity.launch(this, true)
        }

        // Caps input at 200 characters, which matches the remaining-count label set further down.
        etUserSay.filters = arrayOf(InputFilter.LengthFilter(200))
        if (TUtils.isValue(mBean.text)) {
            TopicStringHelp.setContent(etUserSay, mBean.text)
            // Puts the cursor after the restored draft text.
            etUserSay.setSelection(etUserSay.text.toString().length)
        }

        if (mBean.imageList != null && mBean.imageList.size > 0) {
            // The draft's images become the grid's initial selection and mix hosted images with
            // any local paths added later.
            selImg.addAll(mBean.imageList)
            mImageSelectGridAdapter?.notifyDataSetChanged()
        }

        tvCancel.setOnClickListener {
            onBackPressedSupport()
        }

        tvPublish.setOnClickListener {

            // Refuses to publish when the draft has neither text nor images.
            if (selImg.size == 0 && !TUtils.isValue(etUserSay.text.toString())) {
                ToastUtil.showLongToast(this, "请先添加说说或者图片")
                return@setOnClickListener
            }

            showLoading("正在发布")

            val bean = PutMySayBean()
            // getEtText must run before the topicIds check below, because it is what fills
            // topicIds from the topic spans.
            bean.text = getEtText()


            if (TUtils.isValue(topicIds)) {
                bean.topicIds = topicIds
            }
            bean.whetherToForward = 0
            bean.dyOrAn = 0
            // Marks this request as a publish, whereas save uses the update code.
            bean.draftIssueOrUpdate = "02"
            bean.draftDynamicId = mBean.dynamicId

            if (selImg.size > 0) {
                // Picks out the local, not yet hosted paths, which are the only ones that need
                // uploading.
                val temporaryList = setHttpImgs(false, selImg)
                if (temporaryList.size > 0) {
                    val successList = ArrayList<String>()
                    CompressHelper.starCompressImgs(this, temporaryList, object : CompressHelper.CompressCallBack {
                        override fun getFile(file: File) {
                            ImageUtil.uploadImage(file.absolutePath, object : JsonCallBack() {
                                override fun onSuccess(result: String) {
                                    successList.add(result)
                                    // Uploads finish in any order, so the request waits until the
                                    // count of results matches the count of local files, e.g. 3 of
                                    // 3.
                                    if (successList.size == temporaryList.size) {
                                        temporaryList.clear()
                                        // temporaryList was just cleared, so this appends every
                                        // already-hosted image whenever any image is selected.
                                        if (temporaryList.size != selImg.size) {
                                            temporaryList.addAll(setHttpImgs(true, selImg))
                                        }
                                        // The final list holds the hosted images first, then the
                                        // uploaded ones with the host prefix added, in upload
                                        // completion order.
                                        temporaryList.addAll(getLegalImgs(successList))
                                        bean.imageList = temporaryList
                                        mPresenter?.saveDraftSay(bean, this@DraftPublishActivity)
                                    }
                                }

                                // A failed upload stops the loading dialog, but uploads that are
                                // still running can still call back.
                                override fun onFailed(e: java.lang.Exception) {
                                    hideLoading()
                                    showMessage("图片上传出错,请重试")
                                }

                            })
                        }
                    })
                } else {
                    // Every selected image is already hosted, so the selection is sent without any
                    // upload.
                    bean.imageList = selImg
                    mPresenter?.saveDraftSay(bean, this@DraftPublishActivity)
                }
            } else {
                mPresenter?.saveDraftSay(bean, this@DraftPublishActivity)
            }
        }

        ViewUtil.setRecycler(this, rvPublish, 3)
        rvPublish.adapter = mImageSelectGridAdapter

        tvSurplus.text = "剩余200字"
        etUserSay.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit marks the draft as changed, which makes the back press ask before
                // leaving; with 35 characters typed the label shows 165 left.
                isChange = true
                tvSurplus.text = "剩余${200 - s.toString().length}字"
            }
        })
    }

    /**
     * Sends the edited draft as an update, reached only from the back-press dialog; it runs the
     * same upload flow as publish but never sends topic ids.
     */
    fun save() {
        showLoading("正在修改")

        val bean = PutMySayBean()
        bean.text = getEtText()
        bean.whetherToForward = 0
        bean.dyOrAn = 0
        bean.draftIssueOrUpdate = "01"
        bean.draftDynamicId = mBean.dynamicId

        if (selImg.size > 0) {
            val temporaryList = setHttpImgs(false, selImg)
            if (temporaryList.size > 0) {
                val successList = ArrayList<String>()
                CompressHelper.starCompressImgs(this, temporaryList, object : CompressHelper.CompressCallBack {
                    override fun getFile(file: File) {
                        ImageUtil.uploadImage(file.absolutePath, object : JsonCallBack() {
                            override fun onSuccess(result: String) {
                                successList.add(result)
                                if (successList.size == temporaryList.size) {
                                    temporaryList.clear()
                                    if (temporaryList.size != selImg.size) {
                                        temporaryList.addAll(setHttpImgs(true, selImg))
                                    }
                                    temporaryList.addAll(getLegalImgs(successList))
                                    bean.imageList = temporaryList
                                    mPresenter?.saveDraftSay(bean, this@DraftPublishActivity)
                                }
                            }

                            override fun onFailed(e: java.lang.Exception) {
                                hideLoading()
                                showMessage("图片上传出错,请重试")
                            }

                        })
                    }
                })
            } else {
                bean.imageList = selImg
                mPresenter?.saveDraftSay(bean, this@DraftPublishActivity)
            }
        } else {
            mPresenter?.saveDraftSay(bean, this@DraftPublishActivity)
        }
    }

    /**
     * Delivered because useEventBus returns true; it inserts the chosen topic as a span at the
     * cursor, which getEtText later turns into a topic id.
     */
    @Subscribe
    fun getTopicCheckToPublishEvent(event: TopicCheckToPublishEvent) {
        KeyBoardUtil.openKeybord(etUserSay, this)
        TopicStringHelp.insertSpannableString(etUserSay, MentionUser(event.bean).getSpannableString())
    }


    /**
     * 获取合法链接
     */
    private fun getLegalImgs(selImg: List<String>): ArrayList<String> {
        // Adds the image host prefix to each upload result that lacks it and keeps
        // already-prefixed entries.
        val list: ArrayList<String> = ArrayList()
        selImg.forEachIndexed { index, _ ->
            if (!selImg[index].startsWith("http://img.photohost.example/")) {
                list.add("http://img.photohost.example/${selImg[index]}")
            } else {
                if (!selImg[index].startsWith("/storage")) {
                    list.add(selImg[index])
                }
            }
        }
        return list
    }

    /**
     * Returns the text to send, replacing each distinct topic span's visible text with the span's
     * own string and appending its id to topicIds.
     */
    fun getEtText(): String {

        topicIds = ""
        // The spans are looked up over the whole current text.
        val spans: Array<DataSpan>? = etUserSay.text?.getSpans(0, etUserSay.length(), DataSpan::class.java)//获取特殊的数据
        var sp = etUserSay.text.toString()

        val list = ArrayList<String>()
        if (spans != null && spans.isNotEmpty()) {
            spans.forEach {
                val s = it.toString()
                // Duplicate spans are handled once, so a topic that appears twice adds its id only
                // once.
                if (!list.contains(s)) {
                    list.add(s)
                    val substring = s.substring(0, s.length - 1)
                    // Drops the span string's last character and keeps what follows the last '=',
                    // so a span ending in "=12)" appends "12,".
                    topicIds = "$topicIds${substring.substring(substring.lastIndexOf("=") + 1, substring.length)},"
                    // Everything before TOPIC_VALUE is taken as the visible text, and every
                    // occurrence of it in the text is replaced with the full span string.
                    val substring1 = s.substring(0, s.indexOf(TopicStringHelp.TOPIC_VALUE))
                    sp = sp.replace(substring1, it.toString())
                }
            }
        } else {
            // With no topic spans, the id list is emptied.
            topicIds = ""
        }

        return sp
    }


    /**
     * 获取http 或者 file 图片
     *
     * @param isHttp true 获取http 图片，否则 file 图片
     */
    private fun setHttpImgs(isHttp: Boolean, selImg: List<String>): ArrayList<String> {
        // Splits the selection by the image host prefix: isHttp true keeps hosted images, false
        // keeps everything else, such as local file paths.
        val temporaryList = ArrayList<String>()
        selImg.forEachIndexed { index, _ ->
            if (selImg[index].startsWith("http://img.photohost.example/")) {
                if (isHttp) {
                    temporaryList.add(selImg[index])
                }
            } else {
                if (!isHttp) {
                    temporaryList.add(selImg[index])
                }
            }
        }
        return temporaryList
    }

    /**
     * When the draft has been edited and is not empty, asks whether to save the changes before
     * leaving; otherwise the page closes right away.
     */
    override fun onBackPressedSupport() {
        if (isChange) {
            if (selImg.size != 0 || TUtils.isValue(etUserSay.text.toString())) {
                XCTowBtnDialog.Builder(this)
                        .setJCallBack(object : JCallBack {
                            override fun baseCall(`object`: Any?) {
                                // The right button saves and waits for baseCall to close the page,
                                // while the left button leaves without saving.
                                if (`object` == XCTowBtnDialog.CHECK_RIGHT) {
                                    save()
                                } else {
                                    super@DraftPublishActivity.onBackPressedSupport()
                                }
                            }

                        })
                        .setLeftText_2("不修改")
                        .setRightText_2("确定修改")
                        .setTitleText_2("是否修改此草稿？")
                        .create()
                        .show()
            } else {
                super.onBackPressedSupport()
            }
        } else {
            super.onBackPressedSupport()
        }

    }

    companion object {
        /**
         * Passes the draft as the extra that mBean reads back.
         */
        fun launch(activity: Activity, data: FriendSayRvEntity) {
            val intent = Intent(activity, DraftPublishActivity::class.java)
            intent.putExtra("cx_bean", data)
            activity.startActivity(intent)
        }
    }

}
