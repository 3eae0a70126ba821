/*
 * Shows the user's plans in a list with pull-to-refresh and load-more, and opens a plan's detail
 * screen when an item is tapped. Refresh clears lastId and load-more sets it to the last item's
 * planId. Both then call onLazyInitView, which asks the presenter for user plans using the
 * argument type and that cursor. The presenter answers through myPlanSuccess or onError, and
 * lastId decides whether a result replaces or extends the list. Paid plans open only when the
 * stored VIP flag chosen by type is set.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.SPUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import me.jessyan.art.utils.ArtUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.home.adapter.SLPlanAdapter
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.home.mvp.presenter.XCPlanPresenter
import cyvelor.calravex.com.xclibrary.home.mvp.view.SLHomePlanView
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.activity.SLPlanDetailActivity
import cyvelor.calravex.com.xclibrary.widget.dialog.VipDialog

import dratezo.com.jlibrary.call.JCallBack

class MyPlansFragment: JFragment<XCPlanPresenter>(),SLHomePlanView{

    /**
     * Paging cursor: null requests the first page, otherwise it holds the planId of the last
     * loaded item. myPlanSuccess reads it to choose between replacing and appending.
     */
    private var lastId: Long? =null
    var mSLPlanAdapter = SLPlanAdapter(true)

    companion object {
        // Stores the type under "xc_type", and the type getter reads it back with getInt. The
        // getter's arguments!! throws when a fragment is built without these arguments.
        fun newInstance(type: Int): MyPlansFragment {
            val args: Bundle = Bundle()
            val fragment: MyPlansFragment = MyPlansFragment()
            args.putSerializable("xc_type", type)
            fragment.setArguments(args)
            return fragment
        }
    }

    private val type:Int
        get() {
            val bundle:Bundle = arguments!!
            return bundle.getInt("xc_type")
        }

    override fun initView(): Int {
        return R.layout.common_smartrefreshlayout
    }

    override fun obtainPresenter(): XCPlanPresenter? {
        return XCPlanPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    override fun init(savedInstanceState: Bundle?) {
        //嵌入载图
        initStatusLayout(view!!.findViewById(R.id.smRL), object : JCallBack {
            override fun baseCall(t: Any?) {
                // Retrying from the status layout reissues the request with whatever lastId is
                // current.
                onLazyInitView(null)
            }
        })
        //刷新设置
        view!!.findViewById<SmartRefreshLayout>(R.id.smRL)
                .setEnableLoadMore(true)
                .setOnRefreshListener {
                    // Clearing the cursor makes the next response replace the list instead of
                    // being appended to it.
                    lastId =null
                    onLazyInitView(null)
                }
                .setOnLoadMoreListener {
                    // The planId of the last item currently shown is sent as the cursor for the
                    // next page.
                    lastId = mSLPlanAdapter.data[mSLPlanAdapter.data.size-1].planId
                    onLazyInitView(null)
                }

        //列表
        view!!.findViewById<RecyclerView>(R.id.rvCommon).isNestedScrollingEnabled = true
        ViewUtil.setRecycler(_mActivity, view!!.findViewById(R.id.rvCommon))
        view!!.findViewById<RecyclerView>(R.id.rvCommon).adapter = mSLPlanAdapter
        mSLPlanAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSLPlanAdapter.data.size>position){
                var slPlanItemEntity = mSLPlanAdapter.data[position] as SLPlanItemEntity
               // chargeType 2 marks a paid plan, and any other value opens the detail directly.
               // For a paid plan, type 1 checks "vip" and falls back to VipDialog mode 1, while
               // type 0 checks "xc_vip" and mode 2. Any other type does nothing on tap.
               if (slPlanItemEntity.chargeType==2){
                       //付费逻辑：校验 vip
                       if (type==1){
                           val isVipSuccess = SPUtil.get(_mActivity, "vip", false)
                           if (isVipSuccess as Boolean) {
                               SLPlanDetailActivity.launch(_mActivity, slPlanItemEntity.planId)
                           }else{
                               VipDialog(this._mActivity, 1).show()
                           }
                       }
                        //付费逻辑：校验 xc_vip
                       else if (type==0){
                           val isVipSuccess = SPUtil.get(_mActivity, "xc_vip", false)
                           if (isVipSuccess as Boolean) {
                               SLPlanDetailActivity.launch(_mActivity, slPlanItemEntity.planId)
                           }else{
                               VipDialog(this._mActivity, 2).show()
                           }
                       }

               }else{
                   SLPlanDetailActivity.launch(_mActivity, slPlanItemEntity.planId)
               }

            }
        }
    }

    override fun myPlanSuccess(data: List<SLPlanItemEntity>) {
        ViewUtil.setSmartFinish(view!!.findViewById(R.id.smRL))
        // A page of fewer than 20 items, say 12, is treated as the last one, and further load-more
        // is switched off.
        if (data.size<20){
            view!!.findViewById<SmartRefreshLayout>(R.id.smRL).finishLoadMoreWithNoMoreData()
        }
        // Only load-more sets lastId, so a set cursor appends the page and a null one replaces the
        // whole list.
        if (TUtils.isNotEmpty(lastId)){
            mSLPlanAdapter.addData(data)
        }else{
            mSLPlanAdapter.setNewData(data)
        }
        // The empty view is attached only when the adapter holds nothing after the merge.
        if (mSLPlanAdapter.data.size==0){
            mSLPlanAdapter.emptyView = ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyPlan())
        }

    }

    override fun myChoiceSuccess(data: List<SLPlanItemEntity>) {

    }

    override fun onError() {
        super.onError()
        // Ends the refresh or load-more animation so the layout does not stay in its loading state
        // after a failure.
        ViewUtil.setSmartFinish(view!!.findViewById(R.id.smRL))
    }

    /**
     * Shared entry for first load, refresh, load-more and retry. Results come back through
     * myPlanSuccess or onError.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        //请求我的计划列表
        mPresenter.getUserPlans(type,lastId,this)
    }

    override fun getData() {
    }
}
