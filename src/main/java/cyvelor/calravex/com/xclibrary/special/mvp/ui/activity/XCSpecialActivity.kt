/*
 * Runs a timed practice session for one special category. It asks the presenter for the question
 * set using the id passed in the intent, then fills parallel per-question lists and a ViewPager of
 * fragments from the result. Answers come back as EventBus CardEntity events and update the card
 * list, which both the answer-card screen and the save request read. A one-second Handler tick
 * counts elapsed time; it pauses on pause, on dialog show and on destroy, and restarts on resume
 * or dialog dismiss once data has loaded.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.ui.activity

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
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.fragment.XCEaiBrushFragment
import cyvelor.calravex.com.xclibrary.eai.pop.XCExamHintPop
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity.SeekHelpActivity
import cyvelor.calravex.com.xclibrary.special.XCSpecial
import cyvelor.calravex.com.xclibrary.special.mvp.presenter.XCSpecialPresenter

import dratezo.com.jlibrary.adapter.VPAdapter
import dratezo.com.jlibrary.call.JCallBack

class XCSpecialActivity : JActivity<XCSpecialPresenter>(), XCSpecial.Home, JCallBack {



    /**
     * mFragments, mCollection, mQuestionID, mQuestionTitle and mCardEntity are filled in the same
     * order in success, so one page position indexes all of them.
     */
    var mFragments: MutableList<Fragment> = ArrayList()


    var mCollection: MutableList<Boolean> = ArrayList()

    var mQuestionID: MutableList<Long> = ArrayList()

    var mQuestionTitle: MutableList<String> = ArrayList()

    /**
     * getCardEntity updates the entry at questionNum - 1, so this list expects question numbers
     * 1..n in list order.
     */
    var mCardEntity: MutableList<CardEntity> = ArrayList()

    var mHandler = Handler()

    /**
     * Set in success; onResume and onPause only touch the timer after this, so counting never
     * starts before the server's elapsed time is loaded.
     */
    var dataInit = false

    /**
     * Elapsed seconds, seeded from data.totalTime and sent as an Int when saving.
     */
    private var mExamTime = 0L

    var mRunnable : Runnable? = null

    var mXCTowBtnDialog : XCTowBtnDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        RichText.initCacheDir(this)
        swipeBackLayout.setEnableGesture(false)
        val examSettingDialog = ExamSettingDialog(this, object : JCallBack{
            override fun baseCall(value: Any?) {
                // The size guard makes the help action do nothing before questions load.
                if (mQuestionID.size>0){
                    SeekHelpActivity.launch(this@XCSpecialActivity, 1, mQuestionID[vp_exam.currentItem], mQuestionTitle[vp_exam.currentItem])
                }
            }
        })


        mXCTowBtnDialog = XCTowBtnDialog.Builder(this)
                .setJCallBack(this)
                .setLeftText_2("直接退出")
                .setRightText_2("保存并退出")
                .setTitleText_2("确定要退出练习吗?")
                .create().also {
                    // pause the timer while the exit dialog is shown, resume it afterwards
                    it.setOnShowListener {
                        mRunnable?.let {
                            mHandler.removeCallbacks(it)
                        }
                    }

                    it.setOnDismissListener {
                        if (dataInit) mRunnable?.let {
                            // Removing before posting keeps a single tick chain even if a tick was
                            // already queued.
                            mHandler.removeCallbacks(it)
                            mHandler.post(it)
                        }
                    }
                }


        setCommonTitle(View.OnClickListener { if (!examSettingDialog.isShowing) examSettingDialog.show() }, "00:00:00", "", R.mipmap.xc_icon_more_black);

        // ticks the elapsed exam time once per second and shows it in the title
        mRunnable = Runnable {
            mExamTime++
            val timeNum = FormatUtil.examTime2Number(mExamTime)
            // An empty formatted value leaves the title unchanged.
            if (!TextUtils.isEmpty(timeNum)) {
                setCommonTitle(timeNum, "")
            }

            // The runnable reposts itself, so the chain runs until a caller removes mRunnable from
            // the handler.
            mHandler.postDelayed(mRunnable, 1000L)
        }

        iv_exam_down_load.also {
            it.setOnClickListener { showMessage("暂未开放下载功能!") }
        }

        iv_exam_card.setOnClickListener {
            goToCard()
        }

        iv_exam_star.setOnClickListener {
            if (mCollection.size > vp_exam.currentItem) {
                // The local flag is flipped first, and the matching add or delete call follows;
                // the presenter's result is not checked here.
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

                // With 20 questions this fires on position 19 and offers a shortcut to the answer
                // card.
                if (position == vp_exam.adapter!!.count - 1){
                    Snackbar.make(vp_exam,"点击答题卡按钮可进行试卷提交噢~" , 0)
                            .setAction("去交卷") { goToCard()}
                            .show()
                }



                iv_exam_star.setImageResource(if (mCollection[position]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)
            }
        })

        initStatusLayout(vp_exam)
    }

    @Subscribe
    fun getXCPushEaiSuccessEvent(event: XCPushEaiSuccessEvent){
        finish()
    }

    private fun goToCard(){
        // Passes the category id, card list, current elapsed time and name; does nothing when no
        // questions are loaded.
        if (mCardEntity.size>0){
            XCSpecialCardActivity.launch(this@XCSpecialActivity, intent.getLongExtra("xc_value", 0L), mCardEntity, mExamTime, intent.getStringExtra("xc_name"))
        }
    }

    @Subscribe
    fun getCardEntity(entity: CardEntity) {

        if (entity.isJump){
            // If the event asks for a jump and the current page differs from the answered
            // question, the pager moves forward one page, as long as there are at least
            // qusetionNum fragments.
            if(vp_exam.currentItem!=entity.qusetionNum && mFragments.size>=entity.qusetionNum){
                vp_exam.setCurrentItem(vp_exam.currentItem + 1)
            }
        }

        // Drops the last character of a non-empty answer before storing it, so a three-character
        // answer keeps its first two.
        val userAnswer = if (entity.userAnswer.isNotEmpty()) entity.userAnswer.substring(0, entity.userAnswer.length - 1) else ""
        mCardEntity[entity.qusetionNum - 1].setUserAnswer(userAnswer);
        mCardEntity[entity.qusetionNum - 1].setOneTime(entity.oneTime);
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent){
        // Moves to the position picked on the answer card.
        vp_exam.setCurrentItem(event.current);
    }

    override fun getData() {
        mPresenter.getSpecialDetail(intent.getLongExtra("xc_value", 0L))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    override fun useEventBus(): Boolean {
        return true;
    }

    override fun obtainPresenter(): XCSpecialPresenter? {
        return XCSpecialPresenter(ArtUtils.obtainAppComponentFromContext(this), this)
    }

    override fun success(data: EAIBrushBean) {


        // The hint popup appears while the stored "xc_exam_hint" flag is true, which is its
        // default.
        if (SPUtil.get(this, "xc_exam_hint", true) as Boolean) XCExamHintPop(this).showPopupWindow()
        GET_TIME = data.gettime

        mExamTime = data.totalTime
        // Counting starts here, one second after the first load; onResume posts only once dataInit
        // is set.
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, 1000L)

        dataInit = true

        // Clearing first makes a repeated success replace the lists rather than append to them.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()

        data.questionList.forEach {
            mCollection.add(it.collectionStatus == 1)
            mQuestionID.add(it.id)
            mQuestionTitle.add(it.question)
            // Card entries start with the saved user answer and a zero time.
            mCardEntity.add(CardEntity(it.getUserAnswer(), it.questionNum, it.id, 0L));
            mFragments.add(XCEaiBrushFragment.newInstance(it, data.questionList.size))
        }

        // The star is set for page 0; if the pager then opens on another page, onPageSelected sets
        // it again.
        if (mCollection.size > 0) iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.xc_icon_star_red else R.mipmap.xc_icon_star_black)

        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        vp_exam.offscreenPageLimit = 10
        // Question numbers are 1-based, so question 5 opens page 4.
        vp_exam.currentItem = data.currentQuestionNum - 1
    }


    override fun onResume() {
        super.onResume()
        if (dataInit) {
            mHandler.removeCallbacks(mRunnable)
            mHandler.post(mRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        if (dataInit) mHandler.removeCallbacks(mRunnable)
    }

    override fun onDestroy() {
        RichText.recycle()
        // Stops the tick chain so the runnable does not run after destroy.
        mHandler.removeCallbacks(mRunnable)
        mXCTowBtnDialog =null
        super.onDestroy()
    }

    override fun saveSuccess() {
        showMessage("保存成功")
        finish()
    }

    override fun baseCall(value: Any?) {
        // The right button saves the category id, elapsed seconds and card list through the
        // presenter, and saveSuccess then finishes; any other value finishes without saving.
        if (XCTowBtnDialog.CHECK_RIGHT == value) {
            val saveSpecialBean = SaveEaiBean();
            saveSpecialBean.typeId = intent.getLongExtra("xc_value",0L);
            saveSpecialBean.totalTime = mExamTime.toInt()
            saveSpecialBean.questionList = mCardEntity;
            mPresenter.saveSpecial(saveSpecialBean)
        } else {
            finish()
        }
    }

    override fun onBackPressedSupport() {
        // Back opens the exit dialog instead of leaving, unless the dialog is already showing.
        if (!mXCTowBtnDialog!!.isShowing) mXCTowBtnDialog?.show()
    }

    companion object {
        /**
         * Holds the gettime of the last loaded question set, shared through the companion.
         */
        var GET_TIME = ""

        /**
         * Puts the id under "xc_value" and the name under "xc_name", the keys this activity reads
         * back from its intent.
         */
        fun launch(activity: Activity, typeId:Long, name:String) {
            val intent = Intent(activity, XCSpecialActivity::class.java)
            intent.putExtra("xc_value",typeId)
            intent.putExtra("xc_name",name)
            activity.startActivity(intent)
        }
    }
}
