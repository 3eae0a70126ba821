/*
 * Shows one help-request exam question: getData asks XCEaiBrushPresenter for the question by the
 * "xc_id" extra, and onSuccess fills the material, question, options, analysis and optional video.
 * Option taps feed the shared choice adapter; a single-choice tap answers at once, while types 2
 * and 3 collect selections until the submit button is pressed. setAnswered then locks further
 * taps, reveals the analysis and marks the chosen options. Font size comes from the saved
 * preference on load and from ChangeFontSizeEvent at run time, and the star button toggles the
 * collection state kept in mCollection.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_seek_exam.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiBrushPresenter
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.friend.mvp.model.SeekExamEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SeekExamView
import cyvelor.calravex.com.xclibrary.speed.adapter.XCSpeedAdapter

import dratezo.com.jlibrary.call.JCallBack

class SeekExamActivity : JActivity<XCEaiBrushPresenter>(), SeekExamView, EaiBrush {

    /**
     * Collection flag shown by the star icon: true shows the black star, false the red one.
     */
    var mCollection: Boolean = false
    /**
     * Stays 0 until onSuccess runs; the help callback in init checks it against 0 to tell a loaded
     * question.
     */
    var mQuestionID: Long = 0
    private var mXCEaiChoiceAdapter = XCSpeedAdapter()
    /**
     * Letters of the correct options, filled in onSuccess and shown by setAnswered.
     */
    var rightAnswer = ""
    /**
     * Once true, the option click listener ignores every tap, so an answer cannot be changed.
     */
    var answered = false
    var mQuestionTitle = ""

    override fun onSuccess(mData: SeekExamEntity) {
        mQuestionID = mData.id
        mQuestionTitle = mData.question
        mCollection = mData.collectionStatus != 0

        //收藏状态
        if (mCollection) {
            iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
        } else {
            iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
        }
        //设置字体大小
        setTextSize(SPUtil.get(this, "xc_exam_text_size", 2) as Int)
        // Both the question text and the adapter take the same saved size, 2 when nothing is
        // stored.
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(this, "xc_exam_text_size", 2) as Int

        //类型2、3需要手动提交
        if (mData!!.type == 2 || mData.type == 3) {
            tvSubmit.visibility = View.VISIBLE
            tvSubmit.setOnClickListener {
                var chooseName: String? = ""
                // Joins the letters of the selected options in index order, so choosing the first
                // and third options gives their two letters in that order; nothing selected gives
                // an empty string.
                mXCEaiChoiceAdapter.data.withIndex().forEach { (index, it) ->
                    if (it.isSelected) {
                        chooseName = chooseName!! + FormatUtil.int2Answer(index)
                    }
                }
                setAnswered(chooseName!!)
            }
        }

        if (TUtils.isValue(mData.material)) {
            ViewUtil.setHtml(this, mData.material, tvMaterial)
        } else {
            vdh.setisEnable(true)
        }
        ViewUtil.setHtml(this, mData.question, tv_exam_question)
        ViewUtil.setRecycler(this, rvChoice, false)
        mXCEaiChoiceAdapter.setOnItemClickListener { _, _, p1 ->
            if (mXCEaiChoiceAdapter.data.size > p1 && !answered) {
                val bean =
                    mXCEaiChoiceAdapter.data[p1] as EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean

                if (mData.type == 1) {
                    // Single choice answers on the first tap, passing int2Answer's result for the
                    // tapped index without its last character.
                    setAnswered(FormatUtil.int2Answer(p1).substring(0, FormatUtil.int2Answer(p1).length - 1))
                } else if (mData.type == 2 || mData.type == 3) {
                    // Types 2 and 3 only toggle the option; the answer is fixed later through
                    // tvSubmit.
                    bean.isSelected = !bean.isSelected
                    if (bean.isSelected) {
                        bean.userAnswer = FormatUtil.int2Answer(p1)
                    } else {
                        bean.userAnswer = ""
                    }
                }
                mXCEaiChoiceAdapter.data[p1] = bean
                mXCEaiChoiceAdapter.notifyDataSetChanged()
            }
        }
        rvChoice.adapter = mXCEaiChoiceAdapter
        val datas = mData.xcExamQuestionOptionDOList
        datas.forEach {
            // Every option with rightStatus 1 adds its questionOption in list order; types 2 and 3
            // give each a comma, like the submitted answer, so A and C read "A,C,".
            if (it.rightStatus == 1) {
                rightAnswer += if (mData.type == 1) it.questionOption else it.questionOption + ","
            }
        }
        // The adapter gets the list after rightAnswer is computed, so rightAnswer is ready before
        // any tap can call setAnswered.
        mXCEaiChoiceAdapter.setNewData(datas)
        ViewUtil.setHtml(this, mData.analysis, tvAnalysis)

        if (TUtils.isValue(mData.analysisUrl)) {
            llViedo.visibility = View.VISIBLE
            jzVideo.setUp(mData.analysisUrl, "", 1)
            // Loads an image from the video URL with an appended query as a bitmap and, once
            // ready, uses it as the player's thumbnail.
            Glide.with(this)
                .load("${mData.analysisUrl}?vframe/jpg/offset/0")
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        glideAnimation: GlideAnimation<in Bitmap>?
                    ) {
                        if (resource != null) {
                            // The callback may arrive after the view is gone, so the player and
                            // its thumbnail view are checked first.
                            if (jzVideo != null && jzVideo.thumbImageView != null) {
                                jzVideo.thumbImageView!!.setImageBitmap(resource)
                            }
                        }
                    }

                })
        }
    }

    /**
     * 设置答案相关
     */
    fun setAnswered(userAnswer: String) {
        //用户答案
        answered = true
        // An empty string, as from a submit with nothing selected, shows the not-answered text
        // instead of a blank.
        if (TUtils.isValue(userAnswer)) {
            tvUseAnswer.text = "您的答案是：$userAnswer"
        } else {
            tvUseAnswer.text = "您的答案是：未作答"
        }
        llAnalysis.visibility = View.VISIBLE
        //正确答案
        tvRightAnswer.text = "正确答案是：$rightAnswer"
        tvSubmit.visibility = View.GONE
        // Guards the indexing below when the question has no options.
        if (mXCEaiChoiceAdapter.data.size > 0) {
            // Turns the answer letters back into option indexes and marks each of those options
            // selected with its own letter.
            FormatUtil.answer2int(userAnswer).forEach {
                (mXCEaiChoiceAdapter.data[it] as EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean).run {
                    this.userAnswer = FormatUtil.int2AnswerNoComma(it)
                }
                (mXCEaiChoiceAdapter.data[it] as EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean).isSelected = true
            }
            // Switches the adapter into its answered display before the redraw.
            mXCEaiChoiceAdapter.choose = true
            mXCEaiChoiceAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing analysis video when the screen leaves the foreground.
        JzvdStd.releaseAllVideos()
    }

    override fun onBackPressedSupport() {
        // When the player handles the back press itself, the activity stays open.
        if (JzvdStd.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }

    companion object {
        /**
         * 打开求助题目页面
         *
         * @param activity
         * @param questionId
         */
        fun launch(activity: Activity, questionId: Long) {
            val intent = Intent(activity, SeekExamActivity::class.java)
            // The key and the default of 0 must match the read in getData.
            intent.putExtra("xc_id", questionId)
            activity.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        //禁用滑动返回
        swipeBackLayout.setEnableGesture(false)
        //添加多种状态布局
        initStatusLayout(vdh)
        //自定义弹窗
        val examSettingDialog = ExamSettingDialog(this, object : JCallBack {
            override fun baseCall(result: Any?) {
                // Opens the help page only for a loaded question and a logged-in user; otherwise
                // the dialog callback does nothing.
                if(mQuestionID != 0L && BaseApplication.isLogin()){
                    SeekHelpActivity.launch(this@SeekExamActivity,1,mQuestionID,mQuestionTitle)
                }
            }
        })
        setCommonTitle(View.OnClickListener {
            // Keeps the dialog from being shown again while it is already open.
            if (false == examSettingDialog.isShowing) {
                examSettingDialog.show()
            }
        }, "求助题目", "", R.mipmap.xc_icon_more_black)
        iv_exam_down_load.setOnClickListener { showMessage("暂未开放下载功能!") }
        //答题卡
        iv_exam_card.setOnClickListener { showMessage("当前只有一题,直接作答即可!") }
        iv_exam_star.setOnClickListener {
            // Icon and flag change together on every tap, keeping the black-for-true,
            // red-for-false pairing used in onSuccess.
            if (mCollection) {
                iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                mPresenter.addCollection(mQuestionID)
            } else {
                iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                mPresenter.deleteCollection(mQuestionID)
            }
            mCollection = !mCollection
        }
    }

    /**
     * Returning true registers the screen for events, which getChangeFontSizeEvent needs.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Releases what RichText set up in init before the activity is torn down.
        RichText.recycle()
        super.onDestroy()
    }

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        // The options are redrawn here because setTextSize only changes the material and question
        // views.
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    /**
     * Maps size types 1 to 4 to 15, 18, 20 and 23 in millimetre units, so the default 2 gives 18;
     * any other value leaves the sizes unchanged.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            1 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
            }
            2 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
            }
            3 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
            }
            4 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
            }
            else -> {
            }
        }
    }

    override fun getData() {
        // A missing extra reads as 0, and that id is passed to the presenter as it is.
        mPresenter.getExamQuestion(intent.getLongExtra("xc_id", 0), this)
    }

    override fun obtainPresenter(): XCEaiBrushPresenter? {
        return XCEaiBrushPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_seek_exam
    }

    /**
     * No action is taken for these brush callbacks on this screen.
     */
    override fun EaiBrushSuccess(data: EAIBrushBean) {
    }

    override fun SaveEaiSuccess() {
    }
}
