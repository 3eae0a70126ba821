/*
 * Shows the answer sheet for an exam paper and submits it. A `launch` call packs the question
 * groups, card entries, paper id and elapsed time into the Intent, and `init` reads them back
 * under the same keys. `init` fills the recycler, counts the unanswered entries and wires the
 * submit button. `submit` sends the card entries to the presenter with a Message aimed at this
 * activity, and `handleMessage` then reacts to a success or failure code. The event bus is enabled
 * so that a `CardToActivityEvent` can close the screen from outside.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity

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
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCAnswerStateEvent
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiCardPresenter

import dratezo.com.jlibrary.call.JCallBack

class XCZhenTiCardActivity() :
    JActivity<XCZhenTiCardPresenter>() {

    /**
     * Question groups read from the Intent in `init` and handed to the adapter.
     */
    var mCardS: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>? = null
    //答题时长
    private var mExamTime = 0L

    companion object {

        /*
        data:答题列表数据
        card:答题卡数据
        paperId:试卷id
        mExamTime:答题时长
        */
        fun launch(
            activity: Activity,
            data: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>,
            card: List<CardEntity>,
            paperId: Long,
            mExamTime: Long
        ) {
            // Both lists are cast to Serializable so the Intent can carry them; these keys must
            // match the ones `init`, `submit` and `handleMessage` read.
            val intent = Intent(activity, XCZhenTiCardActivity::class.java)
                .putExtra("cx_list", data as Serializable)
                .putExtra("cx_bean", card as Serializable)
                .putExtra("xc_id", paperId)
                .putExtra("xc_value", mExamTime)
            activity.startActivity(intent)
        }

        /**
         * Puts in no paper id or exam time, so later reads of those extras fall back to 0; passing
         * true for isFirst keeps the submit button hidden.
         */
        fun launch(
            activity: Activity,
            data: List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>, isFirst: Boolean
        ) {
            val intent = Intent(activity, XCZhenTiCardActivity::class.java)
                .putExtra("cx_list", data as Serializable)
                .putExtra("xc_type", isFirst)
            activity.startActivity(intent)
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("答题卡", "");
        swipeBackLayout.setEnableGesture(false)
        //xc_type为true时不显示交卷按钮
        if (!intent.getBooleanExtra("xc_type", false)) {
            tvSubmit.visibility = View.VISIBLE
        }
        val cardApdapter = XCZhenTiCardAdapter(1);
        // The adapter gets the card entries through `setAS` and the question groups through
        // `setNewData`.
        (intent.getSerializableExtra("cx_bean") as? List<CardEntity>)?.let { cardApdapter.setAS(it) }
        mCardS = intent.getSerializableExtra("cx_list") as List<XCZhenTiDetailEntity.QuestionTypeDTOListBean>
        mExamTime = intent.getLongExtra("xc_value", 0);
        ViewUtil.setRecycler( this, rvCard)
        cardApdapter.setNewData(mCardS)
        rvCard.adapter = cardApdapter;
        // Counted once here and captured by the click listener, so later changes to the entries do
        // not update it. For example, 10 entries with 3 failing `TUtils.isValue(userAnswer)` give
        // 3, and the dialog asks before submitting.
        var noAnswer: Int = 0;
        val cardList = (intent.getSerializableExtra("cx_bean") as? List<CardEntity>).orEmpty()
        for (card in cardList) {
            if (!TUtils.isValue(card.userAnswer)) {
                noAnswer++;
            }
        }
        tvSubmit.setOnClickListener {
            if (0 != noAnswer) {
                XCTowBtnDialog.Builder(this)
                    .setJCallBack(object : JCallBack {
                        override fun baseCall(o: Any?) {
                            // Only the right-button result leads to `submit`; any other callback
                            // value does nothing here.
                            if (o == XCTowBtnDialog.CHECK_RIGHT) {
                                submit()
                            }
                        }
                    })
                    .setLeftText_2("完善题目")
                    .setRightText_2("继续提交")
                    .setTitleText_2("当前还有道" + noAnswer + "题未做,是否交卷?")
                    .create()
                    .show()
            } else {
                submit()
            }
        }
    }

    //交卷
    fun submit() {
        var xceaiPager = SaveEaiBean()
        // The elapsed time is narrowed from Long to Int for the bean.
        xceaiPager.totalTime = mExamTime.toInt()
        //提交答题卡数据
        xceaiPager.questionList = intent.getSerializableExtra("cx_bean") as? List<CardEntity>
        // `Message.obtain(this, this)` makes the presenter's result arrive back in `handleMessage`
        // below.
        mPresenter.putExam(
            intent.getLongExtra("xc_id", 0),
            xceaiPager,
            Message.obtain(this, this)
        )
    }

    @Subscribe
    fun getCardToActivityEvent(cardToActivityEvent: CardToActivityEvent) {
        finish()
    }

    override fun handleMessage(message: Message) {
        // Code 0 is success and 1 is failure; on success, `message.obj` is read as a Long and used
        // both for the state event and for the report screen.
        when (message.what) {
            0 -> {
                /**
                 * 交卷成功之后,通知答题状态更新,打开报告界面并关闭activity
                 */
                EventBus.getDefault().post(
                    XCAnswerStateEvent(
                        3,
                        message.obj as Long
                    )
                )
                XCZhenTiReportActivity.launch(
                    this,
                    intent.getLongExtra("xc_id", 0),
                    message.obj as Long
                )
                // Listeners get the success event before this activity finishes.
                EventBus.getDefault().post(XCPushEaiSuccessEvent())
                finish()
            }
            1 -> {
                showMessage("交卷失败!")

            }
        }
    }

    override fun obtainPresenter(): XCZhenTiCardPresenter? {
        // The presenter is built from the app component held by this context.
        return XCZhenTiCardPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush_card
    }

    /**
     * Nothing to load; all data comes from the Intent in `init`.
     */
    override fun getData() {

    }

    override fun useEventBus(): Boolean {
        return true
    }
}
