/*
 * Runs a paged questionnaire. A ViewPager holds one SLEvaluateOneFragment per entity passed in,
 * followed by an SLEvaluateTwoFragment and an SLEvaluateThreeFragment. Child pages post
 * SLEvaluateAnswerEvent over EventBus, and getSLEvaluateAnswerEvent copies each answer into
 * mSLEvaluateBean, marks the question in slipS and advances the pager. onPageSelected reads slipS
 * to push the user back from any page whose preceding question is unanswered. Answer 8 sends the
 * bean through the presenter, and submitSuccess then saves EXAM_TYPE and swaps in the title
 * fragment; back and skip both open a confirm dialog.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.qualatec.commonlibrary.utils.SPUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_slevaluate_ing.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateAnswerEvent
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateBean
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluatePresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateSubmitView

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class SLEvaluateIngFragment : JFragment<SLEvaluatePresenter>(), SLEvaluateSubmitView {
    companion object {
        /**
         * Stores the question list as a Serializable under "cx_list" for init to cast back, so the
         * list passed in must really be Serializable or this cast throws.
         */
        fun newInstance(data: List<SLEvaluateEntity>): SLEvaluateIngFragment {
            val bundle = Bundle()
            bundle.putSerializable("cx_list", data as Serializable)
            val mSLEvaluateIngFragment = SLEvaluateIngFragment()
            mSLEvaluateIngFragment.arguments = bundle
            return mSLEvaluateIngFragment
        }

        /**
         * Shared by every instance through the companion object. It is set only from the answer to
         * question 6 and read by submitSuccess, so it stays -1 until question 6 is answered.
         */
        var EXAM_TYPE = -1
    }

    var xcTowBtnDialog: XCTowBtnDialog? = null
    var mSLEvaluateBean: SLEvaluateBean = SLEvaluateBean()
    /**
     * Answered flags: index n-1 holds question n, covering event positions 1 to 8.
     */
    var slipS: BooleanArray = BooleanArray(8)

    override fun getData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        fl_common_back.setOnClickListener { onBackPressedSupport() }

        xcTowBtnDialog = XCTowBtnDialog.Builder(_mActivity)
                .setJCallBack(object : JCallBack {
                    override fun baseCall(event: Any?) {
                        // Only the left button finishes the host activity; any other result leaves
                        // the questionnaire open.
                        if (XCTowBtnDialog.CHECK_LEFT == event) { // 左边确定
                            _mActivity.finish()
                        }
                    }
                })
                .setLeftText_2("确定跳过")
                .setRightText_2("继续完善")
                .setTitleText_2("选择跳过将无法为你生成专属学习报告哦~")
                .create()
        tvSkip.setOnClickListener {
            xcTowBtnDialog?.show()
        }
        val mList: MutableList<Fragment> = mutableListOf()
        // Requires the arguments set by newInstance; without them the !! throws.
        val mLists: List<SLEvaluateEntity> = arguments!!.getSerializable("cx_list") as List<SLEvaluateEntity>
        for (data in mLists.withIndex()) {
            // Numbers the pages from 1 so that each page's position matches the event positions
            // handled in getSLEvaluateAnswerEvent.
            mList.add(SLEvaluateOneFragment.newInstance(data.value, data.index + 1))
        }
        mList.add(SLEvaluateTwoFragment.newInstance())
        mList.add(SLEvaluateThreeFragment.newInstance(SLEvaluateThreeFragment.MODE_NORMAL))
        vpEvaluate.adapter = VPAdapter(childFragmentManager, mList)
        // Keeps every page alive, so selections made on earlier pages survive paging back and
        // forth.
        vpEvaluate.offscreenPageLimit = mList.size
        vpEvaluate.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Page p is gated on slipS[p-1], the question shown on the page before it. For
                // example, selecting page 3 checks slipS[2], which is set once question 3 on page
                // 2 is answered; page 0 checks slipS[0].
                var pos = position
                if (pos > 0) {
                    pos -= 1
                }
                vpEvaluate.setSlide(slipS[pos])
                // 不允许向下滑
                if (!slipS[pos]) {
                    // Moves back one page when the gating question is unanswered, so a forward
                    // swipe cannot skip a question.
                    vpEvaluate.currentItem = vpEvaluate.currentItem - 1
                }
            }
        })

    }

    override fun initView(): Int {
        return R.layout.fragment_slevaluate_ing
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Consumes every back press, so leaving always goes through the skip dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        xcTowBtnDialog?.show()
        return true
    }

    override fun obtainPresenter(): SLEvaluatePresenter? {
        return SLEvaluatePresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSLEvaluateAnswerEvent(event: SLEvaluateAnswerEvent) {
        // -1 is a plain next-page request; returning here also keeps it from indexing slipS at -2.
        if (event.position == -1) {
            vpEvaluate.currentItem = vpEvaluate.currentItem + 1
            return
        }
        when (event.position) {
            1 -> {
                mSLEvaluateBean.gender = event.value
            }
            2 -> {
                mSLEvaluateBean.age = event.value
            }
            3 -> {
                mSLEvaluateBean.profession = event.value
            }
            4 -> {
                mSLEvaluateBean.major = event.value
            }
            5 -> {
                mSLEvaluateBean.examType = event.value
            }
            6 -> {
                mSLEvaluateBean.examSubject = event.value
                // The value must parse as an integer, or toInt throws. SLEvaluateOneFragment posts
                // topicValue rather than an id for question 6.
                EXAM_TYPE = event.value.toInt()
            }
            7 -> {
                mSLEvaluateBean.area = event.value
            }
            8 -> {
                mSLEvaluateBean.setmList(event.bean)
                // Question 8 carries a list in event.bean instead of a single value, and it starts
                // submission with this fragment as the callback view.
                mPresenter.userMessage(mSLEvaluateBean, this)
            }
        }
        // The flag must be set before currentItem changes, because onPageSelected for the next
        // page reads it and would otherwise snap back.
        slipS[event.position - 1] = true
        // Positions 7 and 8 leave the pager where it is; for example, answering 5 moves forward
        // but answering 7 stays.
        if (event.position < 7) { // 最后一页特殊点，停留在最后一页
            vpEvaluate.currentItem = vpEvaluate.currentItem + 1
        }

    }

    override fun submitSuccess() {
        // Persists a flag and the chosen exam type, then uses startWithPop to replace this
        // fragment with SLEvaluateTitleFragment.
        SPUtil.put(_mActivity, "xc_exam_type_new", true)
        SPUtil.put(_mActivity, "xc_exam_type", EXAM_TYPE)
        startWithPop(SLEvaluateTitleFragment.newInstance(EXAM_TYPE))
    }

}
