/*
 * Runs a timed practice session over a paper's questions. It loads the paper through the
 * presenter, shows one question fragment per ViewPager page and counts elapsed seconds in the
 * title. Several lists are filled in the same loop, so each one is indexed by pager position. The
 * timer is a self-reposting Runnable on one Handler: it starts after the data loads, pauses in
 * onPause and while the exit dialog is up, and resumes afterwards. Answers from the fragments and
 * jumps from the answer-card screen arrive as EventBus events, and on exit the user can save
 * progress through the presenter.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.qualatec.commonlibrary.utils.SPUtil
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
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment
import cyvelor.calravex.com.xclibrary.eai.pop.XCExamHintPop
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiDetailPresenter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.XCZhenTiView

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

/**
 * 真题练习详情页
 */

class XCZhenTiDetailActivity : JActivity<XCZhenTiDetailPresenter>(), XCZhenTiView.Detail, JCallBack {

    companion object {
        /**
         * The report id travels in the "xc_value" extra; getData, goToCard and baseCall all read
         * it back with 0 as the default.
         */
        fun launch(activity: Activity, reportId: Long) {
            val intent = Intent(activity, XCZhenTiDetailActivity::class.java)
            intent.putExtra("xc_value", reportId)
            activity.startActivity(intent)
        }
    }

