/*
 * Loads one page of the user's order list and feeds it into the adapter shared with the order
 * screen. getOrderList turns a paging request into JSON, Base64-encodes it under the encryptJson
 * key and asks the repository for the page. The result arrives through an error-handling
 * subscriber that RxUtils schedules. When TUtils.isValue accepts nextPage, the page is appended to
 * the adapter; otherwise it replaces the adapter's contents, so callers must clear the cursor
 * before a refresh. The refresh layout passed in is finished on completion or error, and it is
 * told there is no more data once a page comes back short.
 */
package cyvelor.calravex.com.xclibrary.order.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.utils.security.Base64
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.hot.mvp.model.RequestEntity
import cyvelor.calravex.com.xclibrary.order.adapter.SLOrderAdapter
import cyvelor.calravex.com.xclibrary.order.mvp.model.SLOrderListEntity
import cyvelor.calravex.com.xclibrary.order.mvp.model.SLOrderRepository

class SLOrderPresenter(appComponent: AppComponent, private var mAdapter: SLOrderAdapter) : BasePresenter<SLOrderRepository>(appComponent.repositoryManager().createRepository(SLOrderRepository::class.java)) {
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun getOrderList(nextPage: String?, smRL: SmartRefreshLayout, mRootView: MyView) {
        var map = HashMap<String, String>()
        // The 20 here matches the threshold checked in onNext, so changing one without the other
        // would misdetect the last page.
        var request = RequestEntity("02", nextPage, 20)
        var encode = JsonMananger.beanToJson(request)!!.toByteArray()
        map.put("encryptJson", Base64.encode(encode))
        mModel.getOrderList(map)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<SLOrderListEntity>>(mErrorHandler) {
                    override fun onNext(t: List<SLOrderListEntity>) {
                        // A page shorter than 20 is taken as the last one: 7 items stops further
                        // auto load-more. A final page of exactly 20 leaves load-more on until an
                        // empty page arrives.
                        if (t.size < 20) {
                            smRL.finishLoadMoreWithNoMoreData()
                        }
                        if (TUtils.isValue(nextPage)) {
                            mAdapter.addData(t)
                        } else {
                            mAdapter.setNewData(t)
                        }
                        // This runs after the add or replace, so the empty view appears only when
                        // the whole list is empty, not when an appended page is empty.
                        if (mAdapter.data.size == 0){
                            mAdapter.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.MyOrder()))
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                        // The layout is finished here as well as in onComplete because a failed
                        // stream ends in onError alone, and the spinner would otherwise keep
                        // turning.
                        ViewUtil.setSmartFinish(smRL)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(smRL)
                    }

                })
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
