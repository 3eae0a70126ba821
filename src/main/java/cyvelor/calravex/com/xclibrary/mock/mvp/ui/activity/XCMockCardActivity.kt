/*
 * Shows a mock-exam answer sheet built from intent extras and lets the user hand in the paper. The
 * launch methods pack the question-type groups, the answer entries, the paper id, the elapsed time
 * and a flag into the intent, and init reads them back to fill the list and count the unanswered
 * questions. Submitting goes either straight to the presenter or through a two-button confirmation
 * dialog first. The presenter's reply comes back through handleMessage, which opens the report
 * screen on success, and a CardToActivityEvent from the event bus also closes this screen.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_xceai_brush_card.*

import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.mock.mvp.presenter.XCMockInfoPresenter
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

import dratezo.com.jlibrary.call.JCallBack

class XCMockCardActivity : JActivity<XCMockInfoPresenter>() {
    /**
     * Question-type groups read from the "cx_list" extra in init and handed to the adapter as its
     * data.
     */
    var mCardS: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>? = null
    /**
     * Elapsed exam time from "xc_value"; it is 0 when the extra is absent.
     */
    private var mExamTime = 0L
    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        swipeBackLayout.setEnableGesture( false)
        // The submit button is made visible only when "xc_type" is false or missing; otherwise it
        // keeps the layout's own visibility.
        if (!intent.getBooleanExtra("xc_type", false)) tvSubmit.visibility = View.VISIBLE
        var mZhenTiCardAdapter = XCZhenTiCardAdapter(1)
        // Besides the question groups, the adapter receives the answer entries as a separate list.
        (intent.getSerializableExtra("cx_bean") as? List<CardEntity>)?.let { mZhenTiCardAdapter.setAS(it) }
        mCardS = intent.getSerializableExtra("cx_list") as List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>
        mExamTime = intent.getLongExtra("xc_value", 0)
        ViewUtil.setRecycler(this, rvCard)
        mZhenTiCardAdapter.setNewData(mCardS)
        rvCard.adapter = mZhenTiCardAdapter
        var mCardEntity = (intent.getSerializableExtra("cx_bean") as? List<CardEntity>).orEmpty()
        // count the questions that have no answer yet
        var noAnswer = 0
        // The count is taken once, here, from the answers as passed in, and the click listener
        // captures that value. For example, three entries with one empty userAnswer give noAnswer
        // = 1, so a click shows the dialog instead of submitting.
        mCardEntity.forEach {
            if (!TUtils.isValue(it.userAnswer)) noAnswer++
        }
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (noAnswer == 0) {
                    submit()
                } else
                    XCTowBtnDialog.Builder(this@XCMockCardActivity).setJCallBack(object : JCallBack {
                        override fun baseCall(`object`: Any?) {
                            // Only the right-hand button submits; any other dialog result leaves
                            // the screen as it is.
                            if (`object` == XCTowBtnDialog.CHECK_RIGHT) {
                                submit()
                            }
                        }

                    }).setLeftText_2("完善题目").setRightText_2("继续提交").setTitleText_2("当前还有道" + noAnswer + "题未做,是否交卷?").create().show()
            }
        })
    }

    fun submit() {
        var mSaveEaiBean = SaveEaiBean()
        // The Long time is narrowed with toInt(), which truncates values outside the Int range.
        mSaveEaiBean.totalTime = mExamTime.toInt()
        // The answers are read again from the intent rather than from the adapter, so the list
        // sent is the one the screen was launched with.
        mSaveEaiBean.questionList = intent.getSerializableExtra("cx_bean") as? List<CardEntity>
        // The paper id defaults to 0. Message.obtain targets this activity, so the presenter's
        // result arrives in handleMessage.
        mPresenter.submitMock(intent.getLongExtra("xc_id", 0), mSaveEaiBean, Message.obtain(this@XCMockCardActivity, this))
    }

    override fun initView(savedInsanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card
    }

    override fun obtainPresenter(): XCMockInfoPresenter? =
            XCMockInfoPresenter(ArtUtils.obtainAppComponentFromContext(this))

    companion object {
        fun launch(activity: Activity, data: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>, card: List<CardEntity>, paperId: Long, mExamTime: Long, z: Boolean) {
            val intent = Intent(activity, XCMockCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("cx_bean", card as Serializable)
            intent.putExtra("xc_id", paperId)
            intent.putExtra("xc_value", mExamTime)
            intent.putExtra("xc_type", z)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity, data: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>, z: Boolean) {
            val intent = Intent(activity, XCMockCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", z)
            activity.startActivity(intent)
        }
    }

    override fun getData() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * This method is only registered because useEventBus returns true.
     */
    @Subscribe
    fun getCardToActivityEvent(cardToActivityEvent: CardToActivityEvent) {
        finish()
    }

    override fun handleMessage(message: Message) {
        // what 0 means success, with obj carrying a Long passed on to the report screen; 1 shows a
        // failure toast; any other value is ignored.
        when (message.what) {
            0 -> {
                XCMockReportActivity.launch(this, message.obj as Long)
                // The success event is posted before finish so that other subscribers learn the
                // paper was handed in.
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            1 -> {
                showMessage("交卷失败!")
            }
        }
    }
}
