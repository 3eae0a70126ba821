/*
 * Shows one answered current-politics question in review mode. The question, its number, the total
 * count and a title all come from the fragment arguments. init fills the question and four option
 * rows, shows the analysis when present, and then calls setUserSelection. That method highlights
 * every correct option in blue with a right icon and, when the user's answer differs, marks the
 * user's other picks in red with an error icon. The font size comes from a stored preference and
 * changes later through EventBus font-size events; there is no presenter, and getData does
 * nothing.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent

class CurrentPoliticsDetailBackFragment : JFragment<IPresenter>() {

    companion object {
        /**
         * Packs the question, its position, the total count and the title into the arguments
         * bundle; the keys must match the ones init and mData read back.
         */
        fun newInstance(data: CurrentPoliticsReportEntity.QuestionsBean, index: Int, allSize: Int, title: String): CurrentPoliticsDetailBackFragment {
            val bundle = Bundle()
            val fragment = CurrentPoliticsDetailBackFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("cx_position", index)
            bundle.putInt("xc_value", allSize)
            bundle.putString("cx_tag", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Deserialised from the arguments on every access rather than cached, and it throws if the
     * arguments or the cx_bean entry are missing.
     */
    private val mData: CurrentPoliticsReportEntity.QuestionsBean
        get() = arguments!!.getSerializable("cx_bean") as CurrentPoliticsReportEntity.QuestionsBean

    /**
     * Holds the letter badges for A to D in order, so index 0 is option A; these arrays stay null
     * until init assigns them, which is why setTextSize checks optText before looping.
     */
    var letterText: Array<TextView?>? = null
    var optText: Array<TextView?>? = null

    override fun init(savedInstanceState: Bundle?) {
        requireView().findViewById<LinearLayout>(R.id.llBack).setVisibility(View.VISIBLE)
        letterText = arrayOf(requireView().findViewById(R.id.tv_exam_selection_a),
                requireView().findViewById(R.id.tv_exam_selection_b),
                requireView().findViewById(R.id.tv_exam_selection_c),
                requireView().findViewById(R.id.tv_exam_selection_d))
        optText = arrayOf(requireView().findViewById(R.id.tv_exam_answer_a),
                requireView().findViewById(R.id.tv_exam_answer_b),
                requireView().findViewById(R.id.tv_exam_answer_c),
                requireView().findViewById(R.id.tv_exam_answer_d))
        requireView().findViewById<TextView>(R.id.tv_exam_title_detail).setText(arguments!!.getString("cx_tag", ""))

        // The stored size type, with 2 passed as the default, which is the standard size in
        // setTextSize; this call comes after optText is assigned so the option rows are resized
        // too.
        val textSize = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int
        setTextSize(textSize)

        val allSize = arguments?.getInt("xc_value", 0)!!
        // The position is shown exactly as it was passed to newInstance, with no offset added,
        // followed by "/" and the total.
        requireView().findViewById<TextView>(R.id.tvNumber1).setText(arguments!!.getInt("cx_position", 0).toString())//当前题号
        requireView().findViewById<TextView>(R.id.tvNumber2).setText("/" + allSize)

        if (TUtils.isValue(mData?.analysis)) {
            requireView().findViewById<LinearLayout>(R.id.llAnalysis).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tvAnalysis).setText(mData?.analysis)//解析
        }

        // Prefixes a blue type label for the codes 01, 02 and 03; any other code leaves the
        // question text unset.
        when (mData?.questionType) {
            "01" -> requireView().findViewById<TextView>(R.id.tv_exam_question).setText(
                    Html.fromHtml("<font color='#00A9FF'>（单选题）</font>" + mData?.question)
            )
            "02" -> requireView().findViewById<TextView>(R.id.tv_exam_question).setText(
                    Html.fromHtml("<font color='#00A9FF'>（多选题）</font>" + mData?.question)
            )
            "03" -> requireView().findViewById<TextView>(R.id.tv_exam_question).setText(
                    Html.fromHtml("<font color='#00A9FF'>（不定项）</font>" + mData?.question)
            )
        }

        // Holds the indices of the options whose isTrue is 1. For example, if B and D are true,
        // the list is [1, 3]. Option i is written into optText[i].
        val rightPosition = mutableListOf<Int>()//正确答案选项
        for ((qIndex, qChildren) in mData.options.withIndex()) {
            if (qChildren?.isTrue == 1) {
                rightPosition.add(qIndex)//记录正确的选项
            }
            optText!!.get(qIndex)?.setText(Html.fromHtml(qChildren?.answer))
        }

        // ivNoAnswer is also made visible by setUserSelection under the same condition.
        if (mData.userAnswers == null || mData.userAnswers.size <= 0) {
            requireView().findViewById<ImageView>(R.id.ivNoAnswer).setVisibility(View.VISIBLE)
        }
        setUserSelection(rightPosition, mData?.userAnswers)
    }

    /**
     * 设置用户选择的状态
     *
     * @param rightPosition 正确答案位置
     * @param userAnswers 用户答案
     */
    private fun setUserSelection(rightPosition: MutableList<Int>?, userAnswers: MutableList<Int>?) {
        var isRight = true
        if (userAnswers == null || userAnswers.isEmpty()) {
            requireView().findViewById<TextBoldView>(R.id.tvUseTime).setText("您的答案是：未作答")
            requireView().findViewById<ImageView>(R.id.ivNoAnswer).setVisibility(View.VISIBLE)
            isRight = false
        } else {
            requireView().findViewById<TextBoldView>(R.id.tvUseTime).setText(
                    "您的答案是：" + FormatUtil.int2Answers(userAnswers)
            )
            // Compares the formatted answer strings rather than the raw lists, so the result
            // depends on how FormatUtil.int2Answers renders each list.
            isRight = FormatUtil.int2Answers(userAnswers) == FormatUtil.int2Answers(rightPosition)
        }

        requireView().findViewById<TextBoldView>(R.id.tvUseAccuracy).setText(
                "正确答案是：" + FormatUtil.int2Answers(rightPosition)
        )

        // Correct options are always highlighted, whatever the user picked. Their letters are set
        // to an empty string, and the error pass below relies on that.
        rightPosition?.forEachIndexed { _, position ->
            letterText!!.get(position)?.setText("")
            letterText!!.get(position)?.setBackgroundResource(R.mipmap.xc_icon_answer_right)
            optText!!.get(position)?.setTextColor(Color.parseColor("#00A9FF"))
            optText!!.get(position)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        // This runs only when the answer is wrong. For example, with right [1] and user [1, 2],
        // letter 1 was already blanked above and keeps the right icon, while letter 2 still has
        // text and turns red.
        if (!isRight && userAnswers != null) {
            userAnswers.forEach {
                if (TUtils.isValue(letterText!!.get(it)?.getText().toString())) {
                    letterText!!.get(it)?.setText("")
                    letterText!!.get(it)?.setBackgroundResource(R.mipmap.xc_icon_answer_error)
                    optText!!.get(it)?.setTextColor(Color.parseColor("#F15048"))
                    optText!!.get(it)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
            }
        }
    }

    /**
     * Registers this fragment with EventBus so that getChangeFontSizeEvent receives font-size
     * changes.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getData() {
    }

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        // Reapplies the size to the question and option rows at once, using the same mapping as in
        // init.
        setTextSize(event.sizeType)
    }

    /**
     * 设置字体大小
     * @param sizeType 1：小号 2：标准 3：大号 4：超大号
     */
    fun setTextSize(sizeType: Int) {
        // At each level the question is one unit larger than the options, for example 18 and 17 at
        // level 2; any other sizeType leaves the sizes unchanged.
        when (sizeType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i]?.setTextSize(TypedValue.COMPLEX_UNIT_MM, 14f)
                    }
                }
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i]?.setTextSize(TypedValue.COMPLEX_UNIT_MM, 17f)
                    }
                }
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i]?.setTextSize(TypedValue.COMPLEX_UNIT_MM, 19f)
                    }
                }
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i]?.setTextSize(TypedValue.COMPLEX_UNIT_MM, 22f)
                    }
                }
            }
        }
    }

    /**
     * Returning null means no presenter is used; all data comes from the arguments.
     */
    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun initView(): Int {
        return R.layout.fragment_current_politics_detail
    }
}