    /**
     * Elapsed seconds, seeded from the server's totalTime and raised by one on each tick of
     * mRunnable.
     */
    private var mExamTime: Long = 0
    /**
     * Stays false until detailSuccess runs, so onResume and onPause don't touch the timer before
     * any data exists.
     */
    var dataInit = false
    var mRunnable: Runnable? = null
    var mXCTowBtnDialog: XCTowBtnDialog? = null
    /**
     * mFragments, mCardEntity, mCollection, mQuestionID and mQuestionTitle are filled in the same
     * loop, so index i in each refers to pager page i.
     */
    var mFragments = mutableListOf<Fragment>()
    var mHandler = Handler()
    var mCardEntity = mutableListOf<CardEntity>()
    var mCollection = mutableListOf<Boolean>()
    var mQuestionID = mutableListOf<Long>()
    var mQuestionTitle = mutableListOf<String>()
    /**
     * Question-type groups from the detail response, handed unchanged to the answer-card screen.
     */
    var mCardS = mutableListOf<XCZhenTiDetailEntity.QuestionTypeDTOListBean>()

    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)

        // The settings dialog's callback opens the help screen for the current page's question,
        // and does nothing while no questions are loaded.
        val mXCExamDialog = ExamSettingDialog(this, object : JCallBack {
            override fun baseCall(o: Any?) {
                if (mQuestionID.size > 0)
                    SeekHelpActivity.launch(this@XCZhenTiDetailActivity, 1, mQuestionID[vp_exam.currentItem], mQuestionTitle[vp_exam.currentItem])
            }
        })

        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this).setLeftText_2("直接退出").setRightText_2("保存并退出").setTitleText_2("确定要退出练习吗?").create()
        // The timer is paused while the exit dialog is visible and restarted on dismiss. Removing
        // before posting keeps a single tick chain, so the clock never advances twice per second.
        mXCTowBtnDialog?.setOnShowListener {
            if (mRunnable != null) mHandler.removeCallbacks(mRunnable)
        }

        mXCTowBtnDialog?.setOnDismissListener {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable)
                mHandler.post(mRunnable)
            }
        }

        setCommonTitle(View.OnClickListener {
            if (!mXCExamDialog.isShowing) mXCExamDialog.show()
        }, "00:00:00", "", R.mipmap.xc_icon_more_black)

        // Advances the exam timer once per second and shows it in the title
        mRunnable = object : Runnable {
            override fun run() {
                mExamTime++
                val exam = FormatUtil.examTime2Number(mExamTime)
                if (!TextUtils.isEmpty(exam)) setCommonTitle(exam, "")
                // Reposting itself keeps the loop alive until a removeCallbacks call in onPause,
                // onDestroy or a dialog listener breaks it.
                mHandler.postDelayed(mRunnable, 1000)
            }
        }

        iv_exam_down_load.setOnClickListener { showMessage("暂未开放下载功能!") }

        iv_exam_card.setOnClickListener { goToCard() }

        iv_exam_star.setOnClickListener {
            // The size check makes a tap before loading a no-op. The local flag is flipped first,
            // and then the server is told to add or remove the question.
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

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Only the last page shows the hint whose action opens the answer card.
                if (position == vp_exam.adapter!!.count - 1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG).setAction("去交卷") { goToCard() }.show()
                }
                // The star icon is re-synced from mCollection on every page change, so toggles
                // made on earlier pages persist.
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}


            override fun onPageScrollStateChanged(state: Int) {}
        })

        initStatusLayout(vp_exam)
    }

    override fun baseCall(value: Any?) {
        // Only the CHECK_RIGHT value saves progress once cards are loaded; otherwise the screen
        // just closes. The saved snapshot holds the elapsed seconds, the current card's question
        // number and id, and every card's answer state.
        if (XCTowBtnDialog.CHECK_RIGHT == value && mCardEntity.size > vp_exam.currentItem) {
            val saveEaiBean = SaveEaiBean()
            saveEaiBean.totalTime = mExamTime.toInt()
            saveEaiBean.sort = mCardEntity[vp_exam.currentItem].getQuestionNum()
            saveEaiBean.currentQuestionId = mQuestionID[vp_exam.currentItem]
            saveEaiBean.questionList = mCardEntity
            mPresenter.setSave(intent.getLongExtra("xc_value", 0), saveEaiBean)
        } else finish()
    }

    fun goToCard() {
        // Nothing opens until detailSuccess has filled mCardS. The elapsed time is passed along so
        // the card screen sees the same clock.
        if (mCardS.size > 0) XCZhenTiCardActivity.launch(this, mCardS, mCardEntity, intent.getLongExtra("xc_value", 0), mExamTime)
    }

    override fun onBackPressedSupport() {
        // Back never closes the screen directly: it always goes through the exit dialog, whose
        // result lands in baseCall.
        if (!mXCTowBtnDialog!!.isShowing) mXCTowBtnDialog?.show()
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        if (entity.isJump) {
            // Question numbers are 1-based while pages are 0-based. For example, answering
            // question 3 on page 2 gives 2 != 3, so the pager moves to page 3; if page 3 is
            // already showing, it stays.
            if (vp_exam.currentItem != entity.getQusetionNum() && mFragments.size >= entity.getQusetionNum()) {
                vp_exam.currentItem = vp_exam.currentItem + 1
            }
        }
        // The incoming answer loses its last character before it is stored. A 3-character answer
        // keeps its first 2, and an empty answer stays empty.
        mCardEntity[entity.getQusetionNum() - 1].userAnswer = entity.getUserAnswer().let { if (it.isNotEmpty()) it.substring(0, entity.getUserAnswer().length - 1) else "" }
        mCardEntity[entity.getQusetionNum() - 1].oneTime = entity.getOneTime()
    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        // Closes this screen once a push-success event is received.
        finish()
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // The card screen sends a 0-based page index, which is applied directly to the pager.
        vp_exam.currentItem = event.current
    }

    override fun getData() {
        mPresenter.zhentiDetail(intent.getLongExtra("xc_value", 0))
    }

    override fun saveSuccess() {
        EventBus.getDefault().post(XCAnswerStateEvent(1, 0))
        showMessage("保存成功");finish()
    }

    override fun detailSuccess(data: XCZhenTiDetailEntity) {
        // The hint popup shows while the "xc_exam_hint" preference is true, and true is the
        // default when the key is unset.
        val exam_hint = SPUtil.get(this, "xc_exam_hint", true) as Boolean
        if (exam_hint) XCExamHintPop(this).showPopupWindow()

        mExamTime = data.totalTime
        // The clock resumes from the saved total, with the first tick one second after loading.
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, 1000)
        dataInit = true

        // Clearing first keeps every list aligned with the new question list if this runs more
        // than once.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        mCardS.clear()

        for (itemData in data.questionList!!) {
            mCollection.add(itemData.collectionStatus == 1)
            mQuestionID.add(itemData.id)
            mQuestionTitle.add(itemData.question!!)
            mCardEntity.add(CardEntity(itemData.userAnswer, itemData.questionNum, itemData.id, 0))

            mFragments.add(XCEaiBrushFragment.newInstance(itemData, data.questionList!!.size, data.paperName!!))
        }
        if (mCollection.size > 0) iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)

        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps up to 10 pages on each side of the current one alive, so fragments keep their
        // state while the user swipes.
        vp_exam.offscreenPageLimit = 10
        // The server's current question number is 1-based, so question 5 reopens on page 4.
        vp_exam.currentItem = data.currentQuestionNum - 1

        mCardS.addAll(data.questionTypeDTOList!!)
    }

    override fun onResume() {
        super.onResume()
        if (dataInit) {
            // Removing before posting avoids stacking a second tick chain on top of one that is
            // still pending.
            mHandler.removeCallbacks(mRunnable)
            mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit) mHandler.removeCallbacks(mRunnable)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun obtainPresenter(): XCZhenTiDetailPresenter? {
        return XCZhenTiDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }


    override fun onDestroy() {
        RichText.recycle()
        // Stops the tick loop so it no longer reposts after the activity is gone.
        mHandler.removeCallbacks(mRunnable)
        mXCTowBtnDialog = null
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
