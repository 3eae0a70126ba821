/*
 * Shows the result report of one speed-training session. `launch` puts a report id into the
 * intent, `getData` asks the presenter for that report, and `EaiReportSuccess` fills in the score,
 * time, count, difficulty, a radar chart per question type, recommended plans and a per-question
 * list. `reportId` and `stageReportId` stay 0 until that callback runs, and every navigation
 * button checks them first, so taps made before the report arrives do nothing. The share view is
 * also built only in the callback, so the share icon does nothing until then.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.AlignedTextView
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.qualatec.commonlibrary.widget.TextBoldView
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import me.jessyan.art.utils.ArtUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiReportAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiStageReportActivity
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.speed.mvp.presenter.XCSpeedCardPresenter
import cyvelor.calravex.com.xclibrary.widget.XCShareView2
import cyvelor.calravex.com.xclibrary.widget.radar.RadarView

/**
 * Implements `EaiBrush.EaiReport` so the presenter can hand the loaded report back through
 * `EaiReportSuccess`.
 */
class XCSpeedTrainReportActivity : JActivity<XCSpeedCardPresenter>(), EaiBrush.EaiReport {

    val mXCEaiReportAdapter = XCEaiReportAdapter()
    val mSLPlanAdapter = SLPlanAdapter()
    var xcShareView2: XCShareView2? = null

