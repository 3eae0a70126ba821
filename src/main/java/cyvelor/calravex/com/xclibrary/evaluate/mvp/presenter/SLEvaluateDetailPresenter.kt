/*
 * Loads evaluation data for a report screen and passes each result to the one view given at
 * construction. Each getter takes an observable from the repository and runs it through
 * RxUtils.applySchedulers with this presenter and the view. It then subscribes with an
 * ErrorHandleSubscriber built on the shared, lazily created error handler. The two radar getters
 * deliver lists through radarSuccess and leave failures to that handler alone. The two report
 * getters deliver through reportSuccess and also call the view's onError after the handler has
 * run.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateRadarEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateReportEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateRepository
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateReportView

class SLEvaluateDetailPresenter(appComponent: AppComponent,
                                var mRootView: SLEvaluateReportView
) : BasePresenter<SLEvaluateRepository>(appComponent.repositoryManager().createRepository(SLEvaluateRepository::class.java))
{
    //这里的mErrorHandler可以用来处理请求错误信息
    private val mErrorHandler by lazy {
        // Created on first use by any getter, then reused by every subscriber this presenter
        // builds.
        appComponent.rxErrorHandler()
    }


    fun getXcDetail() {
        mModel.getXcDetail()
            .compose<List<SLEvaluateRadarEntity>>(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<SLEvaluateRadarEntity>>(mErrorHandler) {
                override fun onNext(it: List<SLEvaluateRadarEntity>) {
                    // This is the same radarSuccess that getSlDetail calls, so the view cannot
                    // tell which source produced a list.
                    mRootView.radarSuccess(it)
                }

            })
    }

    fun getSlDetail() {
        mModel.getSlDetail()
            .compose<List<SLEvaluateRadarEntity>>(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<SLEvaluateRadarEntity>>(mErrorHandler) {
                override fun onNext(t: List<SLEvaluateRadarEntity>) {
                    mRootView.radarSuccess(t)
                }
            })
    }

    fun getSlReport() {
        mModel.getSlReport()
            .compose<SLEvaluateReportEntity>(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<SLEvaluateReportEntity>(mErrorHandler) {
                override fun onNext(t: SLEvaluateReportEntity) {
                    mRootView.reportSuccess(t)
                }

                // The framework handler runs first, then the view is told, so a failed report
                // reaches the screen as well as the handler, unlike a failed radar load.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    fun getXcReport() {
        mModel.getXcReport()
            .compose<SLEvaluateReportEntity>(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<SLEvaluateReportEntity>(mErrorHandler) {
                override fun onNext(t: SLEvaluateReportEntity) {
                    mRootView.reportSuccess(t)
                }

                // Same failure path as getSlReport: the handler first, then the view's onError.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    /**
     * Adds nothing beyond the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
