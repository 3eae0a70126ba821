/*
 * Shows the result report of an E-AI practice session. The report id arrives as the "xc_value"
 * Long extra, getData hands it to the presenter, and the presenter answers through
 * EaiReportSuccess, which fills the score fields, radar chart, recommended plans and question
 * list. reportId and stageReportId stay 0 until EaiReportSuccess sets them, and the buttons wired
 * in init do nothing while their id is 0, so navigation only works after the report has loaded.
 * The title-bar share action likewise stays inert until xcShareView2 is created at the end of
 * EaiReportSuccess.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity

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
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiReportPresenter
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.widget.XCShareView2
import cyvelor.calravex.com.xclibrary.widget.radar.RadarView

class XCEaiReportActivity : JActivity<XCEaiReportPresenter>(), EaiBrush.EaiReport {
    val mXCEaiReportAdapter = XCEaiReportAdapter()
    val mSLPlanAdapter = SLPlanAdapter()
    var xcShareView2: XCShareView2? =null
    var reportId :Long =0
    var stageReportId :Long =0

    companion object {
        /**
         * Stores reportID under "xc_value", the same key getData reads back with a default of 0.
         */
        fun launch(activity: Activity, reportID: Long) {
            val intent = Intent(activity, XCEaiReportActivity::class.java)
            intent.putExtra("xc_value", reportID)
            activity!!.startActivity(intent) }
    }

    override fun obtainPresenter(): XCEaiReportPresenter {
        return XCEaiReportPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_report
    }

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle(object: NoDoubleClickListener() {
            override fun onMultiClick(v:View?) {
                // xcShareView2 is null until a report has loaded, so taps before then are ignored.
                if(xcShareView2!=null) {
                    xcShareView2?.let {
                        it.share()
                    }
                }
            }
        }, "结果报告", "", R.mipmap.xc_icon_share_black)

        val tvQuestionTitle = findViewById<TextBoldView>(R.id.tvQuestionTitle)
        tvQuestionTitle.text = "E-AI刷题"

        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rv_report), 5)
        findViewById<RecyclerView>(R.id.rv_report).adapter = mXCEaiReportAdapter

        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvPlan))
        mSLPlanAdapter.setOnItemClickListener { adapter, view, i ->
            if (mSLPlanAdapter.data.size <= i) {
                return@setOnItemClickListener
            }
            SLPlanDetailActivity.launch(this, mSLPlanAdapter.data[i].getPlanId())
        }
        findViewById<RecyclerView>(R.id.rvPlan).adapter = mSLPlanAdapter

        initStatusLayout(findViewById<NestedScrollView>(R.id.mNestedScrollView))
        findViewById<SuperTextView>(R.id.tvStageReport).setOnClickListener {
            // A stageReportId of 0 means either no report yet or the server gave none; this button
            // is also hidden when data.isHave is false.
            if (stageReportId != 0L) {
                XCEaiStageReportActivity.launch(this,stageReportId,XCEaiBackActivity.MODE_EAI)
            }
        }
        findViewById<SuperTextView>(R.id.tvGoAll).setOnClickListener {
            if (reportId != 0L) {
                XCEaiBackActivity.launch(this,1,reportId,XCEaiBackActivity.MODE_EAI)
            }
        }
        findViewById<SuperTextView>(R.id.tvGoError).setOnClickListener {
            if (reportId != 0L) {
                // Reads the score text that EaiReportSuccess wrote as userRightRate plus "%", so a
                // rate rendered as 100 or 100.0 (for example "100.0%") counts as all correct and
                // shows a message instead of opening the wrong-question view in mode 2.
                if ("100%" == findViewById<TextBoldView>(R.id.tvExamScore).text||"100.0%" == findViewById<TextBoldView>(R.id.tvExamScore).text) {
                    this.showMessage("无错题,全部正确!")
                }else{
                    XCEaiBackActivity.launch(this,2,reportId,XCEaiBackActivity.MODE_EAI)
                }
            }
        }
        findViewById<SuperTextView>(R.id.tvGoAgain).setOnClickListener {
            //直接到刷题页相当于重新刷一次
            if (reportId != 0L) {
                // Opens a fresh practice page and finishes this report, so Back does not return to
                // the old result.
                XCEaiBrushActivity.launch(this)
                this.finish()
            }
        }

    }

    override fun getData() {
        // If the extra is missing, 0 is sent as the report id.
        mPresenter.getReport(this, intent.getLongExtra("xc_value", 0L))
    }

    override fun EaiReportSuccess(data: XCEaiReportEntity) {
        // These ids gate the button handlers set up in init.
        this.reportId = data.reportId
        this.stageReportId = data.stageReportId

        findViewById<AlignedTextView>(R.id.tvWorstType).text = data.recommendPlan.slogan
        findViewById<TextBoldView>(R.id.tvExamScore).text="${data.userRightRate}%"
        findViewById<TextBoldView>(R.id.tvExamTime).text=FormatUtil.examTime2Number(data.totalTime)
        findViewById<TextBoldView>(R.id.tvExamNum).text="${data.rightCount}/${data.questionCount}"
        findViewById<TextBoldView>(R.id.tvExamDifficulty).text="${data.difficulty}"
        findViewById<SuperTextView>(R.id.tvStageReport).visibility=if (data.isHave) View.VISIBLE else View.GONE//没有阶段报告则隐藏

        val progressList: ArrayList<Int> = ArrayList()//进度
        val extendStr: ArrayList<String> = ArrayList()//文字
        val oldProgress: ArrayList<Int> = ArrayList()//原先进度
        val extendList=data.extendList
        // Builds three index-aligned lists, one entry per extend item: a label of typeName
        // followed by its rate and "%", the rate converted with toInt, and a 0 starting value.
        for (e in extendList.withIndex()) {
            val typeName = e.value.typeName
            extendStr.add("$typeName${e.value.rightRate}%")
            progressList.add(e.value.rightRate.toInt())
            oldProgress.add(0)
        }
        findViewById<RadarView>(R.id.stage_radarView).setTextArray(extendStr)
        findViewById<RadarView>(R.id.stage_radarView).setProgressList(progressList)
        findViewById<RadarView>(R.id.stage_radarView).setOldProgressList(oldProgress)
        findViewById<RadarView>(R.id.stage_radarView).visibility = View.VISIBLE
        // Redraws only after all three lists are set, so the chart never draws with lists of
        // different lengths.
        findViewById<RadarView>(R.id.stage_radarView).doInvalidate()

        mSLPlanAdapter.setNewData(data.recommendPlan.planList)
        mXCEaiReportAdapter.setNewData(data.questionList)

        // The tapped position i is passed on to XCEaiBackActivity together with mode 1 and the
        // report id.
        mXCEaiReportAdapter.setOnItemClickListener { adapter, view, i ->
            XCEaiBackActivity.launch(this,1,reportId,i,XCEaiBackActivity.MODE_EAI)
        }

        // A new share view is built on every successful load, replacing any earlier one, so
        // sharing always uses the latest data.
        xcShareView2 = XCShareView2(this)
        xcShareView2?.let {
            it.setData(data)
        }
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
