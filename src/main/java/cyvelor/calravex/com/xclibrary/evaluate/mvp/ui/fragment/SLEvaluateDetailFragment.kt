/*
 * Shows a self-test report for one of two modes read from the "xc_mode" argument, where 0 and any
 * other value load different presenter data and label the total score differently. Requests start
 * in onLazyInitView, and the presenter answers through reportSuccess and radarSuccess.
 * reportSuccess turns course packages into course items, cleans article titles and fills three
 * lists. radarSuccess fills the radar chart and the total score. The adapters are created with the
 * fragment and attached in init, so the callbacks only swap their data.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.qualatec.commonlibrary.utils.StartUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_slevaluate_detail.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.adapter.SLCourseAdapter
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateRadarEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateReportEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter.SLEvaluateDetailPresenter
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateReportView
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.widget.adapter.NewArticleAdapter

class SLEvaluateDetailFragment : JFragment<SLEvaluateDetailPresenter>(), SLEvaluateReportView {

//区分申论与行测
    private fun getMode(): Int = arguments!!.getInt("xc_mode")
    var mSLPlanAdapter: SLPlanAdapter = SLPlanAdapter()
    var mSLCourseAdapter: SLCourseAdapter = SLCourseAdapter()
     var mNewArticleAdapter: NewArticleAdapter = NewArticleAdapter()
    companion object {

        // Stores the mode in the arguments. getMode reads it back through arguments!!, so a
        // fragment built without this method has null arguments and getMode throws.
        fun newInstance(mode: Int): SLEvaluateDetailFragment {
            val args = Bundle()
            args.putInt("xc_mode", mode)
            val fragment = SLEvaluateDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun init(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(_mActivity, rvCourse)
        ViewUtil.setRecycler(_mActivity, rvPlan)
        ViewUtil.setRecycler(_mActivity, rvArticle)
        rvPlan.adapter = mSLPlanAdapter
        rvCourse.adapter = mSLCourseAdapter
        rvArticle.adapter = mNewArticleAdapter
        initStatusLayout(llContent)
        // The size check keeps a stale position from indexing past the list before the plan id is
        // read.
        mSLPlanAdapter.setOnItemClickListener { _, _, position ->
            if (mSLPlanAdapter.data.size > position) {
                SLPlanDetailActivity.launch(_mActivity, mSLPlanAdapter.data[position].planId)
            }
        }


        mNewArticleAdapter.setOnItemClickListener { _, _, position ->
            if (mNewArticleAdapter.data.size > position) {
                StartUtil.goArticle(mContext as Activity,  mNewArticleAdapter.data[position].relationId)
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Mode 0 uses a radar scale of 10 and any other mode uses 20. The scale is set here,
        // before either callback draws the chart.
        if (getMode() == 0) {
            mPresenter.getXcReport()
            mPresenter.getXcDetail()
            stage_radarView.setWebMaxProgress(10)
            tvAllScoreType.text = "根据你的自测情况，你目前行测的综合得分为:"
        } else {
            mPresenter.getSlReport()
            mPresenter.getSlDetail()
            stage_radarView.setWebMaxProgress(20)
            tvAllScoreType.text = "根据你的自测情况，你目前申论的综合得分为:"
        }
    }

    /**
     * Left empty because loading starts in onLazyInitView instead.
     */
    override fun getData() {

    }


    override fun initView(): Int {
        return R.layout.fragment_slevaluate_detail
    }

    override fun obtainPresenter(): SLEvaluateDetailPresenter =
        SLEvaluateDetailPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity), this)

    /**
     * The encouragement text is shown only when desc holds a value. Otherwise it keeps its layout
     * visibility.
     */
    override fun reportSuccess(data: SLEvaluateReportEntity) {
        if (TUtils.isValue(data.desc)) {
            tvEncourage.visibility = View.VISIBLE
            tvEncourage.text = data.desc
        }
        val courses = mutableListOf<SLCourseListEntity>()
        for (bean in data.coursePackage) {
            val entity = SLCourseListEntity()
            entity.courseName = bean.bagName
            entity.smallImageUrl = bean.thumbnail
            entity.brief = bean.brief
            entity.studyNumber = bean.clickNum
            entity.chargeType = bean.type
            entity.courseTag = bean.packageTag
            // Both prices are divided by 100 before display, so a stored value of 2990 becomes
            // 29.9 for a fractional field or 29 for an integer one.
            entity.price = bean.originalPrice / 100
            entity.vipPrice = bean.favourablePrice / 100
            entity.packageId=bean.sysId
            courses.add(entity)
        }
        mSLCourseAdapter.setNewData(courses)
        mSLPlanAdapter.setNewData(data.plan)
        for(entity in data.article){
            // Titles are changed in place on the same entities passed to the adapter, and only
            // these three entities are replaced.
            if (entity.title.contains("&mdash;")) {//特殊符号 替换
                entity.title = entity.title.replace("&mdash;", "—")
            }
            if (entity.title.contains("&ldquo;")) {//特殊符号 替换
                entity.title = entity.title.replace("&ldquo;", "“")
            }
            if (entity.title.contains("&rdquo;")) {//特殊符号 替换
                entity.title = entity.title.replace("&rdquo;", "”")
            }
        }
        mNewArticleAdapter.setNewData(data.article)
        // Each heading is shown only when its list has data, and nothing here hides it again on a
        // later empty result.
        if (mSLPlanAdapter.data.size >0){
            tvPlan.visibility= View.VISIBLE
        }

        if (mNewArticleAdapter.data.size>0){
            // Both counts come from the same list size, so three articles give "至少阅读3篇" and
            // "挑选了3篇".
            tvArticleSuggest.text="建议你一周至少阅读"+data.article.size+"篇文章，有助于知识的积累，小助手精心为你挑选了"+data.article.size+"篇适合你的文章，快看看吧~"
            tvArticleSuggest.visibility= View.VISIBLE
        }

        if (mSLCourseAdapter.data.size >0){
            tvWorstType.text=data.learningTime
            tvWorstType.visibility= View.VISIBLE
        }

    }


    /**
     * An entry whose typeName has 7 or more characters counts as a skill. Only the first skill
     * goes on the chart, placed at its front, but every entry adds to the total. For example, A
     * 5.0, B 4.0, a skill S 3.5 and a skill T 2.0 give rates [3,5,4], four zeros in lasts and a
     * total of 14.5. Each label is the name followed by the rank.
     */
    override fun radarSuccess(data: List<SLEvaluateRadarEntity>) {
        val rates = ArrayList<Int>()
        val names = ArrayList<String>()
        var allScore: Double = 0.0
        // One zero is added for every entry, including skills left off the chart, so this list can
        // be longer than rates.
        var lasts = ArrayList<Int>()

        val skills= mutableListOf<Int>()
        val skillsTitle= mutableListOf<String>()
        for (entity in data) {
            if(entity.typeName!=null&&entity.typeName.length>=7){//技巧
                skillsTitle.add(entity.typeName+entity.userRank)
                skills.add(entity.userRank.toInt())
            }else{
                names.add(entity.typeName+entity.userRank)
                rates.add(entity.userRank.toInt())

            }
            lasts.add(0)
            allScore += entity.userRank
        }
        if(skills.size>0){
            rates.add(0,skills[0])
            names.add(0,skillsTitle[0])
        }
        val radar = stage_radarView
        radar.setTextArray(names)
        radar.setProgressList(rates)
        radar.setOldProgressList(lasts)
        radar.visibility = View.VISIBLE
        radar.doInvalidate()
        val bnum = BigDecimal.valueOf(allScore)
        tvAllScore?.text = bnum.setScale(2, BigDecimal.ROUND_DOWN).toDouble().toString()
    }

}
