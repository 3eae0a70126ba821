/*
 * Loads a single record report and a staged report from XCEaiBrushRepository and passes each
 * result to a view given by the caller. The presenter keeps no view of its own, so every call
 * names the view that should receive the outcome. Each stream is composed with
 * RxUtils.applySchedulers(this, view) and then subscribed with an ErrorHandleSubscriber that
 * shares one RxErrorHandler. A value goes to the view's success callback, and a failure goes to
 * the handler before the view's onError.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushRepository
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiStageReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush

class XCEaiReportPresenter(appComponent:AppComponent) : BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java))  {
    /**
     * Taken from the app component on first use, then shared by both subscriptions.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun getReport(mRootView: EaiBrush.EaiReport, recordId: Long){

        mModel.getReport(recordId).compose(RxUtils.applySchedulers(this,mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCEaiReportEntity>(mErrorHandler){
                    // super.onError runs first so the shared RxErrorHandler handles the failure;
                    // only then is the view told.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }

                    override fun onNext(t: XCEaiReportEntity) {
                        mRootView.EaiReportSuccess(t)
                    }

                }
                )

    }
    /**
     * type is passed to the repository unchanged, together with the stage report id.
     */
    fun getStageReport(stageReportId: Long, type: String, mRootView: EaiBrush.EaiStageReport){
        mModel.getStageReport(stageReportId,type).compose(RxUtils.applySchedulers(this,mRootView))
                .subscribe(object :ErrorHandleSubscriber<XCEaiStageReportEntity>(mErrorHandler){
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }

                    override fun onNext(t: XCEaiStageReportEntity) {
                        mRootView.EaiStageReportSuccess(t)
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
