/*
 * Shows one timed question of a speed-training quiz: the question and optional material as HTML, a
 * list of choices, and after answering the user's answer, the correct answer, the analysis text
 * and an optional analysis video. A Handler-driven Runnable counts countTime down once a second
 * while the page is visible and answerable, and reports the remaining time to the host over
 * EventBus. Answers leave as CardEntity events, either on a choice click (type 1), on the submit
 * button (types 2 and 3) or when time runs out. setAnswered then locks the page by clearing
 * canAnswer, which also stops further ticks.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_xcspeed_train.*

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean.QuestionListBean
import cyvelor.calravex.com.xclibrary.speed.adapter.XCSpeedAdapter
import cyvelor.calravex.com.xclibrary.speed.mvp.model.XCSpeedA2FEvent
import cyvelor.calravex.com.xclibrary.speed.mvp.model.XCSpeedF2AEvent

class XCSpeedFragment : JFragment<BasePresenter<IModel>>() {


    companion object {
        /**
         * The question bean and the total question count travel in the arguments, so init can
         * rebuild the page from them after the fragment is recreated.
         */
        fun newInstance(data: EAIBrushBean.QuestionListBean, allSize: Int): XCSpeedFragment {
            val args = Bundle()
            val fragment = XCSpeedFragment()
            args.putSerializable("cx_bean", data)
            args.putInt("xc_value", allSize)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments on each access rather than held in a field.
     */
    private val mData: QuestionListBean
        get() = arguments!!.getSerializable("cx_bean") as QuestionListBean

    var isVisibleToUser = false
    /**
     * Becoming visible restarts the countdown through onResume, and becoming hidden drops any
     * pending tick, so only the page the user sees counts down.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            onResume()
        } else {
            mRunnable?.let { mHandle?.removeCallbacks(it) }
        }

    }

    var onPause = false
    override fun onResume() {
        super.onResume()
        // The current time is posted at once so the host shows it before the first tick. The old
        // callback is removed before posting so there is never more than one pending tick, which
        // would otherwise count down twice per second.
        if (isVisibleToUser && mRunnable != null) {
            EventBus.getDefault().post(XCSpeedF2AEvent(mData.questionNum, countTime))
            mHandle?.removeCallbacks(mRunnable)
            mHandle?.postDelayed(mRunnable, 1000)
        } else {
            mRunnable?.let { mHandle?.removeCallbacks(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any analysis video playing when the page leaves the foreground.
        JzvdStd.releaseAllVideos()
        mRunnable?.let { mHandle?.removeCallbacks(it) }
    }

    override fun onBackPressedSupport(): Boolean {
        // The video player gets the back press first, and the default handling runs only if the
        // player does not consume it.
        if (JzvdStd.backPress()) {
            return true
        } else {
            return super.onBackPressedSupport()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // If the page is already visible, onResume runs again here. It only starts ticking once
        // mRunnable exists.
        if (isVisibleToUser)
            onResume()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun getXCSpeedA2FEvent(event: XCSpeedA2FEvent) {
        // The host can pause or resume this page's countdown. This is ignored while the page is
        // hidden or before init has created the runnable.
        if (isVisibleToUser && mRunnable != null)
            if (event.needPost) {
                onResume()
            } else {
                mHandle.removeCallbacks(mRunnable)
            }
    }

    private var answerTime = 0L

    override fun init(savedInstanceState: Bundle?) {
        // The saved size preference defaults to 2 and applies both to the question texts and to
        // the choice adapter.
        setTextSize(SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int)
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int
        val xcValue = arguments!!.getInt("xc_value", 0)
        // The per-question time limit in seconds becomes the countdown start. For example, with
        // oneTime = 3, ticks leave 2, 1 and then 0, which auto-submits on the third second without
        // reposting.
        this.countTime = mData.oneTime.toLong()
        // Counts down once a second; when time runs out the selected options are submitted
        mRunnable = Runnable {
            // Once setAnswered clears canAnswer, a pending tick does nothing and does not
            // reschedule, so the timer stops.
            if (canAnswer) {
                answerTime++
                countTime--
                if (countTime <= 0) {
                    countTime = 0
                    var answer = ""
                    // Builds the answer from the selected choices in list order, using each
                    // choice's index.
                    for (message in mXCEaiChoiceAdapter.data.withIndex()) {
                        if (message.value.isSelected) answer += FormatUtil.int2Answer(message.index)
                    }
                    EventBus.getDefault().post(CardEntity(false, answer, mData.questionNum, mData.id, countTime))
                    setAnswered(answer)
                } else
                    mHandle?.postDelayed(mRunnable, 1000)

                EventBus.getDefault().post(XCSpeedF2AEvent(mData.questionNum, countTime))
            }
        }
        // Types 2 and 3 allow multiple selections, so they need an explicit submit button. Type 1
        // submits on a single click.
        if (mData.type == 2 || mData.type == 3) {
            tvSubmit.visibility = View.VISIBLE
            tvSubmit.setOnClickListener {
                if (countTime > 0) {
                    var answer = ""
                    for (message in mXCEaiChoiceAdapter.data.withIndex()) {
                        if (message.value.isSelected) answer += FormatUtil.int2Answer(message.index)
                    }
                    setAnswered(answer)
                    EventBus.getDefault().post(CardEntity(false, answer, mData.questionNum, mData.id, countTime))
                } else showMessage("已超时!")
            }
        }
        tvNumber1.text = mData.questionNum.toString()
        tvNumber2.text = "/$xcValue"
        if (TUtils.isValue(mData.difficultyNum)) {
            tvDifficulty.visibility = View.VISIBLE
            tvDifficulty.text = "难度系数:${mData.difficultyNum}"
        }
        if (TUtils.isValue(mData.material)) {
            ViewUtil.setHtml(_mActivity, mData.material, tvMaterial)
        } else {
            vdh.setisEnable(true)
        }
        ViewUtil.setHtml(_mActivity, mData.question, tv_exam_question)
        ViewUtil.setRecycler(_mActivity, rvChoice, false)
        mXCEaiChoiceAdapter.setOnItemClickListener { _, _, position ->
            if (mXCEaiChoiceAdapter.data.size > position && canAnswer && countTime > 0) {
                val bean = mXCEaiChoiceAdapter.data[position] as QuestionListBean.XcExamQuestionOptionDOListBean
                if (mData.type == 1) {
                    // The displayed answer drops the last character of int2Answer's result, while
                    // the posted CardEntity keeps the full string.
                    setAnswered(FormatUtil.int2Answer(position).substring(0, FormatUtil.int2Answer(position).length-1))

                    EventBus.getDefault().post(CardEntity(false, FormatUtil.int2Answer(position), mData.questionNum, mData.id, countTime))
                } else if (mData.type == 2 || mData.type == 3) {
                    // Toggles the selection and keeps userAnswer in step: a letter when selected,
                    // empty when not.
                    bean.isSelected = !bean.isSelected
                    if (bean.isSelected) {
                        bean.userAnswer = FormatUtil.int2Answer(position)
                    } else {
                        bean.userAnswer = ""
                    }
                }
                mXCEaiChoiceAdapter.data[position] = bean
                mXCEaiChoiceAdapter.notifyDataSetChanged()
            }
        }
        rvChoice.adapter = mXCEaiChoiceAdapter
        val cardChoices = mData.xcExamQuestionOptionDOList
        cardChoices.forEach {
            // Collects every option with rightStatus 1, each followed by a comma, for example
            // "A,C,". setAnswered trims the trailing comma.
            if (it.rightStatus == 1) {
                rightAnswer += it.questionOption + ","
            }
        }
        mXCEaiChoiceAdapter.setNewData(cardChoices)
        // A stored answer from an earlier attempt restores the answered state. Without one, a
        // question with no time left (oneTime of 0 or less) opens directly in the unanswered,
        // locked state.
        if (TUtils.isValue(mData.userAnswer)) {
            for (i in FormatUtil.answer2int(mData.userAnswer)) {
                setAnswered(mData.userAnswer)
            }
        } else {
            if (countTime <= 0) {
                setAnswered("")
            }
        }
        if (TUtils.isValue(mData.analysis)) {
            tvJX.visibility = View.VISIBLE
            ViewUtil.setHtml(_mActivity, mData.analysis, tvAnalysis)
        }
        if (TUtils.isValue(mData.analysisUrl)) {
            llViedo.visibility = View.VISIBLE
            jzVideo.setUp(mData.analysisUrl, "", 1)
            // Loads a still image from the analysis URL with a frame query appended and sets it as
            // the player's thumbnail once the bitmap arrives.
            Glide.with(_mActivity)
                    .load(mData.analysisUrl + "?vframe/jpg/offset/0")
                    .asBitmap().into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                            if (resource != null) {
                                jzVideo?.let {
                                    it.thumbImageView?.setImageBitmap(resource)
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Locks the question and reveals the result. It marks every option index parsed from
     * userAnswer as selected, and choose = true switches the adapter into its answered display.
     */
    fun setAnswered(userAnswer: String) {
        if (TUtils.isValue(userAnswer)) {
            tvUseAnswer.text = "您的答案是：$userAnswer"
        } else {
            tvUseAnswer.text = "您的答案是：未作答"
            ivNoAnswer.visibility = View.VISIBLE
        }

        // Clearing this stops the countdown and blocks further choice clicks.
        canAnswer = false
        llAnalysis.visibility = View.VISIBLE
        tvRightAnswer.text = "正确答案是：" + rightAnswer.dropLast(1)
        tvSubmit.visibility = View.GONE
        if (mXCEaiChoiceAdapter.data.size > 0) {
            for (i in FormatUtil.answer2int(userAnswer)) {
                mXCEaiChoiceAdapter.data[i].userAnswer = FormatUtil.int2AnswerNoComma(i)
                mXCEaiChoiceAdapter.data[i].isSelected = true
            }
            mXCEaiChoiceAdapter.choose = true
            mXCEaiChoiceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created in init and nulled in onDestroy, so onResume and the EventBus handler start nothing
     * before init or after destruction.
     */
    private var mRunnable: Runnable? = null
    /**
     * A no-argument Handler posts the ticks to the looper of the thread that created the fragment.
     */
    private val mHandle = Handler()
    private var mXCEaiChoiceAdapter = XCSpeedAdapter()
    /**
     * Remaining seconds, -1 until init loads oneTime. Ticks decrement it and clamp it at 0.
     */
    private var countTime = -1L
    var canAnswer = true
    var rightAnswer: String = ""


    override fun obtainPresenter(): BasePresenter<IModel>? {//若不需要mvp框架, 不使用该方法或返回null即可
        return null
    }

    override fun initView(): Int {
        return R.layout.fragment_xcspeed_train
    }

    override fun getData() {}

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    fun setTextSize(sizeType: Int) {
        // Sizes 1 to 4 map to 15, 18, 20 and 23 millimetre text. Any other value leaves the
        // current sizes unchanged.
        if (sizeType == 1) {
            tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
            tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
        } else if (sizeType == 2) {
            tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
            tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
        } else if (sizeType == 3) {
            tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
            tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
        } else if (sizeType == 4) {
            tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
            tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
        }
    }

    override fun onDestroy() {
        // Removes the pending tick and drops the runnable before the fragment is destroyed, so no
        // tick runs afterwards and later visibility or host events cannot restart the timer.
        mHandle?.removeCallbacks(mRunnable)
        mRunnable = null
        super.onDestroy()
    }

}
