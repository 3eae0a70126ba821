/*
 * Shows the user's order list in a pull-to-refresh RecyclerView and drives paging through
 * SLOrderPresenter. The activity and presenter share one SLOrderAdapter: the presenter writes
 * pages into it, and the activity reads its last item to build the next cursor. nextPage holds
 * that cursor. Refresh and the status-layout retry clear it to reload from the start, while
 * load-more sets it before calling getData, which hands it to the presenter along with the refresh
 * layout and this view.
 */
package cyvelor.calravex.com.xclibrary.order.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.jessyan.art.utils.ArtUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.aacp.base.ui.BigTitle2Activity
import cyvelor.calravex.com.xclibrary.order.adapter.SLOrderAdapter
import cyvelor.calravex.com.xclibrary.order.mvp.presenter.SLOrderPresenter
import dratezo.com.jlibrary.call.JCallBack

class SLOrderActivity : BigTitle2Activity<SLOrderPresenter>() {

    var nextPage: String? = null
    /**
     * obtainPresenter passes this same instance to the presenter, so both sides read and write one
     * list.
     */
    var mSLOrderAdapter = SLOrderAdapter()

    override fun init(savedInstanceState: Bundle?) {
        val toolbar = findViewById<Toolbar>(R.id.detail_toolbar)
        toolbar.setTitle("我的订单")
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvBig))
        findViewById<RecyclerView>(R.id.rvBig).adapter = mSLOrderAdapter
        var srlBigRF = findViewById<SmartRefreshLayout>(R.id.srlBig)
        if (srlBigRF != null) {
            initStatusLayout(srlBigRF, object : JCallBack {
                override fun baseCall(parameter: Any?) {
                    nextPage = null
                    getData()
                }
            })

            // Clearing nextPage before getData makes the presenter replace the list rather than
            // append to it.
            srlBigRF.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    nextPage = null
                    getData()
                }
            }).setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // the next page is requested by the order number of the last loaded item
                    var get = mSLOrderAdapter.data.get(mSLOrderAdapter.data.size - 1)
                    nextPage = get.orderNo
                    getData()
                }
            }).setEnableLoadMore(true).setEnableAutoLoadMore(true)
        }
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, SLOrderActivity::class.java))
        }
    }

    override fun obtainPresenter(): SLOrderPresenter? = SLOrderPresenter(ArtUtils.obtainAppComponentFromContext(this), mSLOrderAdapter)

    override fun getData() {
        // The layout is looked up again on every call rather than cached. This activity is passed
        // as the MyView that the presenter's scheduler and error path use.
        mPresenter.getOrderList(nextPage, findViewById<SmartRefreshLayout>(R.id.srlBig), this)
    }
}
