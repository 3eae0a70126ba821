/*
 * Runs a timed quick-practice session. getData asks the presenter for questions, and
 * EaiBrushSuccess fills parallel per-question lists and one XCSpeedFragment per question into a
 * ViewPager. A Handler runnable counts elapsed seconds into mExamTime. It stops in onPause and
 * restarts in onResume once data has loaded. EventBus events from the fragments and the
 * answer-card screen update each question's answer and time or move the pager. The card list and
 * the elapsed time go to the answer-card screen, or to the presenter when the user saves on exit.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import cn.jzvd.Jzvd

import com.qualatec.commonlibrary.widget.FormatUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_xceai_brush.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity
import cyvelor.calravex.com.xclibrary.speed.mvp.model.XCSpeedA2FEvent
import cyvelor.calravex.com.xclibrary.speed.mvp.model.XCSpeedF2AEvent
import cyvelor.calravex.com.xclibrary.speed.mvp.presenter.XCSpeedTrainPresenter
import cyvelor.calravex.com.xclibrary.speed.mvp.ui.fragment.XCSpeedFragment

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

/**
 * 快速练习
 */
class XCSpeedTrainActivity :JActivity<XCSpeedTrainPresenter>(), EaiBrush, JCallBack {

    /**
     * These are parallel lists: index i of each belongs to pager page i and to question number
     * i+1. EaiBrushSuccess clears and refills them together.
     */
    var mFragments = mutableListOf<Fragment>()
    var mRunnable: Runnable? = null
    var mHandler = Handler()
    /**
     * Holds elapsed seconds, seeded from the server's total and advanced by mRunnable.
     */
    private var mExamTime: Long = 0
    /**
     * Becomes true only after questions load, so onResume and onPause leave the timer alone before
     * then.
     */
    var dataInit = false
    var mCardEntity = mutableListOf<CardEntity>()
    var mCollection = mutableListOf<Boolean>()
    var mQuestionID = mutableListOf<Long>()
    var mQuestionTitle = mutableListOf<String>()

