/*
 * Shows an answer sheet of question cards taken from the launching intent and lets the user jump
 * back to a question or submit the paper. Tapping a card posts a CardToActivityEvent with that
 * card's position and closes the sheet. Submitting passes the "cx_bean" entity to the presenter,
 * which calls back saveSuccess to post state events, open the report screen and finish. Which
 * launch overload was used decides the mode: one supplies the entity that submission needs, the
 * other supplies the "xc_type" flag.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_xceai_brush_card.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsSyncEntity
import cyvelor.calravex.com.xclibrary.current.mvp.presenter.CurrentPoliticsDetailPresenter
import cyvelor.calravex.com.xclibrary.current.mvp.ui.CurrentPoliticsView
import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.XCPushEaiSuccessEvent
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiBrushCardAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent

class CurrentPoliticsCardActivity : JActivity<CurrentPoliticsDetailPresenter>(), CurrentPoliticsView {


    var mCardEntity: List<CardEntity>? = null

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "")
        swipeBackLayout.setEnableGesture(false)
        // "xc_type" is set only by the second launch overload and defaults to false, so a sheet
        // opened with the submission entity always gets a visible submit button.
        val isOk = intent.getBooleanExtra("xc_type", false)
        if (!isOk) {
            findViewById<SuperTextView>(R.id.tvSubmit).visibility = View.VISIBLE
        }
        val adapter = XCEaiBrushCardAdapter(isOk)
        // Both launch overloads put "cx_list", so the cast expects it to be present.
        mCardEntity = intent.getSerializableExtra("cx_list") as List<CardEntity>
        ViewUtil.setRecycler(this, rvCard, 6)
        adapter.setNewData(mCardEntity)
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(CardToActivityEvent(position))
            finish()
        }
        rvCard.adapter = adapter

        // count the questions that have no answer yet
        var noAnswer = 0
        mCardEntity?.apply {
            forEach {
                // The count is taken once here and captured by the submit listener, so it reflects
                // the answers at the moment the sheet opened.
                if (!TUtils.isValue(it.userAnswer)) {
                    noAnswer++
                }
            }
        }

        // Submission reads the "cx_bean" extra, which only the first launch overload provides.
        tvSubmit.setOnClickListener {
            if (noAnswer != 0) {
                XCTowBtnDialog.Builder(this)
                        .setJCallBack { if (it == XCTowBtnDialog.CHECK_RIGHT) {
                            mPresenter.submitSaveShiZheng(intent.getSerializableExtra("cx_bean") as QuestionsSyncEntity,this)
                            }
                        }
                        .setLeftText_2("完善题目")
                        .setRightText_2("继续提交")
                        .setTitleText_2("当前还有道${noAnswer}题未做,是否交卷?")
                        .create()
                        .show()
            } else {
                mPresenter.submitSaveShiZheng(intent.getSerializableExtra("cx_bean") as QuestionsSyncEntity,this)
            }
        }

    }

    /**
     * Posts answer state 3 for this paper record, opens the report for the same record id, then
     * posts XCPushEaiSuccessEvent and closes the sheet.
     */
    override fun saveSuccess() {
        val quEntity = intent.getSerializableExtra("cx_bean") as QuestionsSyncEntity
        EventBus.getDefault().post(XCAnswerStateEvent( 3, quEntity.paperRecordId))
        CurrentPoliticsReportActivity.launch(this,quEntity.paperRecordId)
        EventBus.getDefault().post(XCPushEaiSuccessEvent())
        finish()
    }

    override fun obtainPresenter(): CurrentPoliticsDetailPresenter? {
        return CurrentPoliticsDetailPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card
    }

    /**
     * The view interface requires this method, but this screen never requests question details, so
     * it has nothing to do.
     */
    override fun detailSuccess(data: QuestionsEntity) {

    }

    override fun getData() {

    }

    companion object {

        /**
         * Used when the paper can be submitted; the list and entity must be Serializable for the
         * casts to hold.
         */
        fun launch(activity: Activity, data: MutableList<out CardEntity>, bean: QuestionsSyncEntity) {
            val intent = Intent(activity, CurrentPoliticsCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("cx_bean", bean as Serializable)
            activity.startActivity(intent)
        }

        /**
         * Used for viewing only; no "cx_bean" is passed, so this mode cannot submit.
         */
        fun launch(activity: Activity, data: MutableList<out CardEntity>,isOk: Boolean) {
            val intent = Intent(activity, CurrentPoliticsCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type", isOk)
            activity.startActivity(intent)
        }

    }
}
