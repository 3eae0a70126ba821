/*
 * Shows a paper of questions in a ViewPager, one fragment per question, after the presenter loads
 * the paper whose id arrives in the "xc_value" extra. A Handler-driven runnable counts elapsed
 * seconds into the title; lifecycle callbacks and the exit dialog pause and restart it. Answer
 * picks arrive as AutoChangePageEvent, update the loaded QuestionsEntity and filterMap, then
 * prepareSyncQuestionsData turns filterMap into questionsSyncEntity for the answer card or the
 * save call. detailSuccess must run first, since the timer, star toggles, answer recording and
 * sync all read what it fills.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.qualatec.commonlibrary.utils.ToastUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_xceai_brush.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.AutoChangePageEvent
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsSyncEntity
import cyvelor.calravex.com.xclibrary.current.mvp.presenter.CurrentPoliticsDetailPresenter
import cyvelor.calravex.com.xclibrary.current.mvp.ui.CurrentPoliticsView
import cyvelor.calravex.com.xclibrary.current.mvp.ui.fragment.CurrentPoliticsDetailFragment
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class CurrentPoliticsDetailActivity : JActivity<CurrentPoliticsDetailPresenter>(), JCallBack, CurrentPoliticsView {
    /**
     * Elapsed seconds: seeded from the server's userTime, raised by one on every timer tick and
     * sent back as userTime on sync.
     */
    private var mExamTime: Long = 0
    /**
     * Assigned only in detailSuccess; autoChangePage and prepareSyncQuestionsData dereference it
     * with !!, so they depend on it being loaded.
     */
    var mQuestionsEntity: QuestionsEntity? = null
    /**
     * Becomes true once questions load, so onResume and onPause only touch the timer after
     * detailSuccess has started it.
     */
    var dataInit: Boolean = false

    override fun obtainPresenter(): CurrentPoliticsDetailPresenter? {
        return CurrentPoliticsDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun init(savedInstanceState: Bundle?) {
        // With the swipe gesture off, leaving goes through onBackPressedSupport and its confirm
        // dialog.
        swipeBackLayout.setEnableGesture(false)
        val dialog = ExamSettingDialog(this)
        // Passing this as JCallBack routes the dialog's button clicks to baseCall.
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this)//
                .setJCallBack(this)//
                .setLeftText_2("直接退出")//
                .setRightText_2("保存并退出")//
                .setTitleText_2("确定要退出练习吗?")//
                .create()
        // The timer stops while the exit dialog is visible, so time spent deciding is not counted.
        mXCTowBtnDialog?.setOnShowListener { dialog1 -> if (mRunnable != null) mHandler.removeCallbacks(mRunnable) }

        // Removing before posting keeps a single tick chain; two chains would add two seconds per
        // real second.
        mXCTowBtnDialog?.setOnDismissListener { dialog1 ->
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable)
                mHandler.post(mRunnable)
            }
        }
        // Clicking the title icon opens the exam settings dialog; the title starts at "00:00:00".
        setCommonTitle(View.OnClickListener { v ->
            if (!dialog.isShowing)
                dialog.show()
        }, "00:00:00", "", R.mipmap.xc_icon_more_black)
        //计时器，每秒刷新标题中的用时
        mRunnable = Runnable {
            // Each tick adds one second, shows the formatted time and reschedules itself 1000 ms
            // later, so the chain runs until removeCallbacks.
            mExamTime += 1
            val examTime = FormatUtil.examTime2Number(mExamTime)
            if (!TextUtils.isEmpty(examTime))
                setCommonTitle(examTime, "")
            mHandler.postDelayed(mRunnable, 1000)
        }
        iv_exam_card.setOnClickListener { goToCard() }
        iv_exam_star.setOnClickListener {
            // mCollection, mQuestionID and the pager share indexes; the size check skips taps
            // before questions load, when the lists are empty.
            val size = mCollection.size
            val position = vp_exam.currentItem
            if (size > position) {
                mCollection[position] = !mCollection[position]

                if (mCollection[position]) {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_red)//收藏
                    mPresenter.collectionSZ(mQuestionID[position], this@CurrentPoliticsDetailActivity)

                } else {
                    iv_exam_star.setImageResource(R.mipmap.xc_icon_star_black)//取消收藏
                    mPresenter.deleteSZ(mQuestionID[position], this@CurrentPoliticsDetailActivity)
                }
            }
        }
        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // On the last page a Snackbar (duration 0 is LENGTH_LONG) offers a shortcut to the
                // answer card.
                if (position == vp_exam.adapter!!.count - 1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", 0).setAction("去交卷") { goToCard() }.show()
                }

                // Keeps the star icon in step with the newly shown question's collection flag.
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        initStatusLayout(vp_exam)
    }

    override fun getData() {
        // A missing extra reads as 0.
        mPresenter.getShiZhengDetail(intent.getLongExtra("xc_value", 0), this)
    }

    override fun saveSuccess() {
        // Subscribers are notified before the screen closes.
        EventBus.getDefault().post(XCAnswerStateEvent(1, 0L))
        showMessage("保存成功")
        finish()
    }

    /**
     * One reused object, rebuilt by prepareSyncQuestionsData before every card launch or save.
     */
    private val questionsSyncEntity = QuestionsSyncEntity()
    var mRunnable: Runnable? = null
    var mXCTowBtnDialog: XCTowBtnDialog? = null
    var mHandler = Handler()
    var mFragments = mutableListOf<Fragment>()
    var mCollection = mutableListOf<Boolean>()
    var mQuestionID = mutableListOf<Long>()
    var mQuestionTitle = mutableListOf<String>()
    /**
     * One entry per question; a non-empty userAnswer marks it answered on the card.
     */
    var mCardEntity = mutableListOf<CardEntity>()//答题卡
    /**
     * Question id to its current answer list, holding only questions answered in this session; it
     * is the sole source of synced answers.
     */
    internal var filterMap: MutableMap<Long, MutableList<Int>> = HashMap()

    override fun useEventBus(): Boolean {
        return true
    }

    private fun goToCard() {
        // The card is only opened once questions have loaded.
        if (mFragments.size > 0) {
            prepareSyncQuestionsData()
            CurrentPoliticsCardActivity.launch(this@CurrentPoliticsDetailActivity, mCardEntity, questionsSyncEntity)
        }
    }

    /**
     * 详情数据加载成功，生成题目页面与答题卡
     *
     * @param data
     */
    override fun detailSuccess(data: QuestionsEntity) {
        // With no questions nothing is set up and dataInit stays false before finishing.
        if (data.questions.size == 0) {
            ToastUtil.showLongToast(this, "无相关题库");
            finish()
            return
        }
        mQuestionsEntity = data
        // The timer resumes from the saved time and its first tick comes one second later.
        mExamTime = data.userTime.toLong()
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, 1000)
        dataInit = true
        // The parallel lists are emptied before refilling so indexes match page positions.
        mFragments.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        for (detailsEntity in data.questions) {
            mCollection.add(detailsEntity.isCollection)

            mQuestionID.add(detailsEntity.questionId)
            mQuestionTitle.add(detailsEntity.question)
            val userAnswers = detailsEntity.userAnswers
            // Questions with saved answers start as answered on the card.
            if (userAnswers != null && !userAnswers.isEmpty())
                mCardEntity.add(CardEntity("answer", detailsEntity.questionNum, detailsEntity.questionId, 0))
            else
                mCardEntity.add(CardEntity("", detailsEntity.questionNum, detailsEntity.questionId, 0))

            mFragments.add(CurrentPoliticsDetailFragment.newInstance(detailsEntity, data.questions.size, data.paperName))
        }

        if (mCollection.size > 0)
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
        // Keeping every page offscreen keeps all question fragments alive while swiping.
        vp_exam.offscreenPageLimit = mFragments.size
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        //定位到上次完成的位置
        vp_exam.currentItem = data.finishNumber


    }

    override fun baseCall(value: Any?) {
        // The right button is save-and-exit: the presenter saves and saveSuccess finishes; any
        // other value exits without saving.
        if (XCTowBtnDialog.CHECK_RIGHT == value && mQuestionsEntity != null) {//保存
            prepareSyncQuestionsData()
            mPresenter.setSave(questionsSyncEntity, this)
        } else {
            finish()
        }
    }

    override fun onBackPressedSupport() {
        // Back never closes directly; it only shows the exit dialog.
        if (!mXCTowBtnDialog!!.isShowing) {
            mXCTowBtnDialog?.show()
        }
    }

    /**
     * 自动翻页
     *
     * @param autoChangePageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoChangePage(autoChangePageEvent: AutoChangePageEvent) {
        // The page is read before the delayed advance, so it both picks the next page and tells
        // which question gets the answer.
        val current = vp_exam.currentItem
        // Single choice and selection -1 move to the next page after 300 ms; -1 moves without
        // recording anything.
        if (autoChangePageEvent.isAutoChangePage || autoChangePageEvent.currentSelection == -1) {//单选直接加下一个
            vp_exam.postDelayed({ vp_exam.currentItem = current + 1 }, 300)
            if (autoChangePageEvent.currentSelection == -1)
                return
        }
        //多选把选择的答案插进去
        val answers = mQuestionsEntity!!.questions[current].userAnswers//这个没有答案该咋办?是null
        // Multi-select appends, then dedupes with LinkedHashSet, keeping first-seen order: [0,2]
        // plus 2 gives [0,2,2] and ends as [0,2]; otherwise a fresh list holds just this
        // selection.
        if (!autoChangePageEvent.isAutoChangePage && answers != null) {
            answers.add(autoChangePageEvent.currentSelection)
            val singleAnswerList = LinkedHashSet<Int>()
            singleAnswerList.addAll(answers)
            answers.clear()
            mQuestionsEntity!!.questions[current].userAnswers!!.addAll(singleAnswerList)
        } else {
            val answerList = ArrayList<Int>()
            answerList.add(autoChangePageEvent.currentSelection)
            mQuestionsEntity!!.questions[current].userAnswers = answerList
        }

        // A delete event removes the selection after it was merged, so [0,2] with delete 2 ends as
        // [0].
        if (autoChangePageEvent.isDelete)
            mQuestionsEntity!!.questions[current].userAnswers!!.remove(autoChangePageEvent.currentSelection)

        //将结果保存起来
        filterMap[mQuestionsEntity!!.questions[current].questionId] = mQuestionsEntity!!.questions[current].userAnswers

        // Any non-empty value marks the card entry answered.
        mCardEntity[current].userAnswer = if (mQuestionsEntity!!.questions[current].userAnswers?.isEmpty() == true) "" else "aswer"

    }

    override fun onResume() {
        super.onResume()
        if (dataInit) {
            // Remove then post, so resuming never starts a second tick chain.
            mHandler.removeCallbacks(mRunnable)
            mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit) {
            // Ticks stop while the screen is paused, so background time is not counted.
            mHandler.removeCallbacks(mRunnable)
        }
    }

    override fun onDestroy() {
        // Stops the tick chain so it cannot run after the activity is gone.
        mHandler.removeCallbacks(mRunnable)
        mXCTowBtnDialog = null
        super.onDestroy()

    }

    /**
     * 答题成功的eventbus
     *
     * @param event
     */
    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        // Closes this screen once answers are submitted elsewhere.
        finish()
    }

    /**
     * 获取点击答题卡的焦点
     *
     * @param event
     */
    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Jumps to the question picked on the answer card.
        vp_exam.currentItem = event.current
    }

    /**
     * 组装待同步的答题数据
     */
    private fun prepareSyncQuestionsData() {

        // Only questions in filterMap become beans, so questions untouched this session are not
        // sent.
        val questionsBeans = ArrayList<QuestionsSyncEntity.QuestionsBean>()
        for (mQuestionID in filterMap.keys) {
            val questionsBean = QuestionsSyncEntity.QuestionsBean()
            questionsBean.questionId = mQuestionID
            questionsBean.userAnswers = filterMap[mQuestionID]
            questionsBeans.add(questionsBean)
        }

        questionsSyncEntity.questions = questionsBeans
        // One past the current page: leaving at index 4 stores 5, and detailSuccess then opens at
        // index 5 next time.
        questionsSyncEntity.finishNumber = vp_exam.currentItem + 1
        questionsSyncEntity.userTime = mExamTime.toInt()
        questionsSyncEntity.paperRecordId = mQuestionsEntity!!.paperRecordId
    }

    companion object {

        /**
         * The id travels in the "xc_value" extra that getData reads.
         */
        fun launch(activity: Activity, reportId: Long) {
            val intent = Intent(activity, CurrentPoliticsDetailActivity::class.java)
            intent.putExtra("xc_value", reportId)
            activity.startActivity(intent)
        }
    }
}
