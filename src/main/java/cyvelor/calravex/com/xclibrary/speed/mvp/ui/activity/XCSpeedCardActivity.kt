/*
 * Shows an answer-sheet grid for the question list passed in by intent, and lets the user jump
 * back to one question or hand in the whole sheet. init reads the list, the exam time and a mode
 * flag from the extras written by the launch overloads, fills a six-column list, and counts
 * unanswered questions once. Submitting sends a SaveEaiBean to the presenter. The presenter's
 * reply comes back through handleMessage, where what 0 opens the report and what 1 shows a failure
 * notice.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity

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
import cyvelor.calravex.com.xclibrary.speed.mvp.presenter.XCSpeedCardPresenter

class XCSpeedCardActivity : JActivity<XCSpeedCardPresenter>() {

    var mCardEntity: List<CardEntity>? = null
    private var mExamTime: Long = 0
    override fun init(savedInstanceState: Bundle?) {
       setCommonTitle("答题卡","")
        swipeBackLayout.setEnableGesture(false)
        val xcType = intent.getBooleanExtra("xc_type", false)
        // The submit button appears only when xc_type is false, which is also the default when the
        // first launch overload starts this screen, since that overload never sets the extra.
        if (!xcType) tvSubmit.visibility = View.VISIBLE
        val adapter = XCEaiBrushCardAdapter(xcType)
        mCardEntity = intent.getSerializableExtra("cx_list") as List<CardEntity>
        // Only the first launch overload puts xc_value, so the time stays 0 when the second
        // overload was used.
        mExamTime = intent.getLongExtra("xc_value", 0)
        ViewUtil.setRecycler(this,rvCard,6)
        adapter.setNewData(mCardEntity)
        // Tapping cell i posts a CardToActivityEvent carrying that position and closes the sheet.
        adapter.setOnItemClickListener { _, _, i ->
            EventBus.getDefault().post(CardToActivityEvent(i))
            finish()
        }
        rvCard.adapter = adapter
        // Count questions that have no answer yet
        var noAnswer = 0
        mCardEntity?.let {
            for (entity in it) {
                if (!TUtils.isValue(entity.userAnswer)) noAnswer += 1
            }
        }
        tvSubmit.setOnClickListener {
            // With, say, 3 blank answers, a confirmation dialog opens first, and only its right
            // button (CHECK_RIGHT) goes on to submit().
            if (noAnswer != 0){
            XCTowBtnDialog.Builder(this)
                    .setJCallBack{o->
                        if (o == XCTowBtnDialog.CHECK_RIGHT) submit()
                    }
                    .setLeftText_2("完善题目")
                    .setRightText_2("继续提交")
                    .setTitleText_2("当前还有道" + noAnswer + "题未做,是否交卷?")
                    .create().show()
            }else{
                submit()
            }
        }
    }
    fun submit() {
        val bean = SaveEaiBean()
        bean.totalTime = mExamTime.toInt()
        bean.gettime = XCSpeedTrainActivity.GET_TIME
        bean.questionList = mCardEntity
      // The Message targets this activity, so the presenter's result arrives in handleMessage
      // below.
      val message=  Message.obtain(this,this)
        mPresenter.putExam(bean,message)
    }

    override fun obtainPresenter(): XCSpeedCardPresenter? {
        val appComponent= ArtUtils.obtainAppComponentFromContext(this)
        return XCSpeedCardPresenter(appComponent)
    }

    override fun getData() {
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun handleMessage(message: Message) {
        when(message.what){
            0->{
                // For what 0, obj must be a Long; it is handed to the report screen, and
                // XCPushEaiSuccessEvent is posted before this sheet finishes.
                val slv = message.obj as Long
                XCSpeedTrainReportActivity.launch(this,slv)
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
            finish()}
            1->showMessage("交卷失败!")
        }

    }

    companion object {
        /**
         * Both overloads store the list as a Serializable under cx_list, which init casts back to
         * List<CardEntity>.
         */
        fun launch(activity:Activity, data: List<CardEntity>, mExamTime: Long){
            val intent= Intent(activity,XCSpeedCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_value",mExamTime)
            activity.startActivity(intent)
        }
        fun launch(activity:Activity, data: List<CardEntity>,xcType:Boolean){
            val intent= Intent(activity,XCSpeedCardActivity::class.java)
            intent.putExtra("cx_list", data as Serializable)
            intent.putExtra("xc_type",xcType)
            activity.startActivity(intent)
        }
    }
}