    /**
     * Zero means no report has loaded yet, and all report buttons ignore taps while it is zero.
     */
    var reportId: Long = 0
    var stageReportId: Long = 0

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_report
    }

    override fun init(savedInstanceState: Bundle?) {
        // The null check is needed because `xcShareView2` is only created once the report has
        // loaded.
        setCommonTitle(object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                if (xcShareView2 != null) {
                    xcShareView2?.share()
                }
            }
        }, "结果报告", "", R.mipmap.xc_icon_share_black)

        findViewById<TextBoldView>(R.id.tvQuestionTitle).setText("提速训练")


        this.apply {

            ViewUtil.setRecycler(this, findViewById(R.id.rv_report), 5)
            findViewById<RecyclerView>(R.id.rv_report).adapter = mXCEaiReportAdapter

            ViewUtil.setRecycler(this, findViewById(R.id.rvPlan))
            // The bounds check drops clicks whose position is not in the current data, for example
            // position 3 when the list holds 3 plans.
            mSLPlanAdapter.setOnItemClickListener { adapter, view, position ->
                if (mSLPlanAdapter.data.size <= position) {
                    return@setOnItemClickListener
                }
                val obj = mSLPlanAdapter.data[position]
                SLPlanDetailActivity.launch(this@XCSpeedTrainReportActivity, (obj as SLPlanItemEntity).planId)
            }
            findViewById<RecyclerView>(R.id.rvPlan).adapter = mSLPlanAdapter
            val mNestedScrollView  = findViewById<NestedScrollView>(R.id.mNestedScrollView)
            initStatusLayout(mNestedScrollView)
        }

        findViewById<SuperTextView>(R.id.tvStageReport).setOnClickListener {
            if (stageReportId != 0L) {
                // The button is also hidden when `data.isHave` is false, so this id check is a
                // second guard.
                XCEaiStageReportActivity.launch(this, stageReportId,XCEaiBackActivity.MODE_SPEED)
            }
        }

        findViewById<SuperTextView>(R.id.tvGoAll).setOnClickListener {
            if (reportId != 0L)
                // Passes 1 from the all-questions button, while the wrong-questions button below
                // passes 2 for the same report.
                XCEaiBackActivity.launch(this, 1, reportId,XCEaiBackActivity.MODE_SPEED)
        }

        findViewById<SuperTextView>(R.id.tvGoError).setOnClickListener {
            if (reportId != 0L) {
                // A full score means there are no wrong questions to review
                if ("100%" == findViewById<TextBoldView>(R.id.tvExamScore).text || "100.0%" == findViewById<TextBoldView>(R.id.tvExamScore).text) {
                    showMessage("无错题,全部正确!")
                } else
                    XCEaiBackActivity.launch(this, 2, reportId,XCEaiBackActivity.MODE_SPEED)
            }
        }
        findViewById<SuperTextView>(R.id.tvGoAgain).setOnClickListener {
            if (reportId != 0L) {
                // Finishes this report so that going back from the new session does not return to
                // a stale result.
                XCSpeedTrainActivity.launch(this)
                finish()
            }
        }
    }


    override fun obtainPresenter(): XCSpeedCardPresenter? {
        return XCSpeedCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun getData() {
        // Reads the id stored by `launch` under "xc_value", and falls back to 0 when the extra is
        // missing.
        mPresenter.getReport(this, intent.getLongExtra("xc_value", 0))
    }


    override fun EaiReportSuccess(data: XCEaiReportEntity) {
        this.reportId = data.reportId
        this.stageReportId = data.stageReportId

        // `recommendPlan` is force-unwrapped here and again for the plan list, so a report without
        // one throws.
        findViewById<AlignedTextView>(R.id.tvWorstType).text = data.recommendPlan!!.slogan
        // A rate of 100.0 becomes "100.0%", and the wrong-questions button compares against that
        // text or "100%".
        findViewById<TextBoldView>(R.id.tvExamScore).text = data.userRightRate.toString() + "%"

        findViewById<TextBoldView>(R.id.tvExamTime).text = FormatUtil.examTime2Number(data.totalTime)

        // Shows right answers over total, for example 8 right of 10 gives "8/10".
        findViewById<TextBoldView>(R.id.tvExamNum).text = data.rightCount.toString() + "/" + data.questionCount
        findViewById<TextBoldView>(R.id.tvExamDifficulty).text = data.difficulty.toString()

        findViewById<SuperTextView>(R.id.tvStageReport).visibility = if (data.isHave) View.VISIBLE else View.GONE
        val data0 = ArrayList<Int>()
        val txt0 = ArrayList<String>()
        val data00 = ArrayList<Int>()
        // Builds three parallel lists with one entry per type. A type named A with rightRate 75.5
        // gives the label "A75.5%" and progress 75, because `toInt` truncates. The old progress
        // entry for each type is 0.
        for ((i,item) in data.extendList.withIndex()) {
            txt0.add(item.typeName + item.rightRate + "%")
            data0.add(item.rightRate.toInt())
            data00.add(0)
        }
        findViewById<RadarView>(R.id.stage_radarView).textArray = txt0
        findViewById<RadarView>(R.id.stage_radarView).progressList = data0
        findViewById<RadarView>(R.id.stage_radarView).oldProgressList = data00
        findViewById<RadarView>(R.id.stage_radarView).visibility = View.VISIBLE
        // Redraws the chart after its label and progress lists have been replaced.
        findViewById<RadarView>(R.id.stage_radarView).doInvalidate()

        mSLPlanAdapter.setNewData(data.recommendPlan!!.planList)

        mXCEaiReportAdapter.setNewData(data.questionList)
        // Passes the tapped position so the review opens at that question, in the same mode 1 as
        // the all-questions button.
        mXCEaiReportAdapter.setOnItemClickListener { _, view, position -> XCEaiBackActivity.launch(this@XCSpeedTrainReportActivity, 1, reportId, position,XCEaiBackActivity.MODE_SPEED) }
        // Each successful load builds a fresh share view from the newest report, replacing any
        // earlier one.
        xcShareView2 = XCShareView2(this)
        if (xcShareView2 != null) {
            xcShareView2!!.setData(data)
        }
    }

    /**
     * Together with `isBaseOnWidth`, sizes are scaled against a 375dp design width.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    companion object {


        /**
         * The id goes into "xc_value", which `getData` reads back when the activity loads its
         * report.
         */
        fun launch(activity: Activity, reportID: Long) {
            val intent = Intent(activity, XCSpeedTrainReportActivity::class.java)
            intent.putExtra("xc_value", reportID)
            activity.startActivity(intent)
        }
    }

}
