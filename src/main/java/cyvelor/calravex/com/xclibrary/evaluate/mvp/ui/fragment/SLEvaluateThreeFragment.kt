/*
 * Shows a list of questions for the user to score one by one, and only enables the submit button
 * once every item has a score. The xc_mode argument picks the flow. In switch mode, getData loads
 * questions for xc_type, submit sends them through the presenter, and submitSuccess stores the
 * exam type and moves on. In normal mode, loading waits until the page becomes visible, and submit
 * hands the list to another screen as an EventBus event. The presenter answers through
 * getQuestiont, which fills both the adapter and mData; score events then write back into mData.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment
import kotlinx.android.synthetic.main.fragment_slevaluate_three.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.adapter.SLEvaluateThreeAdapter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateAnswerEvent
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateBean
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateScoreEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluatePresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateSubmitView
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateView
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.activity.SLExamTypeActivity

class SLEvaluateThreeFragment : JFragment<SLEvaluatePresenter>(), SLEvaluateView,SLEvaluateSubmitView {
    companion object {
        var MODE_NORMAL = "normal"
        var MODE_SWITCH = "switch"

        /**
         * Takes only a mode, so xc_type is absent and Bundle.getInt would return 0. The normal
         * flow reads its exam type from SLEvaluateIngFragment instead.
         */
        fun newInstance(mode: String) = SLEvaluateThreeFragment().apply {
            arguments = Bundle().apply {
                putSerializable("xc_mode", mode)
            }
        }
        fun newInstance(mode: String,exam: Int) = SLEvaluateThreeFragment().apply {
            arguments = Bundle().apply {
                putSerializable("xc_mode", mode)
                putSerializable("xc_type", exam)
            }
        }

    }

    var mSLEvaluateThreeAdapter = SLEvaluateThreeAdapter()
    /**
     * Working list of the loaded questions. Score events write into its items and submit sends it,
     * so getQuestiont must fill it first.
     */
    var mData: MutableList<SLEvaluateBean.list> = mutableListOf()
    /**
     * Exam type last loaded in normal mode. Starting at -100 makes the first visible call load,
     * unless EXAM_TYPE itself equals -100.
     */
    var value = -100
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs after updateMessage succeeds in switch mode. It clears the new-user flag and saves
     * xc_type before leaving, so the stored exam type is in place when SLExamTypeActivity starts
     * and the host activity finishes.
     */
    override fun submitSuccess() {
        SPUtil.put(_mActivity, "xc_exam_type_new", false)
        SPUtil.put(_mActivity, "xc_exam_type", arguments!!.getInt("xc_type"))
        startWithPop(SLEvaluateTitleFragment.newInstance(arguments!!.getInt("xc_type")))
        SLExamTypeActivity.launch(_mActivity,arguments!!.getInt("xc_type"))
        _mActivity.finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(_mActivity, rvQuestion)
        rvQuestion.adapter = mSLEvaluateThreeAdapter
        initStatusLayout(rvQuestion)
        tvSubmit.setOnClickListener {
            // Switch mode wraps all scored items with the exam subject from the arguments and
            // sends them through the presenter, which reports back via submitSuccess.
            if (MODE_SWITCH == arguments!!.getString("xc_mode")) {
                var bean = SLEvaluateBean()
                bean.examSubject = arguments!!.getInt("xc_type")
                bean.setmList(mData)
                mPresenter.updateMessage(bean,this)
            }else{
                // Normal mode posts the list with code 8 for another screen to handle. If nothing
                // has loaded, nothing is posted.
                if (mData.size > 0) {
                    EventBus.getDefault().post(SLEvaluateAnswerEvent(8, mData))
                }
            }

        }
    }

    override fun getData() {
        // Only switch mode loads here, since its exam type is fixed in the arguments; normal mode
        // loads in setUserVisibleHint instead.
        if (MODE_SWITCH == arguments!!.getString("xc_mode")) {
            mPresenter.getUserLearningReporEssayQuestiontTopic(arguments!!.getInt("xc_type"),this)
        }
    }

    override fun initView(): Int = R.layout.fragment_slevaluate_three

    override fun obtainPresenter(): SLEvaluatePresenter? = SLEvaluatePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (MODE_NORMAL == arguments!!.getString("xc_mode") && isVisibleToUser) {
            // Reloads only when the shared exam type has changed since the last load. With value 0
            // and EXAM_TYPE 1 it loads and sets value to 1; a second visit with EXAM_TYPE still 1
            // keeps the current list and scores. The button is greyed because the fresh list has
            // no scores yet.
            if (SLEvaluateIngFragment.EXAM_TYPE != value) {
                value = SLEvaluateIngFragment.EXAM_TYPE
                mPresenter.getUserLearningReporEssayQuestiontTopic(SLEvaluateIngFragment.EXAM_TYPE, this)
                tvSubmit.isEnabled = false
                tvSubmit.setSolid(Color.parseColor("#F0F0F0"))
                tvSubmit.setTextColor(Color.parseColor("#666666"))
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSLEvaluateScoreEntity(event: SLEvaluateScoreEntity) {
        // Ignores scores that arrive before any questions load. event.position indexes mData, so
        // it must match the adapter row.
        if (mData.isEmpty()) return
        mData[event.position].score = event.score
        var score = 0
        // A score of 0 counts as unanswered. Scores 3, 0, 5 give a count of 1 and keep submit
        // greyed; scores 3, 2, 5 give 0 and enable it.
        mData.forEach { if (it.score == 0) score += 1 }
        if (score > 0) {
            tvSubmit.isEnabled = false
            tvSubmit.setSolid(Color.parseColor("#F0F0F0"))
            tvSubmit.setTextColor(Color.parseColor("#666666"))
        } else {
            tvSubmit.isEnabled = true
            tvSubmit.setSolid(Color.parseColor("#F15048"))
            tvSubmit.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    override fun getQuestiont(data: List<SLEvaluateBean.list>) {
        mSLEvaluateThreeAdapter.setNewData(data)
        // mData is cleared and refilled rather than replaced, so it holds the same item objects
        // the adapter shows while staying a list this fragment owns.
        mData.clear()
        mData.addAll(data)
    }

    override fun getListSuccess(data: List<SLEvaluateEntity>) {
    }


}
