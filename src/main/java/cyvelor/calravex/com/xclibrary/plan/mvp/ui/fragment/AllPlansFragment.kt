/*
 * Shows a cursor-paged list of plans for the type passed to newInstance, loaded through
 * XCPlanPresenter.getAllPlans. init wires the refresh layout, the list and item clicks. Every load
 * goes through onLazyInitView, which sends the stored type and lastId to the presenter. Refresh
 * and load-more only change lastId before reloading, and myChoiceSuccess uses that same field to
 * decide whether the new rows replace or extend the list.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.ui.fragment

import android.app.Activity
import android.os.Bundle

import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.common_smartrefreshlayout.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.home.mvp.presenter.XCPlanPresenter
import cyvelor.calravex.com.xclibrary.home.mvp.view.SLHomePlanView
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity

import dratezo.com.jlibrary.call.JCallBack

class AllPlansFragment : JFragment<XCPlanPresenter>(), SLHomePlanView {


    var mSLPlanAdapter: SLPlanAdapter = SLPlanAdapter()

    companion object {
        // The type is kept under "xc_type" in the arguments so onLazyInitView can read it back,
        // also after the fragment is recreated.
        fun newInstance(type: Int): AllPlansFragment {
            val args = Bundle()
            val fragment = AllPlansFragment()
            args.putSerializable("xc_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun myPlanSuccess(data: List<SLPlanItemEntity>) {

    }

    override fun myChoiceSuccess(data: List<SLPlanItemEntity>) {
        // Ends the refresh or load-more animation on every response, before the list changes.
        ViewUtil.setSmartFinish(smRL)
        // A short page marks the end. For example, 7 items turn load-more off for good, while
        // exactly 20 leave it on.
        if (data.size < 20) {
            smRL.finishLoadMoreWithNoMoreData()
        }
        // A set lastId means this answers a load-more, so the rows are appended. Otherwise it is a
        // first load or refresh, and the list is replaced.
        if (TUtils.isNotEmpty(lastId)) {
            mSLPlanAdapter.addData(data)
        } else {
            mSLPlanAdapter.setNewData(data)
        }
        // The empty-state view is only needed when nothing is left to show after the update.
        if (mSLPlanAdapter.data.size == 0) {
            mSLPlanAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.AllPlan()))
        }
    }

    override fun onError() {
        super.onError()
        // Also ends the spinner on failure, so the user can pull again.
        ViewUtil.setSmartFinish(smRL)
    }

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    // planId of the last loaded item; null requests the first page
    private var lastId: Long? = null

    override fun init(savedInstanceState: Bundle?) {

        // The status layout's retry repeats the request with whatever lastId currently holds.
        initStatusLayout(smRL, object : JCallBack {
            override fun baseCall(`object`: Any?) {
                onLazyInitView(null)
            }
        })

        // Both listeners set lastId and then reload. Refresh clears it so the reply replaces the
        // list, and load-more takes the last row's planId so the next page continues after it.
        smRL.setEnableLoadMore(true)
                .setOnRefreshListener { refreshLayout ->
                    lastId = null
                    onLazyInitView(null)
                }
                .setOnLoadMoreListener { refreshLayout ->
                    lastId = mSLPlanAdapter.data[mSLPlanAdapter.data.size - 1].planId
                    onLazyInitView(null)
                }

        rvCommon.isNestedScrollingEnabled = true
        ViewUtil.setRecycler(_mActivity, rvCommon)

        rvCommon.adapter = mSLPlanAdapter
        mSLPlanAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSLPlanAdapter.data.size > position)
                // Opens the detail screen only for a position that exists in the current data.
                SLPlanDetailActivity.launch(_mActivity as Activity, mSLPlanAdapter.data[position].planId)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The !! requires arguments set by newInstance. A missing "xc_type" reads as 0.
        mPresenter.getAllPlans(arguments!!.getInt("xc_type"), lastId, this)
    }

    override fun getData() {

    }

    override fun obtainPresenter(): XCPlanPresenter? {
        // Each call builds a new presenter from the app component reached through the host
        // activity.
        val appComponent = ArtUtils.obtainAppComponentFromContext(_mActivity)
        return XCPlanPresenter(appComponent)
    }

}
