/*
 * Runs a timed mock exam. The presenter loads the paper, and each question becomes one fragment in
 * a ViewPager, with parallel per-question lists kept aligned by page index. A self-rescheduling
 * runnable counts down first the pre-exam wait (lookTime) and then the exam time (examTime), and
 * submits automatically once when examTime reaches zero. Answers and page jumps arrive as EventBus
 * events. firstSubmit stops a second submit or finish, and onDestroy saves progress if the exam is
 * still running.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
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
import cyvelor.calravex.com.xclibrary.eai.pop.XCExamHintPop
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockTimeEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.presenter.XCMockDetailPresenter
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.XCMockView
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.fragment.XCMockDetailFragment
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.XCZhenTiView

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class XCMockDetailActivity : JActivity<XCMockDetailPresenter>(), XCZhenTiView.Detail, XCMockView.ExamTime, XCMockView.Submit {
    /**
     * Called after a submit succeeds. An automatic submit shows a non-cancelable dialog where
     * either button finishes, and the report opens only on CHECK_RIGHT. A manual submit opens the
     * report directly. The posted XCPushEaiSuccessEvent reaches getXCPushEaiSuccessEvent here,
     * which finishes only when firstSubmit is still true, as it is after a manual submit.
     */
    override fun success(reportId: Long) {
        if (isAuto) {
            XCTowBtnDialog.Builder(this)
                    .setcanTouch(false)
                    .setJCallBack(object : JCallBack {
                override fun baseCall(o: Any?) {
                    if (XCTowBtnDialog.CHECK_RIGHT == o){
                        XCMockReportActivity.launch(this@XCMockDetailActivity,reportId)
                    }
                    finish()
                }

            }).setLeftText_2("直接退出").setRightText_2("查看报告").setTitleText_2("考试时间到,已经自动帮您交卷").create().show()
        } else {
            XCMockReportActivity.launch(this,reportId)
        }
        EventBus.getDefault().post(XCPushEaiSuccessEvent())
    }

    /**
     * Re-arming firstSubmit lets the timer auto-submit again and lets onDestroy save progress.
     */
    override fun failed() {
        firstSubmit = true
        showMessage("交卷失败!")
    }

    override fun saveSuccess() {

    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the timers with the server only after the paper has loaded, for example on
        // returning from the card screen.
        if (dataInit) mPresenter.getMockTime(simulationId, this)
    }

    /**
     * mFragments, mCollection, mQuestionID, mQuestionTitle and mCardEntity are all indexed by
     * ViewPager position and are filled together in detailSuccess.
     */
    var mFragments: MutableList<Fragment> = ArrayList()
    var mHandler: Handler = Handler()
    var mCardEntity: MutableList<CardEntity> = ArrayList()
    var mXCTowBtnDialog: XCTowBtnDialog? = null
    var mCollection: MutableList<Boolean> = ArrayList()

    var mQuestionID: MutableList<Long> = ArrayList()

    var mQuestionTitle: MutableList<String> = ArrayList()

    var mCardS: MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> = ArrayList()

    /**
     * True only when the timer triggered the submit, and it decides how success reacts.
     */
    var isAuto = false

    /**
     * Seconds actually spent answering, seeded from the server's totalTime and sent as totalTime
     * on submit or save.
     */
    private var mExamTime = 0L

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xceai_brush

    var mRunnable: Runnable? = null

    override fun init(savedInstanceState: Bundle?) {
        simulationId = intent.getLongExtra("xc_value", 0)
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)
        // The settings dialog callback opens the help screen for the question on the current page,
        // and only once questions are loaded.
        val mExamSettingDialog = ExamSettingDialog(this, object : JCallBack {
            override fun baseCall(o: Any?) {
                if (mQuestionID.size > 0)
                    SeekHelpActivity.launch(this@XCMockDetailActivity, 1, mQuestionID[vp_exam.currentItem], mQuestionTitle[vp_exam.currentItem])
            }

        })
        // The left button submits manually and the right button only dismisses.
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(object : JCallBack {
            override fun baseCall(o: Any?) {
                if (XCTowBtnDialog.CHECK_LEFT == o) {
                    isAuto = false
                    submit()
                }
            }
        }).setLeftText_2("直接交卷").setRightText_2("继续作答").setTitleText_2("确定要交卷吗?").create()

        setCommonTitle(View.OnClickListener {
            if (!mExamSettingDialog.isShowing) mExamSettingDialog.show()
        }, "", "", R.mipmap.xc_icon_more_black)
        // Ticks once per second: counts down to the exam start, then the remaining exam time
        mRunnable = object : Runnable {
            // The increment uses the state before this tick's decrement. For example, with
            // lookTime=3 and examTime=600, three ticks show the pre-exam countdown 2, 1, 0 without
            // counting. The fourth tick adds 1 to mExamTime and shows 599.
            override fun run() {
                if (changeCanAuswer()) mExamTime += 1
                val str = if (lookTime > 0) {
                    lookTime--
                    "开考前" + FormatUtil.examTime2Number(lookTime)
                } else {
                    examTime--
                    if (examTime <= 0) examTime = 0
                    "考试中" + FormatUtil.examTime2Number(examTime)
                }
                setCommonTitle(str, "")
                // Re-evaluated after the decrement so EXAMING turns false on the tick where
                // examTime hits 0.
                changeCanAuswer()
                // firstSubmit makes this fire once, even though the runnable keeps ticking at
                // examTime 0.
                if (examTime == 0L && firstSubmit) {
                    firstSubmit = false
                    isAuto = true
                    submit()
                }
                // Reschedules itself every second until onDestroy removes the callback.
                mHandler.postDelayed(mRunnable, 1000)
            }

        }
        iv_exam_down_load.setOnClickListener {
            showMessage("暂未开放下载功能!")
        }
        iv_exam_card.setOnClickListener {
            goToCard()
        }
        iv_exam_star.setOnClickListener {
            // Flips the local flag and icon first, then asks the presenter to add or remove the
            // collection.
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
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the star icon in step with the newly shown question.
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }
        })
        initStatusLayout(vp_exam)
    }

    /**
     * Sends the elapsed seconds and the whole answer card for this simulation.
     */
    fun submit() {
        val mSaveEaiBean = SaveEaiBean()
        mSaveEaiBean.totalTime = mExamTime.toInt()
        mSaveEaiBean.questionList = mCardEntity
        mPresenter.submitMock(intent.getLongExtra("xc_value", 0), mSaveEaiBean, this)
    }

    private fun goToCard() {
        if (mCardEntity.size > 0)
            // The last argument tells the card screen whether answering is closed.
            XCMockCardActivity.launch(this, mCardS, mCardEntity, intent.getLongExtra("xc_value", 0), mExamTime,!changeCanAuswer())

    }

    /**
     * Both start at -1 before data arrives, which changeCanAuswer treats as answering allowed
     * because lookTime <= 0 and examTime != 0.
     */
    private var examTime = -1L
    private var lookTime = -1L

    var firstSubmit = true

    /**
     * Only the countdowns are refreshed, and mExamTime keeps its local count.
     */
    override fun ExamTimeSuccess(bean: XCMockTimeEntity) {
        examTime = bean.examTime
        lookTime = bean.lookTime
        changeCanAuswer()
    }

    companion object {
        fun launch(activity: Activity, simulationId: Long) {
            activity.startActivity(Intent(activity, XCMockDetailActivity::class.java)
                    .putExtra("xc_value", simulationId))
        }

        /**
         * Shared by all instances, set on every changeCanAuswer call and cleared in onDestroy.
         */
        var EXAMING = false
    }

    /**
     * True once the pre-exam wait is over and time remains. For example, lookTime 0 with examTime
     * 120 gives true, and examTime 0 gives false.
     */
    fun changeCanAuswer(): Boolean {
        if (lookTime <= 0 && examTime != 0L) {
            EXAMING = true
            return true
        } else {
            EXAMING = false
            return false
        }
    }

    override fun detailSuccess(data: XCZhenTiDetailEntity) {
        dataInit = true
        examTime = data.examTime
        lookTime = data.lookTime
        changeCanAuswer()
        // The hint popup shows unless the stored "xc_exam_hint" preference is false.
        if (SPUtil.get(this, "xc_exam_hint", true) as Boolean) XCExamHintPop(this).showPopupWindow()
        mExamTime = data.totalTime
        // Starts the one-second tick chain.
        mHandler.post(mRunnable)
        // Clearing first keeps a reload from appending duplicate questions.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        mCardS.clear()

        data.questionList.forEach {
            mCollection.add(it.collectionStatus == 1)
            mQuestionID.add(it.id)
            mQuestionTitle.add(it.question)
            mCardEntity.add(CardEntity(it.userAnswer, it.questionNum, it.id, 0))
            mFragments.add(XCMockDetailFragment.newInstance(it,data.questionList.size,data.paperName))
        }
        if (mCollection.size > 0)
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps up to 10 pages on each side alive so their fragments are not rebuilt while paging.
        vp_exam.offscreenPageLimit = 10
        // currentQuestionNum is 1-based, so question 5 opens page 4.
        vp_exam.currentItem = data.currentQuestionNum - 1
        mCardS.addAll(data.questionTypeDTOList)
    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        // Finishes only once, and only if no automatic submit has already cleared firstSubmit.
        if (firstSubmit) {
            finish()
            firstSubmit = false
        }
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        // With isJump set, the pager moves forward one page. For example, answering question 3
        // while on page 2 moves to page 3.
        if (entity.isJump) {
            if (vp_exam.currentItem != entity.qusetionNum && mFragments.size >= entity.qusetionNum) {
                vp_exam.currentItem = vp_exam.currentItem + 1
            }
        }
        val array = entity.userAnswer
        var answer = ""
        // Drops the last character of the answer, so a 3-character string keeps its first 2
        // characters, and an empty one stays empty.
        if (array.length > 0) answer = array.substring(0, array.length - 1)
        // qusetionNum is 1-based, so question 1 updates mCardEntity[0].
        mCardEntity[entity.qusetionNum - 1].userAnswer = answer
        mCardEntity[entity.qusetionNum - 1].oneTime = entity.oneTime
    }

    var simulationId = 0L

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Jumps to the page chosen on the card screen.
        vp_exam.currentItem = event.current
    }

    /**
     * Gates the onResume refresh and the back-press confirmation until the paper has loaded.
     */
    var dataInit = false
    override fun getData() {
        mPresenter.getMockExam(simulationId)
    }


    override fun obtainPresenter(): XCMockDetailPresenter? = XCMockDetailPresenter(ArtUtils.obtainAppComponentFromContext(this), this)

    /**
     * While answering is allowed, the first back press shows the confirm dialog. A press while it
     * is already showing finishes, and onDestroy then saves progress.
     */
    override fun onBackPressedSupport() {
        if (changeCanAuswer() && dataInit) {
            if (!mXCTowBtnDialog!!.isShowing) {
                mXCTowBtnDialog?.show()
                return
            }
        }
        finish()
    }

    override fun useEventBus(): Boolean = true


    override fun onDestroy() {
        // Saves progress only when nothing was submitted and the exam is still running. It records
        // the current page's question id and number, and any exception, such as indexing empty
        // lists, is swallowed.
        if (firstSubmit && EXAMING) {
            try {
                val mSaveEaiBean = SaveEaiBean()
                mSaveEaiBean.totalTime = mExamTime.toInt()
                mSaveEaiBean.questionList = mCardEntity
                mSaveEaiBean.currentQuestionId = mQuestionID[vp_exam.currentItem]
                mSaveEaiBean.sort = mCardEntity[vp_exam.currentItem].questionNum
                mPresenter.saveMock(simulationId, mSaveEaiBean)
            } catch (e: Exception) {

            }
        }
        RichText.recycle()
        // Stops the tick chain so the runnable no longer runs after destruction.
        mHandler.removeCallbacks(mRunnable)
        mXCTowBtnDialog = null
        EXAMING = false
        super.onDestroy()
    }
}
