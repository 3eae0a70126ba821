/*
 * Shows a paged hot-item ranking in a RecyclerView whose rows open a detail screen. The presenter
 * is built with the same adapter instance, so both getData's first request and later load-more
 * requests fill that adapter through it. Each load-more passes the last loaded item's sysId as the
 * cursor, along with the refresh layout. The title bar's pager behavior calls pagerState to show
 * or hide the detail header.
 */
package cyvelor.calravex.com.xclibrary.hot.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.view.View

import com.qualatec.commonlibrary.utils.ViewUtil
import com.gyf.immersionbar.ImmersionBar
import com.calravex.cyvelor.dratezo.base.ui.JActivity

import kotlinx.android.synthetic.main.activity_slhot_list.*

import me.jessyan.art.utils.ArtUtils
import me.jessyan.autosize.utils.ScreenUtils

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.hot.mvp.adapter.SLHotListAdapter
import cyvelor.calravex.com.xclibrary.hot.mvp.behavior.HLPagerBehavior
import cyvelor.calravex.com.xclibrary.hot.mvp.presenter.SLHotListPresenter

class SLHotListActivity:JActivity<SLHotListPresenter>(),HLPagerBehavior.OnPagerStateListener {

    var mSLHotListAdapter:SLHotListAdapter=SLHotListAdapter()

    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        setCommonTitle(null,"指数排行", "", -1, -1, 1)
        ivBack.setOnClickListener{
            finish()
        }

        // The title bar's CoordinatorLayout behavior must be an HLPagerBehavior or this cast
        // throws; registering here lets the behavior report open or closed state.
        val params = ll_hot_list_title.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as HLPagerBehavior
        behavior.setPagerStateListener(this)

        // Both spacer views share one params object sized to the status bar height, so they always
        // match.
        val params1 = viewTitle1.layoutParams
        params1.height = ScreenUtils.getStatusBarHeight()
        viewTitle1.layoutParams = params1
        viewTitle2.layoutParams = params1

        // Only appending is enabled; the first page comes from getData instead of a
        // pull-to-refresh.
        srLayout.setEnableRefresh(false)
        srLayout.setEnableLoadMore(true)
        srLayout.setOnLoadMoreListener {
            // The last item's sysId acts as the paging cursor, and true marks the result as an
            // appended page.
            mPresenter.getHotList(mSLHotListAdapter.data[mSLHotListAdapter.data.size-1].sysId.toString(),true,srLayout)
        }

        ViewUtil.setRecycler(this,rvHotList)
        rvHotList.adapter = mSLHotListAdapter
        mSLHotListAdapter.setOnItemClickListener { _, _, position ->
            if(mSLHotListAdapter.data.size>position){
                val intent=Intent().apply {
                    // The target screen is resolved by its class-name string, so no compile-time
                    // reference to it is needed.
                    setClassName(this@SLHotListActivity,"com.calravex.cyvelor.app.testbank.activity.HotTopicContentActivity")
                    putExtra("articleSysId",mSLHotListAdapter.data[position].sysId)
                }
                startActivity(intent)
            }
        }
    }

    override fun pagerState(open: Boolean) {
        llDetail.visibility = if (open)View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns false because init already sets up ImmersionBar itself.
     */
    override fun useImmersionBar(): Boolean =false

    override fun getData() {
        // The first page is requested with a null cursor and false, unlike the load-more call.
        mPresenter.getHotList(null,false,srLayout)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_slhot_list

    override fun obtainPresenter(): SLHotListPresenter? {
        return SLHotListPresenter(ArtUtils.obtainAppComponentFromContext(this),mSLHotListAdapter)
    }

    companion object {
        fun launch(activity: Activity){
            val intent=Intent(activity,SLHotListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
