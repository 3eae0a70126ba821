/*
 * Shows the signed-in user's study plans and a second list of choice plans, each with its own
 * SLPlanAdapter. init wires the views, click handlers and pull-to-refresh. Pull-to-refresh calls
 * getData, which asks the presenter for choice plans; those arrive in myChoiceSuccess. onResume
 * asks for the user's own plans, which arrive in myPlanSuccess, but only while the fragment is not
 * hidden. onHiddenChanged records that flag and calls onResume again when the fragment is shown.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.ui.fragment

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import java.util.ArrayList

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.home.mvp.presenter.XCPlanPresenter
import cyvelor.calravex.com.xclibrary.home.mvp.view.SLHomePlanView
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.AllPlansActivity
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog

import dratezo.com.jlibrary.call.JCallBack

/**
 * 学习计划
 */
class XCPlanFragment : JFragment<XCPlanPresenter>(), SLHomePlanView {
    override fun init(savedInstanceState: Bundle?) {
        view!!.findViewById<Toolbar>(R.id.detail_toolbar).setTitle("学习计划")
        // The add icon shows only when the app bar is fully collapsed: with totalScrollRange 300,
        // an offset of -300 shows it and -120 hides it.
        view!!.findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            view!!.findViewById<ImageView>(R.id.ivAddPlan).visibility = if (Math.abs(verticalOffset) == view!!.findViewById<AppBarLayout>(R.id.app_bar).totalScrollRange) View.VISIBLE else View.INVISIBLE
        }
        // The retry callback calls onResume, so it reloads only the user's plans, and only while
        // visible and logged in.
        initStatusLayout(view!!.findViewById<RecyclerView>(R.id.rvChoicePlan), object : JCallBack {
            override fun baseCall(`object`: Any) {
                onResume()
            }
        })
        view!!.findViewById<ImageView>(R.id.ivAddPlan).setOnClickListener { AllPlansActivity.launch(_mActivity, 0) }
        view!!.findViewById<LinearLayout>(R.id.llCheckAll).setOnClickListener { AllPlansActivity.launch(_mActivity, 1) }
        // Inflated once with no parent and reused whenever the user's list is empty or the user is
        // logged out.
        myPlanEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.include_empty_plan_view, null)
        (myPlanEmptyView?.findViewById<TextView>(R.id.tvAddPlan))?.setOnClickListener { AllPlansActivity.launch(_mActivity, 0) }
        ViewUtil.setRecycler(_mActivity, view!!.findViewById<RecyclerView>(R.id.rvMyPlan))
        view!!.findViewById<RecyclerView>(R.id.rvMyPlan).adapter = myPlans
        myPlans.setOnItemClickListener { adapter, _, position ->
            val chargeType = if (myPlans.data.size > position) myPlans.data[position].chargeType else return@setOnItemClickListener
            // Items with chargeType 2 open only when the stored "vip" flag is true (it defaults to
            // false). Otherwise the VIP dialog is shown instead of the detail screen.
            if (chargeType == 2)
                if (!(SPUtil.get(_mActivity, "vip", false) as Boolean)) {
                    VipDialog(_mActivity).show()
                    return@setOnItemClickListener
                }
            SLPlanDetailActivity.launch(_mActivity, myPlans.data[position].planId)
        }
        ViewUtil.setRecycler(_mActivity, view!!.findViewById<RecyclerView>(R.id.rvChoicePlan))
        view!!.findViewById<RecyclerView>(R.id.rvChoicePlan).adapter = mChoice
        mChoice.setOnItemClickListener { _, _, position ->
            if (mChoice.data.size > position)
                SLPlanDetailActivity.launch(_mActivity, mChoice.data[position].planId)

        }
        // Pulling to refresh reloads only the choice list; the user's list is reloaded through
        // onResume.
        view!!.findViewById<SmartRefreshLayout>(R.id.srfLayout).setOnRefreshListener {
            getData()
        }
        view!!.findViewById<LinearLayout>(R.id.llCheckMore).setOnClickListener {
            AllPlansActivity.launch(_mActivity, 2)
        }
    }

    override fun initView(): Int {
        return R.layout.fragment_xcplan
    }

    private var myPlanEmptyView: View? = null
    private var myPlans = SLPlanAdapter(true)
    private var mChoice = SLPlanAdapter()
    override fun obtainPresenter(): XCPlanPresenter {
        return XCPlanPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    override fun getData() {
        // Success arrives in myChoiceSuccess and failure in onError; both end the refresh
        // animation.
        mPresenter.getChoicePlans(2, 0, this)
    }

    override fun myPlanSuccess(data: List<SLPlanItemEntity>) {
        if (data.isNotEmpty()) {
            val list = ArrayList<SLPlanItemEntity>()
            // At most three plans are shown. For example, five plans show indices 0 to 2 and
            // reveal the see-more link, while two plans show both and hide it.
            if (data.size > 3) {
                view!!.findViewById<LinearLayout>(R.id.llCheckMore).visibility = View.VISIBLE
                for (i in 0..2) {
                    list.add(data[i])
                }
            } else {
                list.addAll(data)
                view!!.findViewById<LinearLayout>(R.id.llCheckMore).visibility = View.GONE
            }
            myPlans.setNewData(list)
            view!!.findViewById<ImageView>(R.id.ivAddPlan).visibility = View.VISIBLE
        } else {
            // An empty result does not call setNewData, so the adapter's empty view is only
            // attached here.
            view!!.findViewById<ImageView>(R.id.ivAddPlan).visibility = View.INVISIBLE
            myPlans.data.clear()
            myPlans.notifyDataSetChanged()
            myPlans.emptyView = myPlanEmptyView
        }
    }

    override fun myChoiceSuccess(data: List<SLPlanItemEntity>) {
        ViewUtil.setSmartFinish(view!!.findViewById<SmartRefreshLayout>(R.id.srfLayout))
        mChoice.setNewData(data)
    }

    override fun onError() {
        super.onError()
        ViewUtil.setSmartFinish(view!!.findViewById<SmartRefreshLayout>(R.id.srfLayout))
    }

    override fun onResume() {
        super.onResume()
        // mHidden stays false until onHiddenChanged reports true, so a hidden fragment skips the
        // reload.
        if (!mHidden) {
            if (BaseApplication.isLogin()) {
                (mPresenter).getUserPlans(2, 0, this)
            } else {
                // When logged out, the rows are cleared and the add icon is hidden, so only the
                // empty plan view remains.
                view!!.findViewById<ImageView>(R.id.ivAddPlan).visibility = View.INVISIBLE
                myPlans.data.clear()
                myPlans.notifyDataSetChanged()
                myPlans.emptyView = myPlanEmptyView
            }
        }
    }

    private var mHidden = false
    /**
     * Showing the fragment again calls onResume directly so the user's plans are reloaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.mHidden = hidden
        if (!this.mHidden) {
            onResume()
        }
    }
}
