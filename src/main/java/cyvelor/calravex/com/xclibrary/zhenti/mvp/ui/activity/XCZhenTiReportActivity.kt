/*
 * Shows the result report for a finished exam paper. getData asks the presenter for the report by
 * the record id passed under "xc_id", and reportSuccess fills the score texts, the per-type radar
 * chart, the recommended plan list and the answer card list. reportSuccess also stores recordId,
 * paperName, isAllRight and a copy of the question types in mBackCard, which the review buttons
 * and the card event handler read later. Until that callback runs, recordId stays 0 and the
 * guarded buttons do nothing.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.FormatUtil
import com.qualatec.commonlibrary.widget.NoDoubleClickListener
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xczhen_ti_report.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.CardToActivityEvent
import cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.widget.XCShareView2
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiCardAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiCardPresenter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.XCZhenTiView

class XCZhenTiReportActivity : JActivity<XCZhenTiCardPresenter>(), XCZhenTiView.Report {
    var paperId: Long = 0 //试卷ID

    var recordId: Long = 0 //记录ID

    /**
     * Created only in reportSuccess, so the title-bar share action does nothing before the report
     * arrives.
     */
    var xcShareView2: XCShareView2? = null

    val mSLPlanAdapter = SLPlanAdapter()

    val mXCZhenTiCardAdapter = XCZhenTiCardAdapter(3)

    //是否全部正确
    var isAllRight = false
    /**
     * Cleared and refilled on every report and cast to ArrayList when passed on; the cast holds
     * because the list is created as an ArrayList and only cleared or appended to.
     */
    var mBackCard: MutableList<XCZhenTiDetailEntity.QuestionTypeDTOListBean> = ArrayList()
    var paperName = ""

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle(object : NoDoubleClickListener() {
            override fun onMultiClick(v: View?) {
                xcShareView2?.share()
            }
        }, "结果报告", "", R.mipmap.xc_icon_share_black)
        ViewUtil.setRecycler(this, rvPlan)
        ViewUtil.setRecycler(this, rv_report)
        mSLPlanAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSLPlanAdapter.data.size <= position) return@setOnItemClickListener
            SLPlanDetailActivity.launch(this, (mSLPlanAdapter.data[position] as SLPlanItemEntity).planId)
        }
        rvPlan.adapter = mSLPlanAdapter

        rv_report.adapter = mXCZhenTiCardAdapter
        initStatusLayout(mNestedScrollView)

        tvGoAll.setOnClickListener {//查看全部
            if (recordId != 0L) {
                // Opens the review of all questions from index 0, with the question types cached
                // from the last report.
                XCEaiBackActivity.launch(this, 1, recordId, 0, XCEaiBackActivity.MODE_ZHENTI, paperName, mBackCard as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>)
            }
        }

        tvGoError.setOnClickListener {//查看错题
            if (recordId == 0L) {
                return@setOnClickListener
            }
            // With every answer right there is no wrong question to review, so a message takes the
            // place of the launch.
            if (isAllRight) {
                showMessage("无错题,全部正确!")
            } else {
                XCEaiBackActivity.launch(this, 2, recordId, 0, XCEaiBackActivity.MODE_ZHENTI, paperName, mBackCard as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>)
            }
        }

        tvGoAgain.setOnClickListener {//再做一次
            if (recordId == 0L) {
                return@setOnClickListener
            }
            // "xc_value" is the paper id given to launch; a new attempt at the same paper starts,
            // and this report closes so Back does not return to it.
            XCZhenTiDetailActivity.launch(this, intent.getLongExtra("xc_value", 0))
            finish()
        }
    }


    override fun getData() {
        // "xc_id" is the record id given to launch, or 0 if it is missing.
        mPresenter.getReport(intent.getLongExtra("xc_id", 0), this)
    }


    override fun obtainPresenter(): XCZhenTiCardPresenter? {
        return XCZhenTiCardPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {//查看我的卡片
        // Only events with mode 3 are handled; event.current is passed as the starting question,
        // so the review opens at the tapped card.
        if (event.mode == 3) {
            XCEaiBackActivity.launch(this, 1, recordId, event.current, XCEaiBackActivity.MODE_ZHENTI, paperName, mBackCard as ArrayList<XCZhenTiDetailEntity.QuestionTypeDTOListBean>)
        }
    }

    override fun reportSuccess(data: XCZTReportEntity) {
        recordId = data.recordId
        isAllRight = data.score.toDouble() >= data.totalScore
        paperName = data.paperName
        tvQuestionTitle.text = data.paperName
        tvExamFraction.text = "总分：${data.totalScore}分"
        tvExamScore.text = data.score
        tvExamTime.text = FormatUtil.examTime2Number(data.totalTime)
        //推荐计划
        tvWorstType.text = data.recommendPlan.slogan
        tvExamNum.text = "${data.rightAnswerCount}/${data.totalQuestionCount}"
        //难度百分比
        tvExamDifficulty.text = data.diff.toString()
        //平均分
        tvExamAverage.text = data.allAverage.toString()
        //超越百分比
        tvExamBeat.text = data.defeat.toString()
        //各个题型百分比
        var progressList = ArrayList<Int>() // 正确率
        var textList = ArrayList<String>() // 标题
        var oldProgressList = ArrayList<Int>() // 过去的数据列表
        var oldProgressList2 = ArrayList<Int>() // 名称较长题型的正确率
        var textList2 = ArrayList<String>() // 名称较长题型的标题
        // Names of 7 or more characters go to the second lists; each rate is truncated, so "85.5"
        // becomes 85. oldProgressList gets a 0 for every type, long names included.
        data.extendList.forEach {
            if (it.typeName != null && it.typeName.length >= 7) {
                textList2.add(it.typeName + "${it.rightRate}%")
                oldProgressList2.add(it.rightRate.toDouble().toInt())
            } else {
                textList.add(it.typeName + "${it.rightRate}%")
                progressList.add(it.rightRate.toDouble().toInt())
            }
            oldProgressList.add(0)
        }
        // 只把第一个名称较长的题型放到最前面
        if (oldProgressList2.size != 0) {
            // Only the first long-named type is put first; any others are left out of the chart.
            // With A (short, 80), L1 (long, 60) and L2 (long, 50), the chart gets [L1, A] with
            // progress [60, 80], while oldProgressList holds three zeros.
            progressList.add(0, oldProgressList2[0])
            textList.add(0, textList2[0])
        }
        stage_radarView.setTextArray(textList)
        stage_radarView.setProgressList(progressList)
        stage_radarView.setOldProgressList(oldProgressList)
        stage_radarView.visibility = View.VISIBLE
        // The chart is redrawn only after all three lists are set.
        stage_radarView.doInvalidate()
        //推荐计划列表
        var planList = data.recommendPlan.planList
        mSLPlanAdapter.setNewData(planList)
        //题目列表
        var questionTypeList = data.questionTypeDTOList
        mXCZhenTiCardAdapter.setNewData(questionTypeList)
        mBackCard.clear()
        mBackCard.addAll(data.questionTypeDTOList)

        xcShareView2 = XCShareView2(this)
        xcShareView2?.setData(data)
    }

    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 375f

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xczhen_ti_report

    /**
     * Needed so that getCardToActivityEvent receives CardToActivityEvent.
     */
    override fun useEventBus(): Boolean = true

    companion object {
        fun launch(activity: Activity,paperId:Long,recordId:Long) {
            val intent = Intent(activity, XCZhenTiReportActivity::class.java)
            intent.putExtra("xc_value",paperId)
            intent.putExtra("xc_id",recordId)
            activity.startActivity(intent)
        }

    }
}
