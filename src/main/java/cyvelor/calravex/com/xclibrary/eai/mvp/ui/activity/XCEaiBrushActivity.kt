/*
 * Runs a timed practice session of questions. getData asks the presenter for the session, then
 * EaiBrushSuccess fills parallel per-question lists and puts one fragment per question into the
 * pager. A Handler runnable counts elapsed seconds into the title. EventBus events from the answer
 * card record answers, move the pager or close the screen. Back opens a two-button dialog whose
 * callback either finishes or saves through the presenter; the timer pauses while that dialog
 * shows, on pause and on destroy.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity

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

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiBrushPresenter
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.eai.pop.XCExamHintPop
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class XCEaiBrushActivity : JActivity<XCEaiBrushPresenter>(), EaiBrush, JCallBack {

    /**
     * mFragments, mCardEntity, mCollection, mQuestionID and mQuestionTitle are parallel lists
     * indexed by pager position, all filled together in EaiBrushSuccess, so index i in each refers
     * to the same question.
     */
    var mFragments: MutableList<Fragment> = mutableListOf()
    private var mExamTime = 0L//考试时间
    /**
     * Each tick adds one second and reposts itself, so only one pending post may exist; every
     * restart removes callbacks first, otherwise two chains would count twice as fast. The title
     * changes only when the formatted time is non-empty.
     */
    var mRunnable : Runnable? = Runnable {
        mExamTime++
        var time = FormatUtil.examTime2Number(mExamTime)
        if(!TextUtils.isEmpty(time))setCommonTitle(time, "")
        mHandler.postDelayed(this.let { it.mRunnable }, 1000)
    }
    var mHandler: Handler = Handler()
    var mXCTowBtnDialog: XCTowBtnDialog? = null

    var mCardEntity: MutableList<CardEntity> = mutableListOf()
    var mCollection: MutableList<Boolean> = mutableListOf()
    var mQuestionID: MutableList<Long> = mutableListOf()
    var mQuestionTitle: MutableList<String> = mutableListOf()
    /**
     * Set once EaiBrushSuccess has run; onResume and onPause touch the timer only after that, so
     * ticking never starts before the stored total time is loaded.
     */
    var dataInit: Boolean = false

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, XCEaiBrushActivity::class.java))
        }

        /**
         * Lives in the companion object, so it is shared by all instances and overwritten by each
         * EaiBrushSuccess.
         */
        var GET_TIME: String = ""

    }

    /**
     * qusetionNum is 1-based, so entry qusetionNum - 1 of mCardEntity is updated. The incoming
     * answer loses its last character before storing: for example "AB," becomes "AB", and an empty
     * answer stays empty.
     */
    @Subscribe
    fun getCardEntity(entity: CardEntity) {
        if (entity.isJump) {
            // getCurrentItem is 0-based while qusetionNum is 1-based. For question 3, a pager at
            // index 2 moves to 3, and it stays put if it already sits at index 3.
            if (this.vp_exam.getCurrentItem() != entity.qusetionNum && mFragments.size >= entity.qusetionNum) {
                this.vp_exam.setCurrentItem(this.vp_exam.getCurrentItem() + 1)
            }
        }
        var answer: String = entity.userAnswer
        answer = (if (answer.isNotEmpty()) answer.substring(0, entity.userAnswer.length - 1) else "")
        mCardEntity.get(entity.qusetionNum - 1).setUserAnswer(answer)
        mCardEntity.get(entity.qusetionNum - 1).setOneTime(entity.oneTime)
    }


    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // event.current is used directly as a 0-based page index.
        this.vp_exam.setCurrentItem(event.current)
    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent) {
        finish()
    }


    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)
        // The settings dialog's callback opens help for the question on the current page. It does
        // nothing before data loads because the lists are still empty.
        val examSettingDialog = ExamSettingDialog(this, object : JCallBack {
            override fun baseCall(value: Any?) {
                if (mQuestionID.size > 0) SeekHelpActivity.launch(this@XCEaiBrushActivity, 1,
                        mQuestionID.get(vp_exam.currentItem), mQuestionTitle.get(vp_exam.currentItem))
            }
        })
        mXCTowBtnDialog = XCTowBtnDialog.Builder(this).setJCallBack(this).setLeftText_2("直接退出").setRightText_2("保存并退出").setTitleText_2("确定要退出练习吗?").create()
        // Showing the exit dialog stops the timer. Dismissing it removes any pending post and
        // posts once, so ticking restarts immediately with a single chain.
        mXCTowBtnDialog?.setOnShowListener {
            if (mRunnable != null)
                mHandler.removeCallbacks(mRunnable)
        }
        mXCTowBtnDialog?.setOnDismissListener {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable)
                mHandler.post(mRunnable)
            }
        }
        setCommonTitle(View.OnClickListener {
            if (!examSettingDialog.isShowing)
                examSettingDialog.show()
        }, "00:00:00", "", R.mipmap.xc_icon_more_black)
        iv_exam_down_load.setOnClickListener {
            showMessage("暂未开放下载功能!")
        }
        iv_exam_card.setOnClickListener {
            goToCard()
        }
        // The size check ignores taps before data loads. Otherwise the tap flips the current
        // page's flag, swaps the icon and asks the presenter to add or delete that question id.
        iv_exam_star.setOnClickListener {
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
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The last page offers a Snackbar action to the answer card. Every page change syncs
            // the star icon with mCollection for that position.
            override fun onPageSelected(position: Int) {
                if (position == vp_exam.adapter!!.count - 1) {
                    Snackbar.make(vp_exam, "点击答题卡按钮可进行试卷提交噢~", Snackbar.LENGTH_LONG).setAction("去交卷") {
                        goToCard()
                    }.show()
                }
                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        initStatusLayout(vp_exam)
    }

    /**
     * Passes the current answers and elapsed seconds to the card screen, and does nothing while no
     * questions are loaded.
     */
    private fun goToCard() {
        if (mCardEntity.size > 0)
            XCEaiBrushCardActivity.launch(this@XCEaiBrushActivity, mCardEntity, mExamTime)
    }


    /**
     * Back never finishes directly; it shows the exit dialog, whose choice comes back through
     * baseCall.
     */
    override fun onBackPressedSupport() {
        if (!mXCTowBtnDialog!!.isShowing) {
            mXCTowBtnDialog?.show()
        }
    }

    /**
     * CHECK_RIGHT sends elapsed seconds and the card list to the presenter, and SaveEaiSuccess
     * then finishes. Any other value finishes without saving.
     */
    override fun baseCall(value: Any?) {
        when (value) {
            XCTowBtnDialog.CHECK_RIGHT -> {// 退出+保存
                val saveEaiBean: SaveEaiBean = SaveEaiBean()
                saveEaiBean.totalTime = mExamTime.toInt()
                saveEaiBean.questionList = mCardEntity
                mPresenter.setSave(saveEaiBean)
            }
            else -> { // 直接退出
                finish()
            }
        }
    }


    override fun EaiBrushSuccess(data: EAIBrushBean) {
        // The hint popup appears while the "xc_exam_hint" preference is true, which is also its
        // default.
        if (SPUtil.get(this, "xc_exam_hint", true) as Boolean)
        {

            XCExamHintPop(this).showPopupWindow()
        }

        GET_TIME = data.gettime
        // Elapsed time is restored from the loaded total, so the timer continues from it rather
        // than from zero.
        mExamTime = data.totalTime.toLong()
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, 1000)
        dataInit = true
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()
        for (bean in data.questionList) {
            // Only collectionStatus 1 counts as collected.
            mCollection.add(bean.collectionStatus == 1)
            mQuestionID.add(bean.id)
            mQuestionTitle.add(bean.question)
            mCardEntity.add(CardEntity(bean.userAnswer, bean.questionNum, bean.id, 0))
            mFragments.add(XCEaiBrushFragment.newInstance(bean, data.questionList.size))
        }
        if (mCollection.size > 0) iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
        vp_exam.setAdapter(VPAdapter(supportFragmentManager, mFragments))
        // Keeps up to ten pages on each side of the current one alive, so their fragments are not
        // recreated while paging.
        vp_exam.setOffscreenPageLimit(10)
        // currentQuestionNum is 1-based; for example, 5 opens page index 4.
        vp_exam.setCurrentItem(data.currentQuestionNum - 1)
    }

    override fun SaveEaiSuccess() {
        showMessage("保存成功")
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The timer is removed before posting, so returning to the screen never starts a second
        // tick chain.
        if (dataInit) {
            mHandler.removeCallbacks(mRunnable)
            mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit) {
            mHandler.removeCallbacks(mRunnable)
        }
    }

    override fun getData() {
        mPresenter.getEaiBrush()
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun obtainPresenter(): XCEaiBrushPresenter? = XCEaiBrushPresenter(ArtUtils.obtainAppComponentFromContext(this), this)


    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Stops the tick chain so nothing posts after the activity is gone, and releases the RichText
     * resources.
     */
    override fun onDestroy() {
        RichText.recycle()
        mHandler.removeCallbacks(mRunnable)
        mXCTowBtnDialog = null
        super.onDestroy()
    }
}
