/*
 * Presenter for the paged current-politics question list and its filter options. getShiZheng fills
 * the XCZhenTiAdapter passed in at construction, either replacing the list or appending a page. It
 * also drives the SmartRefreshLayout's finish and no-more-data states. getArea and getYears return
 * filter lists through a JCallBack. All requests share one lazily created error handler.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ImageBase
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.current.mvp.model.CPAreaEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsPostBean
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsRepository
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity
import dratezo.com.jlibrary.call.JCallBack

/**
 * 描述：时政
 */
class CurrentPoliticsPresenter(appComponent: AppComponent, mXCZhenTiAdapter: XCZhenTiAdapter) : BasePresenter<CurrentPoliticsRepository>(appComponent.repositoryManager().createRepository(CurrentPoliticsRepository::class.java)) {
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * Kept for the presenter's lifetime and updated only by getShiZheng.
     */
    private var mAdapter: XCZhenTiAdapter? = mXCZhenTiAdapter

    /**
     * When isLoad is true the page is appended, as for load-more; when false it replaces the
     * current list, as for a refresh.
     */
    fun getShiZheng(data: CurrentPoliticsPostBean, isLoad: Boolean, srlZhenTi: SmartRefreshLayout, mRootView: MyView) {
        mModel.getShiZheng(data).compose(RxUtils.applySchedulers(this@CurrentPoliticsPresenter, mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<XCZhenTiEntity>>(mErrorHandler) {
                override fun onNext(t: List<XCZhenTiEntity>) {

                    if (isLoad){
                        mAdapter?.addData(t)
                    }else{
                        mAdapter?.setNewData(t)
                    }
                    // fewer than a full page (20) means there is nothing more to load
                    if (t.size < 20){
                        // A short page with an empty adapter, such as a refresh that returns 0
                        // items, shows the empty view. A short page after data exists, such as 7
                        // items appended to 40, marks that there is no more data. A full 20-item
                        // page does neither, so loading more stays enabled.
                        if (mAdapter?.data?.size!! <= 0){
                            mAdapter?.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(),  DefaultGraphUtil.MyScreen() as ImageBase))
                        }else{
                            srlZhenTi.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // The refresh or load-more indicator is finished both here and in onComplete,
                // because a stream that errors never completes.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                    ViewUtil.setSmartFinish(srlZhenTi)
                }

                override fun onComplete() {
                    super.onComplete()
                    ViewUtil.setSmartFinish(srlZhenTi)
                }
            })
    }
    /**
     * Results go to the callback unchanged; failures reach only the shared handler, and the
     * callback is never called.
     */
    fun getArea(call: JCallBack){
        mModel.getArea().compose(RxUtils.applySchedulers(this@CurrentPoliticsPresenter))
            .subscribe(object: ErrorHandleSubscriber<List<CPAreaEntity>>(mErrorHandler){
                override fun onNext(t: List<CPAreaEntity>) {
                    call.baseCall(t)
                }
            })

    }
    fun getYears(call: JCallBack){
        // Uses the same getAreas repository call with the key "years" and forwards the string list
        // to the callback.
        mModel.getAreas("years").compose(RxUtils.applySchedulers(this@CurrentPoliticsPresenter))
            .subscribe(object: ErrorHandleSubscriber<List<String>>(mErrorHandler){
                override fun onNext(t: List<String>) {
                    call.baseCall(t)
                }
            })

    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
