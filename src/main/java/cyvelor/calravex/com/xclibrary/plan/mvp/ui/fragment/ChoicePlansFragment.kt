/*
 * Shows a cursor-paged list of chosen plans for the type given to newInstance, fetched with
 * XCPlanPresenter.getChoicePlans. init sets up pull-to-refresh, load-more, the recycler and row
 * clicks. All of these reload through onLazyInitView, which passes the type from the arguments and
 * the current lastId. Pull-to-refresh resets lastId, and load-more advances it. myChoiceSuccess
 * checks the same field to choose between replacing and appending rows.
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

class ChoicePlansFragment : JFragment<XCPlanPresenter>(), SLHomePlanView {

    var mSLPlanAdapter: SLPlanAdapter = SLPlanAdapter()

    companion object {
        fun newInstance(type: Int): ChoicePlansFragment {
            val args = Bundle()
            val fragment = ChoicePlansFragment()
            // Saved in the arguments, so the type is still there when onLazyInitView runs later or
            // after recreation.
            args.putSerializable("xc_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun myPlanSuccess(data: List<SLPlanItemEntity>) {

    }

    override fun myChoiceSuccess(data: List<SLPlanItemEntity>) {
        // Stops whichever refresh or load-more indicator is running.
        ViewUtil.setSmartFinish(smRL)
        // Pages hold up to 20 rows, so fewer means no next page. For example, 20 keeps load-more
        // enabled, and 12 disables it.
        if (data.size < 20) {
            smRL.finishLoadMoreWithNoMoreData()
        }
        // A non-empty lastId shows this reply continues the list. Without it, the reply starts a
        // fresh list.
        if (TUtils.isNotEmpty(lastId)) {
            mSLPlanAdapter.addData(data)
        } else {
            mSLPlanAdapter.setNewData(data)
        }
        // Shows the empty-state graphic only when the adapter holds no rows at all.
        if (mSLPlanAdapter.data.size == 0) {
            mSLPlanAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.AllPlan()))
        }
    }

    override fun onError() {
        super.onError()
        // Without this, a failed request would leave the indicator spinning.
        ViewUtil.setSmartFinish(smRL)
    }

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    // planId of the last loaded item; null requests the first page
    private var lastId: Long? = null

    override fun init(savedInstanceState: Bundle?) {

        // Retry from the status layout reloads using the current lastId.
        initStatusLayout(smRL, object : JCallBack {
            override fun baseCall(`object`: Any?) {
                onLazyInitView(null)
            }
        })

        // Refresh sets lastId to null so the first page replaces everything. Load-more sets it to
        // the planId of the last row already shown.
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
                // The bounds check keeps the click from reading a row that no longer exists.
                SLPlanDetailActivity.launch(_mActivity as Activity, mSLPlanAdapter.data[position].planId)
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The type must be in the arguments, because !! throws when arguments are null.
        mPresenter.getChoicePlans(arguments!!.getInt("xc_type"), lastId, this)
    }

    override fun getData() {

    }

    override fun obtainPresenter(): XCPlanPresenter? {
        // Creates the presenter from the app component looked up through the activity.
        val appComponent = ArtUtils.obtainAppComponentFromContext(_mActivity)
        return XCPlanPresenter(appComponent)
    }

}
