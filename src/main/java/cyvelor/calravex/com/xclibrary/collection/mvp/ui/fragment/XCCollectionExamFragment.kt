/*
 * Shows one saved exam question with its material, stem, options and an optional video
 * explanation, and reveals the user's answer and the correct answer once the question is answered.
 * init reads everything from the arguments bundle built by newInstance and fills the option
 * adapter. It then reaches setAnswered through one of three paths: a single-choice tap, the submit
 * button, or a stored answer. setAnswered posts a CardEntity on EventBus, fills the answer labels
 * and marks the chosen options. Text size starts from a saved preference and later follows
 * ChangeFontSizeEvent, which arrives because useEventBus returns true.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.MyJZVideoPlayerStandard
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_xcspeed_train.*

import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean.QuestionListBean
import cyvelor.calravex.com.xclibrary.speed.adapter.XCSpeedAdapter

class XCCollectionExamFragment : JFragment<IPresenter>() {


    /**
     * Holds the option beans; their selection flags and its sizeType are set by this fragment and
     * read when the list redraws.
     */
    private var mXCEaiChoiceAdapter = XCSpeedAdapter()
    /**
     * Re-read and cast from arguments on every access, so "cx_bean" must hold a QuestionListBean
     * or each use throws.
     */
    private val mData: QuestionListBean
        get() = arguments!!.getSerializable("cx_bean") as QuestionListBean
    /**
     * Set by setAnswered; once true, the item click handler ignores every tap.
     */
    var answered: Boolean = false
    /**
     * Filled from the options whose rightStatus is 1, in list order; types 2 and 3 give each letter
     * a comma, as their submitted answer has, so A and C read "A,C,". It stays empty when none
     * matches.
     */
    var rightAnswer = ""

    override fun init(savedInstanceState: Bundle?) {
        //设置全局字体大小 默认为 2
        setTextSize(SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int)
        // Same preference key as the line above, with 2 used when nothing is stored.
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int

        // Types 2 and 3 collect toggled options until submit is pressed, while type 1 answers on
        // the first tap.
        if(mData.type == 2 || mData.type == 3){
            tvSubmit.visibility = View.VISIBLE
            tvSubmit.setOnClickListener {
                var userAnswer = ""
                // Concatenates int2Answer of each selected index in list order, so selecting the
                // first and third options gives int2Answer(0) followed by int2Answer(2).
                mXCEaiChoiceAdapter.data.withIndex().forEach {
                    if (it.value.isSelected) {
                        userAnswer += FormatUtil.int2Answer(it.index)
                    }
                }

                setAnswered(userAnswer)
            }
        }
        // The position is shown exactly as passed, and "xc_value" supplies the total after the
        // slash.
        tvNumber1.text = arguments!!.getInt("cx_position").toString()
        tvNumber2.text = "/"+arguments!!.getInt("xc_value").toString()
        if (TUtils.isValue(mData.material)) {
            ViewUtil.setHtml(_mActivity, mData.material, tvMaterial)
        } else {
            vdh.setisEnable(true)
        }

        ViewUtil.setHtml(_mActivity, mData.question, tv_exam_question)
        ViewUtil.setRecycler(_mActivity, rvChoice, false)
        mXCEaiChoiceAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            when {
                // Checks the tapped index against the list size and drops taps once answered.
                mXCEaiChoiceAdapter.data.size > i && !answered -> {
                    val data = mXCEaiChoiceAdapter.data[i] as QuestionListBean.XcExamQuestionOptionDOListBean
                    when {
                        //单选，直接进入答案解析
                        mData.type == 1 -> {
                            // Single choice passes int2Answer(i) with its last character removed.
                            setAnswered(FormatUtil.int2Answer(i).substring(0, FormatUtil.int2Answer(i).length - 1))
                        }
                        //多选
                        mData.type == 2 || mData.type == 3 -> {
                            data.isSelected = !data.isSelected
                            if (data.isSelected) {
                                data.userAnswer = FormatUtil.int2Answer(i)
                            } else {
                                data.userAnswer = ""
                            }
                        }

                    }
                    // Writes the changed bean back and redraws the whole list.
                    mXCEaiChoiceAdapter.data.set(i, data)
                    mXCEaiChoiceAdapter.notifyDataSetChanged()
                }
            }
        }
        rvChoice.adapter = mXCEaiChoiceAdapter
        val options = mData.xcExamQuestionOptionDOList
        // This loop must run before the stored-answer replay below, because setAnswered reads
        // rightAnswer.
        options.forEach {
            if (it.rightStatus == 1) {
                rightAnswer += if (mData.type == 1) it.questionOption else it.questionOption + ","
            }
        }
        mXCEaiChoiceAdapter.setNewData(options)
        // Calls setAnswered once for each index answer2int returns, with the same full string each
        // time; it is not called when answer2int returns no indexes.
        if (TUtils.isValue(mData.userAnswer)) {
            (FormatUtil.answer2int(mData.userAnswer)).forEach { setAnswered(mData.userAnswer) }
        }

        ViewUtil.setHtml(_mActivity,mData.analysis,tvAnalysis)

        // 加入视频解析
        if(TUtils.isValue(mData.analysisUrl)){
            // The video block stays hidden unless analysisUrl has a value; the thumbnail is loaded
            // by Glide from the same URL with a query suffix.
            llViedo.visibility = View.VISIBLE
            jzVideo.setUp(mData.analysisUrl,
                    "",
                    1)
            Glide.with(_mActivity)
                    .load(mData.analysisUrl+"?vframe/jpg/offset/0")
                    .asBitmap()
                    .into(object :SimpleTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                            if (resource != null) {
                                // Looks the player up through the current view, so a bitmap that
                                // arrives after the view is gone is dropped.
                                view?.findViewById<MyJZVideoPlayerStandard>(R.id.jzVideo)?.thumbImageView?.setImageBitmap(resource)
                            }
                        }
                    })
        }

    }

    override fun onPause() {
        super.onPause()
        // Releases every player when the page leaves the foreground, so video does not keep
        // playing behind it.
        JzvdStd.releaseAllVideos()
    }

    override fun onBackPressedSupport(): Boolean {
        // The video player handles back first, and the fragment's default handling runs only when
        // the player returns false.
        if (JzvdStd.backPress()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun initView(): Int = R.layout.fragment_xcspeed_train

    override fun obtainPresenter(): IPresenter? = null

    override fun getData() {}

    //用户选择答案
    fun setAnswered(userAnswer: String) {
        // Set first, so taps that arrive while the rest runs are already ignored.
        answered = true
        // Posts the user's answer, the correct answer and the position; an empty answer is posted
        // too.
        EventBus.getDefault().post(CardEntity(userAnswer, rightAnswer, arguments!!.getInt("cx_position")))
        if (TUtils.isValue(userAnswer)) {
            tvUseAnswer.text = "您的答案是：$userAnswer"
        } else {
            tvUseAnswer.text = "您的答案是：未作答"
        }
        llAnalysis.visibility = View.VISIBLE
        tvRightAnswer.text = "正确答案是：$rightAnswer"


        tvSubmit.visibility = View.GONE

        if (mXCEaiChoiceAdapter.data.size > 0) {
            // Each index from answer2int is used directly on the adapter list, so it must be below
            // data.size.
            val userKey = FormatUtil.answer2int(userAnswer)

            for (i in userKey) {
                (mXCEaiChoiceAdapter.data[i] as QuestionListBean.XcExamQuestionOptionDOListBean).userAnswer = FormatUtil.int2AnswerNoComma(i)
                (mXCEaiChoiceAdapter.data[i] as QuestionListBean.XcExamQuestionOptionDOListBean).isSelected = true

            }

            // Called after the chosen options are flagged, so the redraw on the next line shows
            // both the marks and the choose state.
            mXCEaiChoiceAdapter.choose = true
            mXCEaiChoiceAdapter.notifyDataSetChanged()

        }
    }


    override fun useEventBus(): Boolean {
        return true
    }


    /**
     * Runs for every ChangeFontSizeEvent, resizing this page's text views and redrawing the
     * options with the new sizeType.
     */
    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    fun setTextSize(sizeType: Int) {
        // Sizes are in millimetres: 1 to 4 map to 15, 18, 20 and 23, and any other value leaves
        // the sizes unchanged.
        when (sizeType) {
            1 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15F)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15F)

            }
            2 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18F)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18F)
            }
            3 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20F)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20F)

            }
            4 -> {
                tvMaterial.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23F)
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23F)

            }
        }
    }

    companion object {
        /**
         * Builds the bundle that init and mData read; position and allSize appear in the header as
         * "position/allSize".
         */
        fun newInstance(data: QuestionListBean, position:Int,allSize:Int): XCCollectionExamFragment {
            val args = Bundle()
            val fragment = XCCollectionExamFragment()
            args.putSerializable("cx_bean", data)
            args.putInt("cx_position", position)
            args.putInt("xc_value", allSize)
            fragment.arguments = args
            return fragment
        }
    }
}
