/*
 * Shows one page at a time of either commission records or withdrawal records, depending on the
 * "xc_type" argument, where 1 selects commissions. Pull-to-refresh, load-more, the status layout's
 * retry and a cash-out event all set the page and then call onLazyInitView, which asks the
 * presenter for that page and passes this fragment as the callback. The presenter answers through
 * CommissionSuccess, which replaces the list on page 1 and appends on later pages, or through
 * onError, which rolls back the page counter. Create the fragment through newInstance, because
 * mType reads the arguments on every access and fails without them.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.fragment

import android.os.Bundle

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.calravex.cyvelor.dratezo.base.ui.JFragment

import kotlinx.android.synthetic.main.fragment_commission.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.mine.mvp.adapter.MyCommissionAdapter
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CashOutSuccessEvent
import cyvelor.calravex.com.xclibrary.mine.mvp.model.MyCommissionEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.presenter.CommissionPresenter
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.CommissionView

import dratezo.com.jlibrary.call.JCallBack

class CommissionFragment : JFragment<CommissionPresenter>(), CommissionView {

    lateinit var mMyCommissionAdapter: MyCommissionAdapter
    /**
     * The 1-based page index that the refresh, load-more, error and event paths share, and that
     * onLazyInitView reads to choose which page to request.
     */
    var page: Int = 1

    override fun getData() {

    }

    override fun CommissionSuccess(data: List<MyCommissionEntity>) {
        ViewUtil.setSmartFinish(srl)
        // A response of 20 items or fewer counts as the last page, so a page of exactly 20 also
        // turns load-more off.
        if (data.size <= 20) srl.finishLoadMoreWithNoMoreData()
        if (page == 1) mMyCommissionAdapter.setNewData(data)
        else mMyCommissionAdapter.addData(data)
        // The list is checked after the merge, so the empty view shows only when the whole list is
        // empty, and its text depends on mType.
        if (mMyCommissionAdapter.data.size <= 0) mMyCommissionAdapter.emptyView = ViewUtil.getEmptyView(
                BaseApplication.getContext(),
                if (mType == 1) DefaultGraphUtil.Commission("您还没有佣金记录")
                else DefaultGraphUtil.Commission("暂无提现记录")
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        mMyCommissionAdapter = MyCommissionAdapter(mType)
        // Retry from the status layout reloads whatever page is current.
        initStatusLayout(srl, object : JCallBack {
            override fun baseCall(jEntity: Any?) {
                onLazyInitView(null)
            }
        })
        srl.setEnableLoadMore(true)
                .setOnRefreshListener {
                    //下拉刷新
                    page = 1
                    onLazyInitView(null)
                }.setOnLoadMoreListener {//上拉加载
                    // The page is raised before the request, and onError lowers it on failure, so
                    // if page 3 fails the next load-more asks for page 3 again.
                    page++
                    onLazyInitView(null)
                }
        ViewUtil.setRecycler(_mActivity, rv)
        rv.adapter = mMyCommissionAdapter
    }

    override fun obtainPresenter(): CommissionPresenter? {
        return CommissionPresenter(ArtUtils.obtainAppComponentFromContext(_mActivity))
    }

    override fun initView(): Int {
        return R.layout.fragment_commission
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (mType == 1) mPresenter.myCommissionRecord(page, this)
        else mPresenter.myWithdrawalsRecord(page, this)
    }

    override fun onError() {
        super.onError()
        ViewUtil.setSmartFinish(srl)
        // Page 1 is never lowered, so the index stays at 1 or above.
        if (page > 1) page--
    }

    /**
     * 获提现成功
     */
    @Subscribe
    fun getCashOutSuccessEvent(enevt: CashOutSuccessEvent) {
        // The page is reset before reloading, so CommissionSuccess replaces the list instead of
        // appending the first page to old rows.
        page = 1
        onLazyInitView(null)
    }

    /**
     * This reads the arguments on each access and throws when they are absent.
     */
    private val mType: Int
        get() = arguments!!.getInt("xc_type")

    companion object {
        fun newInstance(type: Int): CommissionFragment {
            val args = Bundle()
            args.putInt("xc_type", type)
            val fragment = CommissionFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
