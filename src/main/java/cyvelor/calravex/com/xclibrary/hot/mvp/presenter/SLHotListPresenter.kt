/*
 * Loads pages of hot topics into an adapter shown inside a SmartRefreshLayout. getHotList builds
 * the encoded request, fetches the list through SLHotListRepository, then replaces or appends the
 * adapter data and closes the layout's refresh or load-more state. The adapter reference stays
 * held until onDestroy clears it.
 */
package cyvelor.calravex.com.xclibrary.hot.mvp.presenter

import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.utils.security.Base64
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.hot.mvp.adapter.SLHotListAdapter
import cyvelor.calravex.com.xclibrary.hot.mvp.model.RequestEntity
import cyvelor.calravex.com.xclibrary.hot.mvp.model.SLHotListEntity
import cyvelor.calravex.com.xclibrary.hot.mvp.model.SLHotListRepository

class SLHotListPresenter constructor(appComponent: AppComponent, mSLHotListAdapter: SLHotListAdapter)
    : BasePresenter<SLHotListRepository>(appComponent.repositoryManager().createRepository(SLHotListRepository::class.java)) {

    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * Nullable so that onDestroy can drop it; results that arrive later reach no adapter, because
     * every use goes through ?.
     */
    var mSLHotListAdapter: SLHotListAdapter? = mSLHotListAdapter

    fun getHotList(nextPage: String?, loadMore: Boolean, srLayout: SmartRefreshLayout) {
        val map = mutableMapOf<String, String>()
        // The request is sent as Base64-encoded JSON in the "encryptJson" parameter
        val json = JsonMananger.beanToJson(RequestEntity(nextPage, 20))!!
        val encryptJson = Base64.encode(json.toByteArray())
        map["encryptJson"] = encryptJson!!
        mModel.getHotList(map)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<MutableList<SLHotListEntity>>(mErrorHandler) {
                    override fun onNext(t: MutableList<SLHotListEntity>) {
                        // With loadMore the page is appended to the current rows; otherwise it
                        // replaces them, as on a refresh or first load.
                        if (loadMore) {
                            mSLHotListAdapter?.addData(t)
                        } else {
                            mSLHotListAdapter?.setNewData(t)
                        }
                        // A page shorter than 20 marks the end, so 12 items stops further
                        // load-more, while a full 20 leaves it enabled.
                        if (t.isEmpty() || t.size < 20) {
                            srLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // Error and completion both pass the layout to ViewUtil.setSmartFinish, so it
                    // is finished whichever way the stream ends.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ViewUtil.setSmartFinish(srLayout)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(srLayout)
                    }
                })
    }


    override fun onDestroy() {
        mSLHotListAdapter = null
        super.onDestroy()
    }
}
