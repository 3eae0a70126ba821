/*
 * Shows the answer sheet for a special practice session as a grid, where the user can jump back to
 * a question or hand in the exam. The question list, elapsed time, type id and name arrive as
 * intent extras written by launch. Tapping a cell posts CardToActivityEvent and closes the sheet.
 * Submitting counts unanswered questions and asks for confirmation if any remain, then builds a
 * SaveEaiBean and gives it to the presenter with a Message aimed at this activity. handleMessage
 * gets the result and, on success, opens XCSpecialReportActivity.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.ui.activity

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

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.special.mvp.presenter.XCSpecialCardPresenter

import dratezo.com.jlibrary.call.JCallBack

class XCSpecialCardActivity : JActivity<XCSpecialCardPresenter>() {

    /**
     * Elapsed time from the "xc_value" extra; it is narrowed to Int when it goes into the
     * submitted bean.
     */
    private var mExamTime: Long = 0

    var mCardEntity: List<CardEntity>? = null

    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_xceai_brush_card
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        swipeBackLayout.setEnableGesture(false)

        // When the extra is absent it reads as false, so the submit button shows; true keeps the
        // sheet view-only.
        val type: Boolean = intent.getBooleanExtra("xc_type", false)

        if (!type) {
            tvSubmit.visibility = View.VISIBLE
        }

        val adapter = XCEaiBrushCardAdapter(type)

        // The same list is shown in the grid and sent as questionList, so the answers it holds are
        // exactly what gets submitted.
        mCardEntity = intent.getSerializableExtra("cx_list") as List<CardEntity>
        mExamTime = intent.getLongExtra("xc_value", 0L)
        // Six cells per row.
        ViewUtil.setRecycler(this, rvCard, 6)


        adapter.setNewData(mCardEntity)

        // The tapped index is posted before finish(), so a subscriber can react after the sheet
        // closes.
        adapter.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().post(CardToActivityEvent(position))
            finish()
        }

        rvCard.adapter = adapter

        // Counted once here from the list as passed in. An entry counts as unanswered when
        // TUtils.isValue rejects its userAnswer, e.g. 10 cards with 3 blank answers give a dialog
        // mentioning 3.
        var noAnswer = 0

        mCardEntity?.forEach { it ->
            if (!TUtils.isValue(it.userAnswer)) {
                noAnswer++
            }
        }

        tvSubmit.setOnClickListener { _ ->
            if (noAnswer != 0) {
                XCTowBtnDialog.Builder(this)
                        .setJCallBack(object : JCallBack {
                            override fun baseCall(result: Any?) {
                                // Only the right-hand choice ("继续提交") submits. The left one
                                // ("完善题目") leaves the sheet open.
                                if (result == XCTowBtnDialog.CHECK_RIGHT) {
                                    submit()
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

    }


    fun submit() {

        val bean = SaveEaiBean()
        // The same "cx_position" extra later goes to the report screen as its typeId.
        bean.typeId = intent.getLongExtra("cx_position", 0L)

        bean.totalTime = mExamTime.toInt()
        bean.questionList = mCardEntity
        // gettime comes from the shared XCSpecialActivity.GET_TIME value.
        bean.gettime = XCSpecialActivity.GET_TIME
        // The Message targets this activity, so the presenter's result comes back through
        // handleMessage.
        val message = Message.obtain(this, this)
        mPresenter.putExam(bean, message)
    }

    override fun handleMessage(message: Message) {

        when (message.what) {

            // what 0 means success, and obj holds the new report id as a Long.
            0 -> {
                val reportId: Long = message.obj as Long
                val typeId = intent.getLongExtra("cx_position", 0L)
                val typeName = intent.getStringExtra("xc_name")

                XCSpecialReportActivity.launch(this, reportId, typeId, typeName)
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                // The success event is posted before closing, so the report becomes the visible
                // screen.
                finish()
            }
            1 -> {
                showMessage("交卷失败!")
            }
        }
    }

    override fun getData() {

    }

    override fun obtainPresenter(): XCSpecialCardPresenter {
        return XCSpecialCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    /**
     * launch writes every extra that init and submit read, except "xc_type".
     */
    companion object {

        /**
         *  typeID: 数据id
         *  data: 处理数据
         *  mExamTime: 考试用时
         */
        fun launch(activity: Activity, typeID: Long, data: List<CardEntity>, mExamTime: Long, name: String) {

            val intent = Intent(activity, XCSpecialCardActivity::class.java)
            intent.putExtra("cx_position", typeID)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_value", mExamTime)
            intent.putExtra("xc_name", name)
            activity.startActivity(intent)
        }
    }
}
