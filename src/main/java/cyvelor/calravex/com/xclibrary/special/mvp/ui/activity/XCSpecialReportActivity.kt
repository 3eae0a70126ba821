/*
 * Shows the result report of a special practice exam: score, time, right count, difficulty and a
 * list of questions. getData asks the presenter for the report id passed in "xc_value", and the
 * presenter answers through EaiReportSuccess. That callback fills the views and stores reportId
 * and stageReportId. It also builds the share view. Every button checks these stored ids, so
 * before the report loads the buttons do nothing. "Again" restarts the practice for the same type
 * and closes this screen.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xcspecial_report.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.adapter.XCEaiReportAdapter
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.special.mvp.presenter.XCSpecialReportPresenter
import cyvelor.calravex.com.xclibrary.widget.XCShareView2

class XCSpecialReportActivity : JActivity<XCSpecialReportPresenter>(), EaiBrush.EaiReport {

    /**
     * Created up front so rv_report can be bound in init, before any data arrives.
     */
    val mXCEaiReportAdapter: XCEaiReportAdapter = XCEaiReportAdapter()

    /**
     * Stays 0 until EaiReportSuccess sets it. The click handlers treat 0 as "not loaded yet".
     */
    var reportId = 0L

    var stageReportId = 0L


    override fun obtainPresenter(): XCSpecialReportPresenter {

        return XCSpecialReportPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xcspecial_report
    }

    override fun init(savedInstanceState: Bundle?) {

        // NoDoubleClickListener filters rapid repeated taps. Sharing does nothing until
        // xcShareView2 exists, and it is only created after the report loads.
        val shareClick: View.OnClickListener = object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                xcShareView2?.let {
                    xcShareView2?.share()
                }
            }
        }

        var reportName=intent.getStringExtra("xc_name")

        setCommonTitle(shareClick,reportName, "", R.mipmap.xc_icon_share_black)

        tvQuestionTitle.text="专项提升"

        // Five items per row.
        ViewUtil.setRecycler(this, rv_report, 5)
        rv_report.adapter = mXCEaiReportAdapter

        initStatusLayout(mNestedScrollView)

        //阶段报告
        tvStageReport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (stageReportId != 0L) {
                    XCSpecialStageReportActivity.launch(this@XCSpecialReportActivity, stageReportId)
                }
            }

        })

        //全部解析
        tvGoAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (reportId != 0L) {

                    XCEaiBackActivity.launch(this@XCSpecialReportActivity, 1, reportId, XCEaiBackActivity.MODE_SPECIAL)

                }
            }
        })

        //错题解析
        tvGoError.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (reportId != 0L) {

                    // A full score has no wrong questions, so a message is shown instead of
                    // opening the analysis.
                    if ("100%" == tvExamScore.text || "100.0%" == tvExamScore.text) {
                        showMessage("无错题,全部正确!")
                    } else {
                        // Going by the labels, mode argument 1 opens all questions and 2 opens
                        // only the wrong ones.
                        XCEaiBackActivity.launch(this@XCSpecialReportActivity, 2, reportId, XCEaiBackActivity.MODE_SPECIAL)
                    }
                }
            }
        })

        //再来一次
        tvGoAgain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (reportId != 0L) {
                    // "xc_type" carries the type id the answer sheet passed in. It starts a new
                    // round of the same type, and finish() removes this report from the back
                    // stack.
                    val typeID = intent.getLongExtra("xc_type", 0L)
                    var typeName=intent.getStringExtra("xc_name")
                    XCSpecialActivity.launch(this@XCSpecialReportActivity,typeID,typeName)
                    this@XCSpecialReportActivity.finish()
                }
            }
        })


    }


    /**
     * Passes this activity as the EaiReport callback, so a successful load ends in
     * EaiReportSuccess.
     */
    override fun getData() {
        /**传递过来的ReportId**/
        mPresenter.getReport(intent.getLongExtra("xc_value", 0L), this)
    }

    /**
     * 考试报告成功
     */
    override fun EaiReportSuccess(data: XCEaiReportEntity) {
        reportId = data.reportId
        stageReportId = data.stageReportId

        // toInt() truncates the rate, e.g. 66.7 shows as "66%".
        tvExamScore.text = data.userRightRate.toInt().toString() + "%"
        tvExamTime.text = FormatUtil.examTime2Number(data.totalTime)
        tvExamNum.text = data.rightCount.toString() + "/" + data.questionCount.toString()
        tvExamDifficulty.text = data.difficulty.toString()

        // isHave decides whether the stage report entry is offered at all.
        tvStageReport.visibility =
                if (data.isHave) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        mXCEaiReportAdapter.setNewData(data.questionList)

        // A tapped row opens the analysis in mode 1 and passes the row position along.
        mXCEaiReportAdapter.setOnItemClickListener { adapter, view, position ->
            XCEaiBackActivity.launch(this, 1, reportId, position, XCEaiBackActivity.MODE_SPECIAL)
        }

        // A new share view is built from the data on every successful load.
        xcShareView2 = XCShareView2(this)
        xcShareView2?.setData(data)

    }


    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 375f
    }

    companion object {

        fun launch(activity: Activity, reportId: Long, typeId: Long, name: String) {

            val intent = Intent(activity, XCSpecialReportActivity::class.java)
            intent.putExtra("xc_value", reportId)
            intent.putExtra("xc_type", typeId)
            intent.putExtra("xc_name", name)
            activity.startActivity(intent)
        }

    }

    /**
     * Null until the first successful report load, which is why the share click checks it.
     */
    var xcShareView2: XCShareView2? = null

}
