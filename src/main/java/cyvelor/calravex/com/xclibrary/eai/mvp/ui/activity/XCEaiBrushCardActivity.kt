/*
 * Shows an answer card for questions passed in the launching intent, in one of two modes chosen by
 * the "xc_mode" extra. In mode 0 it lists CardEntity items; tapping one posts a
 * CardToActivityEvent with its position and closes, and a submit button warns about unanswered
 * questions before sending a SaveEaiBean through the presenter. Mode 1 shows grouped question-type
 * beans, numbered in sequence, with no submit path. The presenter's result comes back through
 * handleMessage, which opens the report screen on success. An EventBus subscription closes this
 * screen on a mode-4 card event.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import java.io.Serializable

import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiBrushCardPresenter
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

import dratezo.com.jlibrary.call.JCallBack

class XCEaiBrushCardActivity : JActivity<XCEaiBrushCardPresenter>() {
    /**
     * Filled only in mode 0 and sent as the question list by submit, so it stays null in mode 1.
     */
    var mCardEntity: List<CardEntity>? = null
    var mode = 0

    /**
     * Read from "xc_value" with a default of 0; only the first launch overload sets it, so the
     * other overloads submit a total time of 0.
     */
    private var mExamTime: Long = 0
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        swipeBackLayout.setEnableGesture(false)
        // When false, the submit button is made visible; the same flag is passed to the adapter.
        val xcType = intent.getBooleanExtra("xc_type", false)
        if (!xcType) findViewById<View>(R.id.tvSubmit).visibility = View.VISIBLE
        val brushCardAdapter = XCEaiBrushCardAdapter(xcType)
        mExamTime = intent.getLongExtra("xc_value", 0L)
        mode = intent.getIntExtra("xc_mode", 0)
        if (mode == 0) {
            // The launch overloads store the list as Serializable, so it is cast back here without
            // a type check.
            mCardEntity = intent.getSerializableExtra("cx_list") as List<CardEntity>
            ViewUtil.setRecycler(this, findViewById<View>(R.id.rvCard) as RecyclerView, 6)
            brushCardAdapter.setNewData(mCardEntity)
            // Posting before finish lets whichever screen listens for CardToActivityEvent move to
            // the tapped position once this card closes.
            brushCardAdapter.setOnItemClickListener { adapter, view, position ->
                EventBus.getDefault().post(CardToActivityEvent(position))
                finish()
            }
            (findViewById<View>(R.id.rvCard) as RecyclerView).adapter = brushCardAdapter
            // count the questions that have no answer yet
            var noAnswer = 0
            if (this.mCardEntity != null) {
                for (entity in mCardEntity!!) {
                    if (!TUtils.isValue(entity.userAnswer)) {
                        noAnswer++
                    }
                }
            }
            // noAnswer is counted once, when init runs, and the listener captures that value; for
            // example, with 3 of 10 answers empty the dialog reports 3.
            findViewById<View>(R.id.tvSubmit).setOnClickListener {
                if (noAnswer != 0) {
                    XCTowBtnDialog.Builder(this@XCEaiBrushCardActivity)
                            .setJCallBack(object : JCallBack {
                                override fun baseCall(o: Any?) {
                                    when (o) {
                                        // Only the right-hand button's result submits; any other
                                        // callback value does nothing here.
                                        XCTowBtnDialog.Companion.CHECK_RIGHT -> submit()
                                    }
                                }
                            })
                            .setLeftText_2("完善题目")
                            .setRightText_2("继续提交")
                            .setTitleText_2("当前还有道" + noAnswer + "题未做,是否交卷?")
                            .create().show()
                } else {
                    submit()
                }
            }
        } else {
            val list = intent.getSerializableExtra("cx_list") as List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>
            // number the questions consecutively across all question types
            var num = 0
            for (bean in list) {
                // This rewrites the numbers on the deserialized beans, so two types holding 3 and
                // 2 questions are numbered 1 to 3 and 4 to 5.
                for (anw in bean.questionNum) {
                    anw.setQuestionNum(++num)
                }
            }
            val adapter = XCZhenTiCardAdapter(4)
            adapter.setNewData(list)
            ViewUtil.setRecycler(this, findViewById<View>(R.id.rvCard) as RecyclerView)
            (findViewById<View>(R.id.rvCard) as RecyclerView).adapter = adapter
        }
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        // Events with any other mode are ignored.
        if (event.getMode() == 4) {
            finish()
        }
    }

    fun submit() {
        val eai = SaveEaiBean()
        // The stored Long is narrowed to Int here.
        eai.setTotalTime(mExamTime.toInt())
        eai.setGettime(XCEaiBrushActivity.GET_TIME)
        eai.setQuestionList(mCardEntity)
        // Message.obtain(this, this) targets this activity, so the presenter's outcome comes back
        // through handleMessage.
        mPresenter.putExam(eai, Message.obtain(this, this))
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // On success the message object carries the id passed to the report screen.
                val id = message.obj as Long
                XCEaiReportActivity.launch(this, id)
                // The success event is posted before this screen closes.
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            1 -> showMessage("交卷失败!")
        }
    }

    override fun getData() {}
    override fun obtainPresenter(): XCEaiBrushCardPresenter? {
        val component = ArtUtils.obtainAppComponentFromContext(this)
        return XCEaiBrushCardPresenter(component)
    }

    /**
     * Sizes are scaled against a 375 dp design width, with width as the base because isBaseOnWidth
     * returns true.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    companion object {
        /**
         * The only overload that passes an exam time; "xc_type" is absent, so it reads false and
         * the submit button is shown.
         */
        fun launch(activity: Activity, data: List<CardEntity>, mExamTime: Long) {
            val intent = Intent(activity, XCEaiBrushCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_value", mExamTime)
            activity.startActivity(intent)
        }

        /**
         * Opens mode 0 without "xc_value", so a later submit sends a time of 0.
         */
        fun launch(activity: Activity, data: List<CardEntity>, xcType: Boolean) {
            val intent = Intent(activity, XCEaiBrushCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", xcType)
            activity.startActivity(intent)
        }

        fun launch(activity: Activity, xcType: Boolean, mBackCard: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>) {
            val intent = Intent(activity, XCEaiBrushCardActivity::class.java)
            intent.putExtra("xc_type", xcType)
            intent.putExtra("cx_list", mBackCard as Serializable)
            // Selects the grouped-question mode, which has no submit path.
            intent.putExtra("xc_mode", 1)
            activity.startActivity(intent)
        }
    }

    /**
     * Returning true enables getCardToActivityEvent to receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
