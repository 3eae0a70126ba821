/*
 * Shows a stage report screen. launch packs the report id and type into the intent, getData reads
 * them back and asks XCEaiReportPresenter for the report with this activity as the callback, and
 * EaiStageReportSuccess fills the summary texts, the radar chart and the recommended plan list.
 * Tapping a plan row opens SLPlanDetailActivity with that row's planId.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.widget.ShareDialog
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xceai_stage_report.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiStageReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.presenter.XCEaiReportPresenter
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity

/**
 * eai阶段性报告
 */
class XCEaiStageReportActivity : JActivity<XCEaiReportPresenter>(), EaiBrush.EaiStageReport {
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_stage_report
    }

    override fun obtainPresenter(): XCEaiReportPresenter? {
        return XCEaiReportPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    companion object {
        /**
         * The extra keys "xc_value" and "xc_type" must match the keys read back in getData, or the
         * presenter receives the defaults.
         */
        fun launch(activity: Activity, stageReportId: Long, type: String) {
            val intent = Intent(activity, XCEaiStageReportActivity::class.java)
            intent.putExtra("xc_value", stageReportId)
            intent.putExtra("xc_type", type)
            activity.startActivity(intent)
        }
    }

    var mSLPlanAdapter = SLPlanAdapter()

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle(View.OnClickListener { ShareDialog(this).show() }, "阶段性报告", "", R.mipmap.xc_icon_share_black)

        ViewUtil.setRecycler(this, rvStage)
        rvStage.adapter = mSLPlanAdapter

        mSLPlanAdapter.setOnItemClickListener { _, _, position ->
            if (mSLPlanAdapter.data.size > position) {
                SLPlanDetailActivity.launch(this, mSLPlanAdapter.data[position].planId)
            }
        }

    }

    override fun getData() {
        // A missing id falls back to 0, and a missing type arrives as null.
        val stageReportId = intent.getLongExtra("xc_value", 0)
        val type = intent.getStringExtra("xc_type")
        mPresenter.getStageReport(stageReportId, type, this)
    }

    override fun EaiStageReportSuccess(data: XCEaiStageReportEntity) {
        tvBestType.text = "本阶段你共完成${data.totalCount}题，各专项的作答正确率如下图所示："
        tvWorstType.text = data.recommendDTO.slogan

        val list1 = ArrayList<Int>()
        val listName = ArrayList<String>()
        val list2 = ArrayList<Int>()
        // Builds three parallel lists with one entry per extendList item: a label made of
        // typeName, rightRate and "%", the rate truncated by toInt as the chart progress, and 0 as
        // the old progress.
        data.extendList.forEachIndexed { index, rightDTO ->
            listName.add(rightDTO.typeName + rightDTO.rightRate + "%")
            list1.add(rightDTO.rightRate.toInt())
            list2.add(0)
        }

        stage_radarView.setTextArray(listName)
        stage_radarView.setProgressList(list1)
        stage_radarView.setOldProgressList(list2)
        stage_radarView.setVisibility(View.VISIBLE)
        // Redraws the chart only after all three lists and visibility are set.
        stage_radarView.doInvalidate()

        // Replaces the plan rows, and later clicks index into this new list.
        mSLPlanAdapter.setNewData(data.recommendDTO.planList as List<SLPlanItemEntity>)
    }
}