    var mXCTowBtnDialog: XCTowBtnDialog? = null


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)
        /***设置弹窗回调：对当前题目求助*/
        val mXCSpeedSetDialog = ExamSettingDialog(this@XCSpeedTrainActivity, JCallBack {
            // Seeks help on the current page's question, and is skipped when no questions are
            // loaded.
            if (mQuestionID.size > 0) {
                SeekHelpActivity.launch(
                    this@XCSpeedTrainActivity,
                    1,
                    mQuestionID[vp_exam.currentItem],
                    mQuestionTitle[vp_exam.currentItem]
                )
            }
        })
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this)
            .setLeftText_2("直接退出")
            .setRightText_2("保存并退出")
            .setTitleText_2("确定要退出练习吗?").create()
        // Posts false while the exit dialog is shown and true once it closes, so subscribers can
        // react to the dialog being open.
        mXCTowBtnDialog?.setOnShowListener { EventBus.getDefault().post(XCSpeedA2FEvent(false)) }
        mXCTowBtnDialog?.setOnDismissListener { EventBus.getDefault().post(XCSpeedA2FEvent(true)) }

        setCommonTitle(
            View.OnClickListener {
                if (!mXCSpeedSetDialog.isShowing) {
                    mXCSpeedSetDialog.show()
                }
            }, "", "", R.mipmap.xc_icon_more_black
        )

        // Adds one second per tick and reposts itself, keeping a single one-second chain running
        // until its callbacks are removed.
        mRunnable = Runnable {
            mExamTime++
            mHandler.postDelayed(mRunnable, 1000)
        }

        iv_exam_down_load.setOnClickListener {
            showMessage("暂未开放下载功能!")
        }
        /***题卡点击跳转*/
        iv_exam_card.setOnClickListener { goToCard() }

        /***点击收藏*/
        iv_exam_star.setOnClickListener {
            // Toggles the current question's favourite flag, updates the icon and asks the
            // presenter to add or delete the collection. The size check skips all of this before
            // data loads.
            if (mCollection.size > vp_exam.currentItem) {
                mCollection[vp_exam.currentItem] = !mCollection[vp_exam.currentItem]
                if (mCollection[vp_exam.currentItem]) {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)
                    mPresenter.addCollection(mQuestionID[vp_exam.currentItem])
                } else {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)
                    mPresenter.deleteCollection(mQuestionID[vp_exam.currentItem])
                }
            }
        }

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Reaching the last page offers a shortcut to the answer card, where the paper is
                // submitted.
                if (position == vp_exam.adapter!!.count - 1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG)
                        .setAction("去交卷") { goToCard() }.show()
                }
                iv_exam_star.setImageResource(
                    if (mCollection[position])
                        R.mipmap.xc_icon_star_red
                    else
                        R.mipmap.xc_icon_star_black
                )
            }
        })
        initStatusLayout(vp_exam)
    }

    /***到答题卡*/
    private fun goToCard() {
        // Passes the card list and elapsed seconds, and does nothing before questions load.
        if (mCardEntity.size > 0)
            XCSpeedCardActivity.launch(this, mCardEntity, mExamTime)
    }

    override fun baseCall(s: Any?) {
        // The right button saves progress with the elapsed time and answers, and the screen
        // finishes later in SaveEaiSuccess. Any other result exits without saving.
        if (XCTowBtnDialog.CHECK_RIGHT == s) {
            /***保存并退出*/
            val bean = SaveEaiBean()
            bean.totalTime = mExamTime.toInt()
            bean.questionList = mCardEntity
            mPresenter.setSave(bean)
        } else {
            finish()
        }
    }

    override fun onBackPressedSupport() {
        // The exit dialog appears only when the video player does not consume the back press.
        if (!Jzvd.backPress()) {
            if (mXCTowBtnDialog?.isShowing!!.not()) {
                mXCTowBtnDialog?.show()
            }
        }
    }

    override fun EaiBrushSuccess(data: EAIBrushBean) {
        GET_TIME = data.gettime
        mExamTime = data.totalTime.toLong()
        // Starts the timer from the server's total, so totalTime 120 continues counting from 120
        // seconds.
        mHandler.postDelayed(mRunnable, 1000)
        dataInit = true
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        for (i in data.questionList) {
            mCollection.add(i.collectionStatus == 1)
            mQuestionID.add(i.id)
            mQuestionTitle.add(i.question)
            mCardEntity.add(
                        CardEntity(
                                i.userAnswer,
                                i.questionNum,
                                i.id,
                                i.oneTime
                        )
                )
            mFragments.add(
                XCSpeedFragment.newInstance(i, data.questionList.size)
            )
        }
        if (mCollection.size > 0)
            iv_exam_star.setImageResource(
                if (mCollection[0])
                    R.mipmap.xc_icon_star_red
                else
                    R.mipmap.xc_icon_star_black
            )
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps every page alive off-screen so no question fragment is recreated while paging.
        vp_exam.offscreenPageLimit = mFragments.size
        // currentQuestionNum is 1-based, so a value of 3 resumes on page 2.
        vp_exam.currentItem = data.currentQuestionNum - 1

    }

    override fun SaveEaiSuccess() {
        showMessage("保存成功")
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (dataInit) {
            // Removing first ensures only one timer chain is pending after resuming.
            mHandler.removeCallbacks(mRunnable)
            mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit)
            mHandler.removeCallbacks(mRunnable)
    }

    @Subscribe
    fun getCardEntity(bean: CardEntity) {
        // With isJump set, moves forward one page when the card is not for the current index and
        // that question exists.
        if (bean.isJump) {
            if (vp_exam.currentItem != bean.qusetionNum && mFragments.size >= bean.qusetionNum)
                vp_exam.currentItem = vp_exam.currentItem + 1
        }
        // Drops the last character of a non-empty answer, so "ABC" becomes "AB"; an empty answer
        // stays empty.
        val userAnswer =
            if (bean.userAnswer.isNotEmpty())
                bean.userAnswer.substring(0, bean.userAnswer.length - 1)
            else
                ""
        // qusetionNum is 1-based, hence the -1 index into the card list.
        mCardEntity[bean.qusetionNum - 1].userAnswer = userAnswer
        mCardEntity[bean.qusetionNum - 1].oneTime = bean.oneTime
    }

    @Subscribe
    fun getXCSpeedF2AEvent(event: XCSpeedF2AEvent){
        // Only a non-empty formatted time updates the title and stores the raw oneTime on the card
        // at position - 1.
        val time = FormatUtil.examTime2Number(event.oneTime)
        if (!TextUtils.isEmpty(time)) {
            setCommonTitle( time, "")
            mCardEntity[event.position - 1].oneTime = event.oneTime
        }
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent){
        // Jumps the pager to the page index chosen on the card screen.
        vp_exam.currentItem = event.current
    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent){
        // Closes the session once submission succeeds.
        finish()
    }

    override fun getData() {
        // The result arrives in EaiBrushSuccess.
        mPresenter.getSpeed()
    }

    companion object {
        /**
         * Holds gettime from the last loaded session, shared statically.
         */
        var GET_TIME = ""
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCSpeedTrainActivity::class.java))
        }
    }

    override fun obtainPresenter(): XCSpeedTrainPresenter? {
        return XCSpeedTrainPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun onDestroy() {
        RichText.recycle()
        // Removes pending ticks so the timer never runs after destruction. RichText.recycle pairs
        // with initCacheDir in init.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
