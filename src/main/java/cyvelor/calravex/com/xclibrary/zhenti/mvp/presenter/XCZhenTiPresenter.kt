/*
 * Loads paged lists of XCZhenTiEntity from XCZhenTiRepository into an XCZhenTiAdapter, and fetches
 * string option lists for area and year filters. zhenTiList and slZhenTi share one flow: run the
 * repository call on the schedulers from RxUtils, then append or replace adapter rows, then mark
 * the end of paging or show an empty view. Both stop the SmartRefreshLayout when the stream ends.
 * getAreas and getYears hand their results to a JCallBack, and onDestroy releases the adapter
 * reference.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCPostZTListBean
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiRepository

import dratezo.com.jlibrary.call.JCallBack

class XCZhenTiPresenter (appComponent: AppComponent, var mAdapter: XCZhenTiAdapter?,
                          var mRootView: MyView,
) :
        BasePresenter<XCZhenTiRepository>(appComponent.repositoryManager()
                .createRepository(XCZhenTiRepository::class.java)) {

    /**
     * Built on first use and shared by every subscription below, so all request failures reach the
     * same RxErrorHandler.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * isLoad true appends the page to the rows already shown, and false replaces them. The
     * mRootView parameter shadows the property, so the scheduler binding and error callback use
     * the view passed in.
     */
    fun zhenTiList(area: String, year: String, lastId: Long?, isLoad: Boolean, srlZhenTi: SmartRefreshLayout, mRootView: MyView) {
        val bean = XCPostZTListBean()
        bean.type = 1.toByte()
        bean.area = area
        bean.year = year
        bean.name = null
        bean.lastId = lastId
        mModel.zhenTiList(bean)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object :ErrorHandleSubscriber<List<XCZhenTiEntity>>(mErrorHandler){
                    override fun onNext(t: List<XCZhenTiEntity>) {
                        if(isLoad){
                            mAdapter?.addData(t)
                        }else{
                            mAdapter?.setNewData(t)
                        }
                        // A page shorter than 20 items is the last one
                        if(t.size < 20){
                            // Runs after the add or replace, so it counts all rows. A refresh
                            // returning 0 rows leaves 0 and shows the empty view. A load-more of 5
                            // rows onto 40 gives 45 and ends paging. A full page of 20 leaves
                            // load-more open.
                            if((mAdapter?.data?.size)!! <= 0){
                                mAdapter?.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(),
                                        DefaultGraphUtil.MyScreen()))
                            }else{
                                srlZhenTi.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    // super first passes the error to mErrorHandler, then the view is told and the
                    // refresh or load indicator is stopped.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                        ViewUtil.setSmartFinish(srlZhenTi)
                    }

                    // Completion stops the indicator too, so both ways a stream can end leave the
                    // layout idle.
                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(srlZhenTi)
                    }
                })

    }

    /**
     * Pages and fills the adapter exactly like zhenTiList, but sends area, year and lastId
     * straight to slZhenTiList without building a request bean.
     */
    fun slZhenTi(area: String, year: String, lastId: Long?, isLoad: Boolean, srlZhenTi: SmartRefreshLayout, mRootView: MyView) {
        mModel.slZhenTiList(area, year, lastId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<XCZhenTiEntity>>(mErrorHandler){
                    override fun onNext(t: List<XCZhenTiEntity>) {
                        if(isLoad){
                            mAdapter?.addData(t)
                        }else{
                            mAdapter?.setNewData(t)
                        }
                        // A page shorter than 20 items is the last one
                        if(t.size < 20){
                            if((mAdapter?.data?.size)!! <= 0){
                                mAdapter?.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(),
                                        DefaultGraphUtil.MyScreen()))
                            }else{
                                srlZhenTi.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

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

    fun getAreas(call: JCallBack) {
        // getAreas and getYears call the same repository method with different keys. Neither
        // overrides onError, so on failure the callback is never called and only mErrorHandler
        // sees the error.
        mModel.getAreas("areas")
                .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                override fun onNext(t: List<String>) {
                    call.baseCall(t)
                }
            })
    }

    fun getYears(call: JCallBack) {
        mModel.getAreas("years")
                .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                override fun onNext(t: List<String>) {
                    call.baseCall(t)
                }
            })
    }
    /**
     * Clears the adapter before the base teardown so the presenter stops holding it.
     */
    override fun onDestroy() {
        mAdapter = null
        super.onDestroy()
    }

}
