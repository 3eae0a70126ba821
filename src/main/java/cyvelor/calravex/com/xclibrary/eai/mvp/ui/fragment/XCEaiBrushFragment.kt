/*
 * Shows one exam question: it reads the question bean, total count and optional title from its
 * arguments, renders the material and question HTML, and lists the options in a RecyclerView.
 * Answers leave the fragment only as CardEntity events posted to EventBus. A single Runnable on
 * mHandle counts seconds into answerTime while the fragment is visible. setUserVisibleHint,
 * onResume, onLazyInitView, onPause and onDestroy each remove or re-post that same Runnable, so at
 * most one tick chain runs. Text size is first taken from the stored preference and later from
 * ChangeFontSizeEvent.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiChoiceAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.widget.VDHLayout

/**
 * 刷题界面的fragment
 */
class XCEaiBrushFragment : JFragment<BasePresenter<IModel>>() {
    /**
     * After init its data is the same list object as choiceData and the bean's option list.
     */
    private var mXCEaiChoiceAdapter = XCEaiChoiceAdapter()

    /**
     * Index of the last option tapped for type 1, with -1 meaning none yet; it is not set from a
     * restored userAnswer.
     */
    private var lastCurrent = -1  //上一次点击的位置
    /**
     * Every timer post goes through this one Handler, so removeCallbacks on it cancels any pending
     * tick.
     */
    private val mHandle = Handler() // 如果开启时间执行任务，用于时间计数
    var choiceData: MutableList<EAIBrushBean.QuestionListBean.XcExamQuestionOptionDOListBean> = mutableListOf()
    /**
     * Seconds counted so far, sent in every CardEntity; nothing here resets it, so time adds up
     * across visits.
     */
    private var answerTime: Long = 0  // 做题的时间
    /**
     * Written by setUserVisibleHint and read by onResume and onLazyInitView to decide whether the
     * timer may run.
     */
    var isVisibleToUser: Boolean = false // 标记该fragment是否显示
    /**
     * Null until onLazyInitView and again after onDestroy, which is why callers check it before
     * posting.
     */
    private var mRunnable: Runnable? = null // 计时器所执行的操作

    /**
     * 判断该fragment是否显示
     *
     * @param isVisibleToUser true 显示  false 不显示
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Reuses the restart logic in onResume, which removes before posting, so repeated
            // visible hints never start a second chain.
            onResume()
        } else {
            if (null != mRunnable && null != mHandle) {
                mHandle.removeCallbacks(mRunnable!!)
            }
        }
    }

    /**
     * 在该生命周期方法时判断该fragment是否显示
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            if (null != mRunnable) {
                // Without this removal, a pending delayed tick plus the new post would run two
                // chains and count each second twice.
                mHandle.removeCallbacks(mRunnable)
                mHandle.post(mRunnable)
            }
        } else {
            if (null != mRunnable && null != mHandle) {
                mHandle.removeCallbacks(mRunnable!!)
            }
        }
    }

    /**
     * 在懒加载时判断该Fragment是否显示，如果显示就开启任务
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Each run adds one and re-posts itself after 1000 ms, so 30 seconds on screen raise
        // answerTime by about 30.
        mRunnable = object : Runnable {
            override fun run() {
                answerTime++
                mHandle.postDelayed(mRunnable, 1000)
            }
        }
        // The visibility hint can arrive before this point, while mRunnable was still null, so the
        // timer is started here if the fragment is already visible.
        if (isVisibleToUser) {
            if (null != mHandle) {
                mHandle.removeCallbacks(mRunnable!!)
            }
            mHandle.post(mRunnable!!)
        }
    }

    /**
     * 在Pause时销毁任务
     */
    override fun onPause() {
        super.onPause()
        // Stopping on pause keeps time spent off-screen out of answerTime.
        if (null != mRunnable && null != mHandle) {
            mHandle.removeCallbacks(mRunnable!!)
        }
    }

    /**
     * 初始化操作
     */
    override fun init(savedInstanceState: Bundle?) {

        // 设置字体大小
        setTextSize(SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int)
        // Uses the same key and default as the line above, so the question text and the options
        // start at the same size.
        mXCEaiChoiceAdapter.sizeType = SPUtil.get(_mActivity, "xc_exam_text_size", 2) as Int
        // Shows an empty title when the fragment was built with the two-argument newInstance.
        view!!.findViewById<TextView>(R.id.tv_exam_title_detail).text = arguments!!.getString("cx_tag","")
        val mData = arguments!!.getSerializable("cx_bean") as EAIBrushBean.QuestionListBean
        val data = arguments!!.getInt("xc_value", 0)

        view!!.findViewById<TextView>(R.id.tvNumber1).text = mData.questionNum.toString()
        // With questionNum 3 and a total of 20, this displays "3" and "/20".
        view!!.findViewById<TextView>(R.id.tvNumber2).text = "/$data"

        if (TUtils.isValue(mData.difficultyNum)){
            view!!.findViewById<TextBoldView>(R.id.tvDifficulty).visibility = View.VISIBLE
            view!!.findViewById<TextBoldView>(R.id.tvDifficulty).text = "难度系数:"+mData.difficultyNum
        }

        // For types 2 and 3, an answer is sent only when submit is pressed.
        if (mData.type == 2 || mData.type == 3) {
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).visibility = View.VISIBLE
            view!!.findViewById<SuperTextView>(R.id.tvSubmit).setOnClickListener {
                var answer = ""
                // Joins FormatUtil.int2Answer of every selected index in list order; an empty
                // string is sent if nothing is selected.
                mXCEaiChoiceAdapter.data.forEachIndexed { index, xcExamQuestionOptionDOListBean ->
                    if (xcExamQuestionOptionDOListBean.isSelected) {
                        answer += FormatUtil.int2Answer(index)
                    }
                }
                EventBus.getDefault().post(
                    CardEntity(
                        true,
                        answer,
                        mData.questionNum,
                        mData.id,
                        answerTime
                    )
                )
            }
        }


