/*
 * Shows the stage report screen. The launch helper passes a report id as the "xc_value" extra,
 * getData sends that id to the presenter, and the presenter calls success with the loaded entity.
 * success sets the title and draws either up to three trend charts (type 3) or one chart with a
 * comment. For type 2 it also lists plans that open their detail screen when tapped.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_xcspecial_stage_report.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.special.XCSpecial
import cyvelor.calravex.com.xclibrary.special.mvp.model.XCSpecialStageEntity
import cyvelor.calravex.com.xclibrary.special.mvp.presenter.XCSpecialReportPresenter

class XCSpecialStageReportActivity : JActivity<XCSpecialReportPresenter>(), XCSpecial.Stage {

    companion object {

        /**
         * The id travels under the "xc_value" key, which getData reads back, so both keys must
         * stay the same.
         */
        fun launch(activity: Activity,stageReportId:Long) {

            val intent = Intent(activity, XCSpecialStageReportActivity::class.java)
            intent.putExtra("xc_value",stageReportId)
            activity.startActivity(intent)

        }

    }


    override fun init(savedInstanceState: Bundle?) {

        setCommonTitle("阶段报告", "")
        initStatusLayout(llContent)

    }

    override fun getData() {

        // A missing extra reads as 0 and is still sent to the presenter; this activity is passed
        // as the Stage callback that receives success.
        mPresenter.getStageReport(intent.getLongExtra("xc_value", 0), this)

    }


    override fun initView(savedInstanceState: Bundle?): Int {


        return R.layout.activity_xcspecial_stage_report
    }

    override fun obtainPresenter(): XCSpecialReportPresenter? {

        val appComponent = ArtUtils.obtainAppComponentFromContext(this)

        return XCSpecialReportPresenter(appComponent)

    }


    override fun success(data: XCSpecialStageEntity) {

        tvTitle.text = data.title


        // Type 3 shows one chart per rightRate entry and hides the written comment; every other
        // type shows a single chart with the comment.
        if (data.type == 3) {

            //这个类型数据显示有差异
            tvComment.visibility = View.GONE

            llType3.visibility = View.VISIBLE

            tvHint.visibility = View.VISIBLE

            var lineViews = listOf(lineView1, lineView2, lineView3)
            var tvStages = listOf(tvStageNum1, tvStageNum2, tvStageNum3)

            // Entries pair by index with the three charts and captions, so entry 0 fills lineView1
            // and tvStageNum1.
            data.rightRate.forEachIndexed { index, data ->

                var x = ArrayList<String>()
                var y = ArrayList<Int>()
                data.typeRateList.forEachIndexed { position, data ->

                    y.add(data.rightRate!!.toDouble().toInt())
                    x.add((position + 1).toString())

                }
                lineViews[index].setData(x, y)

                tvStages[index].text = "近${x.size}次阶段性报告"

            }

        } else {

            var x = ArrayList<String>()
            var y = ArrayList<Int>()


            data.typeRateList.forEachIndexed { index, data ->

                y.add(data.rightRate!!.toDouble().toInt())
                x.add((index + 1).toString())

            }

            tvStageNum1.text = "近${x.size}次阶段性报告"
            lineView1.setData(x, y)
            tvComment.text = data.comment


        }

        // This check is separate from the type 3 branch, so a type 2 report gets the single chart
        // and comment plus the plan list.
        if (data.type == 2) {



            ViewUtil.setRecycler(this, rvStage)

            val mSLPlanAdapter = SLPlanAdapter()
            mSLPlanAdapter.setNewData(data.planList)

            rvStage.run {

                visibility = View.VISIBLE
                adapter = mSLPlanAdapter
            }


            mSLPlanAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                    // Positions past the end of the data are ignored rather than looked up.
                    if (mSLPlanAdapter.getData().size <= position) {
                        return
                    }

                    SLPlanDetailActivity.launch(this@XCSpecialStageReportActivity, (mSLPlanAdapter.getData().get(position) as SLPlanItemEntity).planId)
                }

            }

        }


    }


}
