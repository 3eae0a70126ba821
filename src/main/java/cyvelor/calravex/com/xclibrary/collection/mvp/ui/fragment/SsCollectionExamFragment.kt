/*
 * Shows one collected exam question with up to four options and reveals the answer after the user
 * responds. newInstance packs the question, its position and the total count into the arguments,
 * which mData and init read back. init binds the four option rows, records the correct indices in
 * rightPosition and wires the taps: type "01" reveals on the first tap, while type "02" toggles
 * picks in morekCheck until the submit button reveals them. setUserSelection shows both answers,
 * colors the options and posts a CardEntity, and the choose flag makes it run only once. A
 * ChangeFontSizeEvent from EventBus rescales the question and option texts.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent

class SsCollectionExamFragment : JFragment<IPresenter>() {
    /**
     * The three view arrays share one index order, so position i in each refers to the same option
     * row.
     */
    var optLinearLayout: Array<LinearLayout>? = null
    var letterText: Array<TextView>? = null
    var optText: Array<TextView>? = null
    /**
     * Becomes true after the answer is revealed; from then on setUserSelection returns at once, so
     * later taps or submits change nothing.
     */
    var choose: Boolean = false
    /**
     * Indices of the options whose isIsTrue is 1, filled in init.
     */
    var rightPosition = mutableListOf<Int>()
    /**
     * Indices the user has toggled on in a type "02" question, in tap order.
     */
    var morekCheck = mutableListOf<Int>()

    /**
     * Read from the arguments on every access, so the fragment must be built through newInstance
     * or the arguments!! and the cast fail.
     */
    val mData: QuestionsEntity.QuestionsBean
        get() = arguments!!.getSerializable("cx_bean") as QuestionsEntity.QuestionsBean

    override fun initView(): Int {
        return R.layout.fragment_current_politics_detail
    }

    /**
     * Opts into EventBus so that getChangeFontSizeEvent can receive font size events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun init(savedInstanceState: Bundle?) {
        val ll_exam_a = requireView().findViewById(R.id.ll_exam_a) as LinearLayout
        val ll_exam_b = requireView().findViewById(R.id.ll_exam_b) as LinearLayout
        val ll_exam_c = requireView().findViewById(R.id.ll_exam_c) as LinearLayout
        val ll_exam_d = requireView().findViewById(R.id.ll_exam_d) as LinearLayout

        optLinearLayout = arrayOf(ll_exam_a, ll_exam_b, ll_exam_c, ll_exam_d)
        val tv_exam_selection_a = requireView().findViewById(R.id.tv_exam_selection_a) as TextView
        val tv_exam_selection_b = requireView().findViewById(R.id.tv_exam_selection_b) as TextView
        val tv_exam_selection_c = requireView().findViewById(R.id.tv_exam_selection_c) as TextView
        val tv_exam_selection_d = requireView().findViewById(R.id.tv_exam_selection_d) as TextView
        letterText = arrayOf(tv_exam_selection_a, tv_exam_selection_b, tv_exam_selection_c, tv_exam_selection_d)

        val tv_exam_answer_a = requireView().findViewById(R.id.tv_exam_answer_a) as TextView
        val tv_exam_answer_b = requireView().findViewById(R.id.tv_exam_answer_b) as TextView
        val tv_exam_answer_c = requireView().findViewById(R.id.tv_exam_answer_c) as TextView
        val tv_exam_answer_d = requireView().findViewById(R.id.tv_exam_answer_d) as TextView
        optText = arrayOf(tv_exam_answer_a, tv_exam_answer_b, tv_exam_answer_c, tv_exam_answer_d)

        // tvNumber1 and tvNumber2 together show the position over the total; for example, position
        // 3 of 20 reads "3" and "/20".
        val size = arguments!!.getInt("xc_value", 0)
        val positionTextView = requireView().findViewById(R.id.tvNumber1) as TextView
        positionTextView.text = arguments!!.getInt("cx_position", 0).toString()
        val tvNumber2TextView = requireView().findViewById(R.id.tvNumber2) as TextView
        tvNumber2TextView.text = "/" + size
        val tv_exam_question = requireView().findViewById(R.id.tv_exam_question) as TextView

        // Prefixes the question with a colored type label; only "02" shows the submit button, and
        // any other type leaves the question text unset.
        when (mData.questionType) {
            "01" -> tv_exam_question.text = Html.fromHtml("<font color='#00A9FF'>（单选题）</font>" + mData.question)
            "02" -> {

                val tvSubmit = requireView().findViewById(R.id.tvSubmit) as SuperTextView
                tvSubmit.visibility = View.VISIBLE

                (requireView().findViewById(R.id.tvSubmit) as SuperTextView).setOnClickListener {
                    // The reveal runs before choose is set, so the first submit passes the guard;
                    // an empty morekCheck shows the unanswered text.
                    setUserSelection(rightPosition, morekCheck)
                    choose = true
                }
                tv_exam_question.text = Html.fromHtml("<font color='#00A9FF'>（多选题）</font>" + mData.question)
            }
            "03" -> tv_exam_question.text = Html.fromHtml("<font color='#00A9FF'>（不定项）</font>" + mData.question)
        }

        // Option text views exist only for indices 0 to 3, so the options list must hold at most
        // four entries.
        for ((index, option) in mData.options.withIndex()) {
            // 记录正确选项
            if (option.isIsTrue == 1) {
                rightPosition.add(index)
            }
            optText?.get(index)?.text = Html.fromHtml(option.answer)
        }

        optLinearLayout?.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                // A single-choice tap reveals at once, a multi-choice tap only toggles the pick,
                // and other types ignore taps.
                if ("01" == mData.questionType) {
                    selectSelection(index)
                    choose = true
                } else if ("02" == mData.questionType && !choose) {


                    // Kotlin's remove takes the element here, not a position (that would be
                    // removeAt), so the tapped index itself is dropped.
                    if (morekCheck.contains(index)) {
                        morekCheck.remove(index)
                        setOrDelete(true, index)
                    } else {
                        morekCheck.add(index)
                        setOrDelete(false, index)
                    }

                }
            }
        }
    }

     /**
      * Wraps the single tapped index in a list, so single-choice taps share the reveal path with
      * multi-choice submits.
      */
     fun selectSelection(userSelection: Int) {
        setUserSelection(rightPosition, arrayListOf(userSelection))
    }

    /**
     * @param rightPosition 正确答案角标
     * @param userAnswers 用户答案角标
     */
    private fun setUserSelection(rightPosition: List<Int>, userAnswers: List<Int>?) {
        // Ensures the answer panel, colors and CardEntity post happen only once per question.
        if (choose) {
            return
        }

        (requireView().findViewById(R.id.llBack) as LinearLayout).visibility = View.VISIBLE
        // A null or empty answer list shows the unanswered text instead of formatting indices.
        if (userAnswers.isNullOrEmpty()) {
            (requireView().findViewById(R.id.tvUseTime) as TextBoldView).text = "您的答案是：未作答"
        } else {
            (requireView().findViewById(R.id.tvUseTime) as TextBoldView).text = "您的答案是：" + FormatUtil.int2Answers(userAnswers)
        }

        // The analysis panel stays hidden unless TUtils.isValue accepts the analysis text.
        if (TUtils.isValue(mData.analysis)) {
            (requireView().findViewById(R.id.llAnalysis) as LinearLayout).visibility = View.VISIBLE
            (requireView().findViewById(R.id.tvAnalysis) as TextView).text = mData.analysis
        }

        (requireView().findViewById(R.id.tvUseAccuracy) as TextBoldView).text = "正确答案是：" + FormatUtil.int2Answers(rightPosition)
        // Posts the formatted user answer, the correct answer and this question's position;
        // Bundle.getInt yields 0 when the position key is absent.
        EventBus.getDefault().post(CardEntity(FormatUtil.int2Answers(userAnswers), FormatUtil.int2Answers(rightPosition), arguments!!.getInt("cx_position")))

        // 上色
        optText?.forEachIndexed { index, textView ->
            rightPosition.forEach { position ->
                if (index == position) {
                    letterText?.get(index)?.text = ""
                    letterText?.get(index)?.setBackgroundResource(R.mipmap.xc_icon_answer_right)

                    optText?.get(index)?.setTextColor(Color.parseColor("#00A9FF"))
                    optText?.get(index)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // return@forEachIndexed works like continue here, skipping the error and
                    // default styling for this option.
                    return@forEachIndexed
                }
            }

            if (userAnswers != null && userAnswers.isNotEmpty()) {
                if (userAnswers.contains(index)) {
                    letterText?.get(index)?.text = ""
                    letterText?.get(index)?.setBackgroundResource(R.mipmap.xc_icon_answer_error)

                    optText?.get(index)?.setTextColor(Color.parseColor("#F15048"))
                    optText?.get(index)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    return@forEachIndexed
                }
            }
            optText?.get(index)?.setTextColor(Color.parseColor("#262626"))
            optText?.get(index)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * When delete is true, this restores the plain letter and dark normal text; when false, it
     * marks the row with the right icon in blue bold as the highlight for a pending pick.
     */
    fun setOrDelete(delete: Boolean, i: Int) {
        if (delete) {
            letterText?.get(i)?.text = FormatUtil.int2Answers(arrayListOf(i))
            letterText?.get(i)?.setBackgroundResource(0)

            optText?.get(i)?.setTextColor(Color.parseColor("#262626"))
            optText?.get(i)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            letterText?.get(i)?.text = ""
            letterText?.get(i)?.setBackgroundResource(R.mipmap.xc_icon_answer_right)

            optText?.get(i)?.setTextColor(Color.parseColor("#00A9FF"))
            optText?.get(i)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
    }

    /**
     * At every level the question text stays one millimetre larger than the options, for example
     * 20 mm and 19 mm for sizeType 3. Values outside 1 to 4 leave the sizes unchanged.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            4 -> {
                (requireView().findViewById(R.id.tv_exam_question) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
                if (optText != null) {
                    for (tv in optText!!) {
                        tv!!.setTextSize(TypedValue.COMPLEX_UNIT_MM, 22f)
                    }
                }
            }
            3 -> {
                (requireView().findViewById(R.id.tv_exam_question) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
                if (optText != null) {
                    for (tv in optText!!) {
                        tv!!.setTextSize(TypedValue.COMPLEX_UNIT_MM, 19f)
                    }
                }
            }
            2 -> {
                (requireView().findViewById(R.id.tv_exam_question) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
                if (optText != null) {
                    for (tv in optText!!) {
                        tv!!.setTextSize(TypedValue.COMPLEX_UNIT_MM, 17f)
                    }
                }
            }
            1 -> {
                (requireView().findViewById(R.id.tv_exam_question) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
                if (optText != null) {
                    for (tv in optText!!) {
                        tv!!.setTextSize(TypedValue.COMPLEX_UNIT_MM, 14f)
                    }
                }
            }
        }
    }

    override fun getData() {
    }


    companion object {
        /**
         * The argument keys must match the ones read by mData and init; index is shown as the
         * position number and sent in CardEntity, while allSize is used only for the total.
         */
        fun newInstance(data: QuestionsEntity.QuestionsBean, index: Int, allSize: Int): SsCollectionExamFragment {
            //传递bundle数据
            val bundle = Bundle()
            val fragment = SsCollectionExamFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("cx_position", index)
            bundle.putInt("xc_value", allSize)
            fragment.arguments = bundle
            return fragment
        }
    }
}