        if (TUtils.isValue(mData.material)) {
            ViewUtil.setHtml(_mActivity as Activity, mData.material, view!!.findViewById(R.id.tvMaterial))
        } else {
            view!!.findViewById<VDHLayout>(R.id.vdh).setisEnable(true)
        }
        ViewUtil.setHtml(_mActivity as Activity, mData.question, view!!.findViewById(R.id.tv_exam_question))

        ViewUtil.setRecycler(_mActivity, view!!.findViewById(R.id.rvChoice), false)
        mXCEaiChoiceAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                if (mXCEaiChoiceAdapter.data.size <= i) return@OnItemClickListener
                var item = mXCEaiChoiceAdapter.data[i]
                if (mData.type == 1) {
                    // Tapping the option that is already chosen posts no duplicate event.
                    if(lastCurrent == i){
                        return@OnItemClickListener
                    }

                    if (lastCurrent != -1) {
                        mXCEaiChoiceAdapter.data[lastCurrent].isSelected = false
                    }
                    // Marks only i as selected, which also clears any other options restored from
                    // userAnswer.
                    mXCEaiChoiceAdapter.data.forEachIndexed { index, xcExamQuestionOptionDOListBean ->
                        xcExamQuestionOptionDOListBean.isSelected = index == i
                    }

                    lastCurrent = i
                    // Posts the answer at once, with the time elapsed so far.
                    EventBus.getDefault().post(CardEntity(true, FormatUtil.int2Answer(i), mData.questionNum, mData.id, answerTime))

                } else if (mData.type == 2 || mData.type == 3) {
                    // Toggles the option; writing it back stores the same object at the same
                    // index.
                    item.isSelected = !item.isSelected
                    mXCEaiChoiceAdapter.data[i] = item
                }
                // A full refresh, because a type 1 tap can change two rows.
                mXCEaiChoiceAdapter.notifyDataSetChanged()

            }

        view!!.findViewById<RecyclerView>(R.id.rvChoice).adapter = mXCEaiChoiceAdapter
        // Keeps the bean's own list, so selections are written into the question bean.
        choiceData = mData.xcExamQuestionOptionDOList
        if (TUtils.isValue(mData.userAnswer)) {
            // Restores the saved answer as indices before setNewData, so the first draw already
            // shows those options as selected.
            FormatUtil.answer2int(mData.userAnswer).forEach {
                choiceData[it].isSelected = true
            }
        }
        mXCEaiChoiceAdapter.setNewData(choiceData)
    }

    /**
     * 字体大小的修改
     */
    @Subscribe
    fun getChangeFontSizeEvent(event: ChangeFontSizeEvent){
        // Delivered because useEventBus returns true; this updates both the HTML text views and
        // the option rows.
        setTextSize(event.sizeType)
        mXCEaiChoiceAdapter.sizeType = event.sizeType
        mXCEaiChoiceAdapter.notifyDataSetChanged()
    }

    /**
     * 设置字体大小
     */
    fun setTextSize(sizeType : Int){
        // Size types 1 to 4 map to 15, 18, 20 and 23 mm; any other value leaves the current sizes
        // unchanged.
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

    override fun getData() {

    }

    override fun obtainPresenter(): BasePresenter<IModel>? {
        // No presenter is used; the fragment handles everything itself.
        return null
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(): Int {
        return R.layout.fragment_xceai_brush
    }

    /**
     * 销毁时移除计时任务
     */
    override fun onDestroy() {
        if (null != mHandle) {
            // Pending ticks are removed before the reference is cleared, so the Handler cannot run
            // the Runnable after destruction.
            mHandle.removeCallbacks(mRunnable)
        }
        mRunnable = null
        super.onDestroy()
    }

    companion object {
        /**
         * Leaves out "cx_tag", so init shows an empty title.
         */
        fun newInstance(data: EAIBrushBean.QuestionListBean, allSize: Int): XCEaiBrushFragment {
            val bundle = Bundle()
            val fragment = XCEaiBrushFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("xc_value", allSize)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(data: EAIBrushBean.QuestionListBean, allSize: Int,title:String): XCEaiBrushFragment {
            val bundle = Bundle()
            val fragment = XCEaiBrushFragment()
            bundle.putSerializable("cx_bean", data)
            bundle.putInt("xc_value", allSize)
            // The title is stored under "cx_tag" and shown in tv_exam_title_detail.
            bundle.putString("cx_tag", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
