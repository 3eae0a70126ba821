/*
 * Shows one multiple-choice question as a page, with four option rows labelled A to D, and reports
 * each choice to its listeners as an AutoChangePageEvent on EventBus. newInstance packs the
 * question, the total count and a title into the arguments, and init reads them back after the
 * view exists. init then builds the parallel view arrays, fills the text and replays any saved
 * answers. setUserSelection is the single place that restyles rows, and it is shared by that
 * replay and by live clicks through selectSelection. Font size comes from a saved preference at
 * start and later from ChangeFontSizeEvent, both through setTextSize.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.SPUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.AutoChangePageEvent
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent

class CurrentPoliticsDetailFragment : JFragment<IPresenter>() {

    /**
     * The three arrays are parallel, indexed 0 to 3 for A to D, so one index always addresses the
     * row, its letter and its option text together; they stay null until init runs.
     */
    var optLinearLayout: Array<LinearLayout>? = null
    var letterText: Array<TextView>? = null
    var optText: Array<TextView>? = null
    /**
     * Set to false in init for type "02", so that type's events carry false while the other types
     * carry true.
     */
    private var isAutoChangePage = true
    /**
     * Re-reads the "cx_bean" argument on each access, so it fails if the fragment was not built
     * through newInstance.
     */
    private val mData: QuestionsEntity.QuestionsBean
        get() = arguments!!.getSerializable("cx_bean") as QuestionsEntity.QuestionsBean

    /**
     * No presenter is used; all logic lives in this fragment.
     */
    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun initView(): Int {
        return R.layout.fragment_current_politics_detail
    }

    /**
     * Relies on view being non-null, so it must run after the layout is inflated; the field arrays
     * are filled before setTextSize so that it can resize the option text too.
     */
    override fun init(savedInstanceState: Bundle?) {
        val ll_exam_a = view!!.findViewById<View>(R.id.ll_exam_a) as LinearLayout
        val ll_exam_b = view!!.findViewById<View>(R.id.ll_exam_b) as LinearLayout
        val ll_exam_c = view!!.findViewById<View>(R.id.ll_exam_c) as LinearLayout
        val ll_exam_d = view!!.findViewById<View>(R.id.ll_exam_d) as LinearLayout
        optLinearLayout = arrayOf(ll_exam_a, ll_exam_b, ll_exam_c, ll_exam_d)

        // 操作内容对象集合
        val tv_exam_selection_a = view!!.findViewById<View>(R.id.tv_exam_selection_a) as TextView
        val tv_exam_selection_b = view!!.findViewById<View>(R.id.tv_exam_selection_b) as TextView
        val tv_exam_selection_c = view!!.findViewById<View>(R.id.tv_exam_selection_c) as TextView
        val tv_exam_selection_d = view!!.findViewById<View>(R.id.tv_exam_selection_d) as TextView
        letterText = arrayOf(
                tv_exam_selection_a,
                tv_exam_selection_b, tv_exam_selection_c, tv_exam_selection_d)

        // 操作答案对象集合
        val tv_exam_answer_a = view!!.findViewById<View>(R.id.tv_exam_answer_a) as TextView
        val tv_exam_answer_b = view!!.findViewById<View>(R.id.tv_exam_answer_b) as TextView
        val tv_exam_answer_c = view!!.findViewById<View>(R.id.tv_exam_answer_c) as TextView
        val tv_exam_answer_d = view!!.findViewById<View>(R.id.tv_exam_answer_d) as TextView
        optText = arrayOf(tv_exam_answer_a, tv_exam_answer_b, tv_exam_answer_c, tv_exam_answer_d)

        val tv_exam_title_detail = view!!.findViewById<View>(R.id.tv_exam_title_detail) as TextView
        tv_exam_title_detail.text = arguments!!.getString("cx_tag", "")

        // 设置监听
        for ((index, layout) in optLinearLayout!!.withIndex()) {
            // Each listener captures its own row index, so tapping row C calls selectSelection(2).
            layout.setOnClickListener { selectSelection(index) }
        }

        // Falls back to 2, the medium size, when no preference has been saved.
        val size_type = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int
        setTextSize(size_type)
        val value = arguments!!.getInt("xc_value", 0)
        val tvNumber1 = view!!.findViewById<View>(R.id.tvNumber1) as TextView
        // For example, questionNum 3 with xc_value 20 shows "3" and "/20".
        tvNumber1.text = "${mData.questionNum}"
        val tvNumber2 = view!!.findViewById<View>(R.id.tvNumber2) as TextView
        tvNumber2.text = "/" + value
        // Only "01", "02" and "03" get a prefix and question text; any other type leaves the
        // question view as the layout had it.
        when (mData.questionType) {
            "01" -> {
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.text = Html.fromHtml("<font color='#00A9FF'>（单选题）</font>" + mData.question)
            }
            "02" -> {
                val tvSubmit = view!!.findViewById<View>(R.id.tvSubmit) as SuperTextView
                tvSubmit.visibility = View.VISIBLE
                (view!!.findViewById<View>(R.id.tvSubmit) as SuperTextView).setOnClickListener { EventBus.getDefault().post(AutoChangePageEvent(-1, false, isAutoChangePage)) }
                isAutoChangePage = false
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.text = Html.fromHtml("<font color='#00A9FF'>（多选题）</font>" + mData.question)
            }
            "03" -> {
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.text = Html.fromHtml("<font color='#00A9FF'>（不定项）</font>" + mData.question)
            }
        }

        // Options fill the rows in list order, so the list must hold no more than the four rows
        // present.
        for ((index, item) in mData.options.withIndex()) {
            optText!![index].text = Html.fromHtml(item.answer)
        }

        // Saved answers are replayed as if clicked; for type "02" each call toggles, so an index
        // listed twice ends up unselected.
        mData.userAnswers?.forEach {
            setUserSelection(it)
        }

    }

    /**
     * Single-choice behaviour for every type except "02": the chosen row turns blue and bold and
     * every other row is reset to dark and normal, so only one stays highlighted. For "02" the row
     * toggles, using its bold typeface as the selected state. Returns true only when a "02" row
     * was just deselected; for example, tapping a bold row B returns true, and tapping it again
     * returns false.
     */
    private fun setUserSelection(userSelection: Int): Boolean {
        if (mData.questionType != "02") {
            for (proper_number in letterText!!.indices) {
                if (proper_number == userSelection) {
                    letterText!![userSelection].setTextColor(Color.parseColor("#00A9FF"))
                    optText!![userSelection].setTextColor(Color.parseColor("#00A9FF"))
                    letterText!![userSelection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    optText!![userSelection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    letterText!![proper_number].setTextColor(Color.parseColor("#262626"))
                    optText!![proper_number].setTextColor(Color.parseColor("#262626"))
                    letterText!![proper_number].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    optText!![proper_number].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }
            return false
        } else {
            if (letterText!![userSelection].typeface.isBold) {
                letterText!![userSelection].setTextColor(Color.parseColor("#262626"))
                optText!![userSelection].setTextColor(Color.parseColor("#262626"))
                letterText!![userSelection].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                optText!![userSelection].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                return true
            } else {
                letterText!![userSelection].setTextColor(Color.parseColor("#00A9FF"))
                optText!![userSelection].setTextColor(Color.parseColor("#00A9FF"))
                letterText!![userSelection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                optText!![userSelection].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        }
        return false
    }


    /**
     * Restyles first and then posts the index, the deselect flag and isAutoChangePage, so
     * listeners see the state after the change.
     */
    fun selectSelection(userSelection: Int) {
        val flag = setUserSelection(userSelection)
        EventBus.getDefault().post(AutoChangePageEvent(userSelection, flag, isAutoChangePage))
    }


    /**
     * Opts in to event bus use, which getChangeFontSizeEvent depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
    }

    /**
     * Sizes are in millimetres, and option text is always one step smaller than the question: 1
     * gives 15/14, 2 gives 18/17, 3 gives 20/19 and 4 gives 23/22. Any other value changes
     * nothing. The null checks on optText let this run before init has filled the arrays, but the
     * question view still needs view to be non-null.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            1 -> {
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 15f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i].setTextSize(TypedValue.COMPLEX_UNIT_MM, 14f)
                    }
                }
            }
            3 -> {
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 20f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i].setTextSize(TypedValue.COMPLEX_UNIT_MM, 19f)
                    }
                }
            }
            4 -> {
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 23f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i].setTextSize(TypedValue.COMPLEX_UNIT_MM, 22f)
                    }
                }
            }
            2 -> {
                val tv_exam_question = view!!.findViewById<View>(R.id.tv_exam_question) as TextView
                tv_exam_question.setTextSize(TypedValue.COMPLEX_UNIT_MM, 18f)
                if (optText != null) {
                    for (i in optText!!.indices) {
                        optText!![i].setTextSize(TypedValue.COMPLEX_UNIT_MM, 17f)
                    }
                }
            }
        }
    }

    override fun getData() {
    }

    companion object {

        /**
         * The keys written here must match the ones that mData and init read back.
         */
        fun newInstance(data: QuestionsEntity.QuestionsBean, allSize: Int, title: String): CurrentPoliticsDetailFragment {
            val args = Bundle()
            val fragment = CurrentPoliticsDetailFragment()
            args.putSerializable("cx_bean", data)
            args.putInt("xc_value", allSize)
            args.putString("cx_tag", title)
            fragment.arguments = args
            return fragment
        }
    }
}
