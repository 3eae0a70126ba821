/*
 * Shows the result report of a mock exam. launch puts the report id in the "xc_value" extra,
 * getData asks the presenter for that report, and success fills the summary texts, the radar chart
 * and the answer-card list. success also keeps the record id, scores, paper name and a copy of the
 * question-type list in fields. The two review buttons and the card event handler later pass these
 * fields to XCEaiBackActivity. Until success has run, reportId stays 0, so the button launches are
 * skipped.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xcmock_report.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockReportEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.presenter.XCMockInfoPresenter
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.XCMockView
import cyvelor.calravex.com.xclibrary.widget.XCShareView2
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

/**
 *    desc   : 模考报告
 */
class XCMockReportActivity : JActivity<XCMockInfoPresenter>(), XCMockView.Report {
    /**
     * Record id from the loaded report. It stays 0 until success runs, and the button handlers use
     * that 0 to tell that nothing has loaded yet.
     */
    var reportId: Long = 0

    /**
     * Total and achieved score are set in success; the error-review handler compares them to
     * decide whether any wrong answers exist.
     */
    var totalScore = 0
    var userScore = 0.0

    /**
     * Created only in success, so because of the safe call a share tap before the report loads
     * does nothing.
     */
    var xcShareView2: XCShareView2? = null

    val mXCZhenTiCardAdapter: XCZhenTiCardAdapter = XCZhenTiCardAdapter(3)

    /**
     * Copy of the question-type list handed to every review launch. It is cleared before refilling
     * in success, so a repeated load does not duplicate entries.
     */
    var mBackCard = mutableListOf<XCZhenTiDetailEntity.QuestionTypeDTOListBean>()

    var paperName = ""
    override fun init(savedInstanceState: Bundle?) {

        setCommonTitle(object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                xcShareView2?.share()
            }
        }, "结果报告", "", R.mipmap.xc_icon_share_black)

        ViewUtil.setRecycler(this, rv_report)

        rv_report.adapter = mXCZhenTiCardAdapter

        val mNestedScrollView = findViewById<NestedScrollView>(R.id.mNestedScrollView)
        initStatusLayout(mNestedScrollView)

        tvGoAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (reportId != 0L) {
                    // Mode 1 with start position 0 opens the review of all questions from the
                    // beginning.
                    XCEaiBackActivity.launch(this@XCMockReportActivity, 1, reportId, 0, XCEaiBackActivity.MODE_MOCK, paperName, mBackCard as ArrayList)
                }
            }
        })
        tvGoError.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (reportId != 0L) {

                    // For example, a score of 100 out of a total of 100 only shows a message,
                    // while 85 out of 100 opens the review in mode 2.
                    if (userScore >= totalScore) {
                        showMessage("无错题,全部正确!")
                    } else {
                        XCEaiBackActivity.launch(this@XCMockReportActivity, 2, reportId, 0, XCEaiBackActivity.MODE_MOCK, paperName, mBackCard as ArrayList)
                    }

                }
            }
        })

    }


    /**
     * Received because useEventBus returns true. Only events whose mode is 3, the same number
     * given to the card adapter's constructor, open the review, and it starts at event.current.
     */
    @Subscribe
    public fun getCardToActivityEvent(event: CardToActivityEvent) {
        if (event.mode == 3) {
            XCEaiBackActivity.launch(this@XCMockReportActivity, 1, reportId, event.current, XCEaiBackActivity.MODE_MOCK, paperName, mBackCard as ArrayList)
        }
    }

    override fun success(data: XCMockReportEntity) {

        xcShareView2 = XCShareView2(this)
        xcShareView2?.setData(data)

        totalScore = data.totalScore
        // The score is kept as a Double, so the comparison with the Int total works even for
        // fractional scores.
        userScore = data.score.toDouble()

        paperName = data.paperName
        tvQuestionTitle.text = data.paperName

        tvQuestionTime.text = data.examTime
        tvExamFraction.text = "总分：" + data.totalScore + "分"
        reportId = data.recordId

        tvExamScore.text = data.score.toString()

        tvExamTime.text = FormatUtil.examTime2Number(data.totalTime)
        tvExamNum.text = data.rightAnswerCount.toString() + "/" + data.totalQuestionCount.toString()
        tvExamAverage.text = data.allAverage.toString()
        tvExamBeat.text = data.defeat.toString()
        tvMaxScore.text = data.maxScore.toString()
        tvExamDifficulty.text = data.diff.toString()

        val progressList: ArrayList<Int> = ArrayList()
        val textList: ArrayList<String> = ArrayList()
        val oldProgressList: ArrayList<Int> = ArrayList()

        val bigRates: ArrayList<Int> = ArrayList()
        val bigNames: ArrayList<String> = ArrayList()

        // Type names that are null or shorter than seven characters go straight into the chart
        // lists, and longer ones are set aside. Rates are truncated, so a rate of 66.7 becomes 66.
        for (bean in data.extendList) {
            if (bean.typeName == null || bean.typeName.length < 7) {
                textList.add(bean.typeName + bean.rightRate + "%")
                progressList.add(bean.rightRate.toDouble().toInt())

            } else {
                bigNames.add(bean.typeName + bean.rightRate + "%")
                bigRates.add(bean.rightRate.toDouble().toInt())
            }
            // One zero start value is added for every entry, including the ones set aside as long
            // names.
            oldProgressList.add(0)

        }

        // only the first long type name is moved to the front of the radar chart
        if (bigRates.size > 0) {
            progressList.add(0, bigRates[0])
            textList.add(0, bigNames[0])
        }

        stage_radarView.setTextArray(textList)
        stage_radarView.setProgressList(progressList)
        stage_radarView.setOldProgressList(oldProgressList)
        stage_radarView.visibility = View.VISIBLE
        stage_radarView.doInvalidate()

        mXCZhenTiCardAdapter.setNewData(data.questionTypeDTOList)

        mBackCard.clear()
        mBackCard.addAll(data.questionTypeDTOList)

    }

    override fun getData() {
        // If the extra is missing, the report is requested with id 0.
        mPresenter.getMockReport(intent.getLongExtra("xc_value", 0), 0, this)
    }


    override fun obtainPresenter(): XCMockInfoPresenter? {
        return XCMockInfoPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xcmock_report

    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Stores reportId under the same key that getData reads.
         */
        fun launch(activity: Activity, reportId: Long) {
            val m = Intent(activity, XCMockReportActivity::class.java)
            m.putExtra("xc_value", reportId)
            activity.startActivity(m)
        }
    }
}
