/*
 * Shows the entry screen of an evaluation. getData asks the presenter for the topics, and
 * getListSuccess keeps them. The submit button then replaces this fragment with
 * SLEvaluateIngFragment, which carries that list. Until the list arrives, submit does nothing, and
 * the close icon finishes the host activity.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.os.Bundle

import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_slevaluate.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateBean
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluatePresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateView

class SLEvaluateFragment : JFragment<SLEvaluatePresenter>(), SLEvaluateView {


    companion object {

        fun newInstance(): SLEvaluateFragment {
            return SLEvaluateFragment()
        }
    }
    /**
     * Question callbacks are ignored on this screen.
     */
    override fun getQuestiont(data: List<SLEvaluateBean.list>) {
    }



    /**
     * Stays null until getListSuccess runs, and gates the submit button.
     */
    private var mData: List<SLEvaluateEntity>? = null

    override fun getListSuccess(data: List<SLEvaluateEntity>) {
        mData = data
    }

    override fun init(savedInstanceState: Bundle?) {
        initStatusLayout(llContent)
        ivFinish.setOnClickListener {
            _mActivity.finish()
        }
        tvSubmit.setOnClickListener {
            if(mData!=null){
                // startWithPop opens the next screen and pops this one from the stack.
                startWithPop(SLEvaluateIngFragment.newInstance(mData!!))
            }
        }
    }

    override fun getData() {
        mPresenter.getUserLearningReportTopic(this)
    }


    override fun initView(): Int {
        return R.layout.fragment_slevaluate
    }

    override fun obtainPresenter(): SLEvaluatePresenter = SLEvaluatePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))


}
