/*
 * Shows one mock-exam question taken from the fragment arguments: the title, the number out of the
 * total, an optional difficulty, the material and question HTML, and the options in an
 * XCEaiChoiceAdapter. A Handler-driven Runnable adds one to answerTime each second while
 * XCMockDetailActivity.EXAMING is true. setUserVisibleHint, onResume, onPause and onDestroy start
 * and stop it, so it only runs while the page is resumed and visible. Answers leave through
 * EventBus as CardEntity posts that carry the answer string, question number, id and answerTime.
 * The font size comes from the "xc_exam_text_size" preference at init, and later from
 * ChangeFontSizeEvent.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiChoiceAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean.QuestionListBean
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity.XCMockDetailActivity
import cyvelor.calravex.com.xclibrary.widget.VDHLayout

class XCMockDetailFragment : JFragment<IPresenter>() {

    /**
     * Seconds counted while EXAMING is true. It is never reset on pause, so each CardEntity
     * carries the total time gathered over every visible period of this page.
     */
    private var answerTime: Long = 0
    private var isVisibleToUser: Boolean = false
    private var mRunnable: Runnable? = null
    private var mXCEaiChoiceAdapter = XCEaiChoiceAdapter()
    /**
     * Index of the option picked in single-choice mode, or -1 when none has been tapped here.
     * Options restored from userAnswer do not set it, but the forEachIndexed pass in the click
     * listener clears them anyway.
     */
    private var lastCurrent = -1
    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that creates the
     * fragment, so every tick runs on that thread.
     */
    private val mHandle = Handler()

    fun isVisibleToUser(): Boolean {
        return isVisibleToUser
    }

    fun setVisibleToUser(visibleToUser: Boolean) {
        isVisibleToUser = visibleToUser
    }

    fun getChoiceData(): List<QuestionListBean.XcExamQuestionOptionDOListBean> {
        return choiceData
    }

    fun setChoiceData(choiceData: List<QuestionListBean.XcExamQuestionOptionDOListBean>) {
        this.choiceData = choiceData
    }

    /**
     * Filled in init from the bean's option list and then handed to the adapter.
     */
    private var choiceData: List<QuestionListBean.XcExamQuestionOptionDOListBean> = mutableListOf()

    /**
     * The pager calls this as the page becomes current or leaves. Calling onResume reuses its
     * start logic, so counting starts again when the page is swiped in, and removing callbacks
     * stops off-screen pages from counting.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            onResume()
        } else {
            if (mRunnable != null && mHandle != null) {
                mHandle.removeCallbacks(mRunnable)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // removeCallbacks before post keeps at most one tick chain pending. Without it, each
        // resume would add another chain, and answerTime would move forward several seconds per
        // real second.
        if (isVisibleToUser && mRunnable != null && mHandle != null) {
            mHandle.removeCallbacks(mRunnable)
            mHandle.post(mRunnable)
        } else if (mRunnable != null && mHandle != null) {
            mHandle.removeCallbacks(mRunnable)
        }

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Ticks once a second and counts the answer time while the exam is running
        mRunnable = object : Runnable {
            override fun run() {
                // The tick keeps posting itself even when EXAMING is false, so counting picks up
                // at once when the flag turns true again.
                if (XCMockDetailActivity.EXAMING) {
                    answerTime++
                }
                mHandle.postDelayed(mRunnable, 1000)
            }
        }
        // If the page was already visible before lazy init, the earlier onResume found mRunnable
        // null, so this post starts the first tick.
        if (isVisibleToUser) {
            if (mHandle != null) mHandle.removeCallbacks(mRunnable)
            mHandle.post(mRunnable)
        }
    }

    /**
     * Stops ticks so background time is not counted. onResume only restarts them when the page is
     * visible.
     */
    override fun onPause() {
        super.onPause()
        mRunnable?.let {
            mHandle?.removeCallbacks(it)
        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Falls back to size type 2 when no preference is saved. The same value sets the text
        // views and the adapter.
        setTextSize(SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int)
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int

        view!!.findViewById<TextView>(R.id.tv_exam_title_detail).text = arguments!!.getString("cx_tag", "")
        val mData = arguments!!.getSerializable("cx_bean") as QuestionListBean
        val i = arguments!!.getInt("xc_value", 0)
        view!!.findViewById<TextView>(R.id.tvNumber1).text = mData.questionNum.toString()
        // With questionNum 3 and xc_value 20, the header reads "3" and "/20".
        view!!.findViewById<TextView>(R.id.tvNumber2).text = "/$i"
        if (TUtils.isValue(mData.difficultyNum)) {
            if (view!!.findViewById<TextView>(R.id.tvDifficulty).visibility != View.VISIBLE) view!!.findViewById<TextView>(R.id.tvDifficulty).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvDifficulty).text = "难度系数:" + mData.difficultyNum
        }
        // Multiple-choice types submit the selected options explicitly
        if (mData.type == 2 || mData.type == 3) {
            if (view!!.findViewById<TextView>(R.id.tvSubmit).visibility != View.VISIBLE) view!!.findViewById<TextView>(R.id.tvSubmit).visibility = View.VISIBLE
            // Joins int2Answer for each selected index in list order. Indexes 0 and 2 give
            // int2Answer(0)+int2Answer(2). With nothing selected, an empty answer is still posted.
            view!!.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                var s = ""
                for ((pos, data1) in mXCEaiChoiceAdapter.data.withIndex()) {
                    if (data1.isSelected) {
                        s += FormatUtil.int2Answer(pos)
                    }
                }
                EventBus.getDefault().post(CardEntity(true, s, mData.questionNum, mData.id, this.answerTime))
            }
        }
        if (TUtils.isValue(mData.material)) {
            ViewUtil.setHtml(_mActivity, mData.material, view!!.findViewById<TextView>(R.id.tvMaterial))
        } else {
            view!!.findViewById<VDHLayout>(R.id.vdh).setisEnable(true)
        }
        ViewUtil.setHtml(_mActivity, mData.question, view!!.findViewById<TextView>(R.id.tv_exam_question))
        ViewUtil.setRecycler(_mActivity, view!!.findViewById<RecyclerView>(R.id.rvChoice), false)
        mXCEaiChoiceAdapter.setOnItemClickListener { adapter, view, position ->
            if (!XCMockDetailActivity.EXAMING) return@setOnItemClickListener
            if (mXCEaiChoiceAdapter.data.size <= position) return@setOnItemClickListener
            val bean = mXCEaiChoiceAdapter.data[position]
            if (mData.type == 1) {
                // Single choice: select only the tapped option and report it immediately
                if (lastCurrent == position) return@setOnItemClickListener
                if (lastCurrent != -1) mXCEaiChoiceAdapter.data[lastCurrent].isSelected = false
                mXCEaiChoiceAdapter.data.forEachIndexed { index, body -> body.isSelected = index == position }
                lastCurrent = position
                EventBus.getDefault().post(CardEntity(true, FormatUtil.int2Answer(position), mData.questionNum, mData.id, this.answerTime))
            } else if (mData.type == 2 || mData.type == 3) {
                // Multiple choice only toggles the option locally. Nothing is posted until the
                // submit button is pressed.
                bean.isSelected = !bean.isSelected
                mXCEaiChoiceAdapter.data[position] = bean
            }
            mXCEaiChoiceAdapter.notifyDataSetChanged()
        }
        view!!.findViewById<RecyclerView>(R.id.rvChoice).setAdapter(mXCEaiChoiceAdapter)
        choiceData = mData.xcExamQuestionOptionDOList
        // Restore the previously given answer
        if (TUtils.isValue(mData.userAnswer)) {
            FormatUtil.answer2int(mData.userAnswer).forEach {
                choiceData[it].isSelected = true
            }
        }
        mXCEaiChoiceAdapter.setNewData(choiceData)
    }

    /**
     * Delivered because useEventBus returns true. It applies the new size to the text views and
     * rebinds the options so their size changes at once.
     */
    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent) {
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    /**
     * Maps size types 1 to 4 to 15, 18, 20 and 23 in COMPLEX_UNIT_MM. Any other value leaves the
     * sizes unchanged. It needs the fragment's view to exist.
     */
    fun setTextSize(sizeType: Int) {
        when (sizeType) {
            1 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 15F)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 15F)
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 18F)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 18F)
            }
            3 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 20F)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 20F)
            }
            4 -> {
                view!!.findViewById<TextView>(R.id.tvMaterial).setTextSize(TypedValue.COMPLEX_UNIT_MM, 23F)
                view!!.findViewById<TextView>(R.id.tv_exam_question).setTextSize(TypedValue.COMPLEX_UNIT_MM, 23F)
            }
        }
    }

    override fun obtainPresenter(): BasePresenter<IModel>? {
        return null
    }

    override fun initView(): Int {
        return R.layout.fragment_xceai_brush
    }

    /**
     * Drops pending ticks and nulls mRunnable, so a later onResume or setUserVisibleHint finds
     * nothing to post.
     */
    override fun onDestroy() {
        if (mHandle != null) mHandle.removeCallbacks(mRunnable)
        mRunnable = null
        super.onDestroy()
    }

    companion object {

        /**
         * Sets no "cx_tag", so init reads its default and the title is left empty.
         */
        fun newInstance(data: QuestionListBean, allSize: Int): XCMockDetailFragment {
            val bundle = Bundle()
            val fragment = XCMockDetailFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("xc_value", allSize)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the other factory, but also stores the title that init shows in
         * tv_exam_title_detail.
         */
        fun newInstance(data: QuestionListBean, allSize: Int, title: String): XCMockDetailFragment {
            val bundle = Bundle()
            val fragment = XCMockDetailFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("xc_value", allSize)
            bundle.putString("cx_tag", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
