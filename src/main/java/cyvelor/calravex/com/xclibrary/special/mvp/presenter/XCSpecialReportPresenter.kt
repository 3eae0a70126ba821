/*
 * Loads report data from XCSpecialRepository for two screens. getReport sends an XCEaiReportEntity
 * to an EaiBrush.EaiReport view, and getStageReport sends an XCSpecialStageEntity to an
 * XCSpecial.Stage view. The view is passed in on each call rather than stored, so one presenter
 * can serve either screen. Both subscribers pass errors to the shared RxErrorHandler before
 * calling the view's onError.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IView
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.special.XCSpecial
import cyvelor.calravex.com.xclibrary.special.mvp.model.XCSpecialRepository
import cyvelor.calravex.com.xclibrary.special.mvp.model.XCSpecialStageEntity

class XCSpecialReportPresenter(appComponent: AppComponent) : BasePresenter<XCSpecialRepository>(appComponent.repositoryManager().createRepository(XCSpecialRepository::class.java)) {
    private val mErrorHandler : RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun getReport(typeId:Long,mRootView:EaiBrush.EaiReport){
        // Only the presenter goes to applySchedulers here, unlike getStageReport, which also
        // passes its view.
        mModel.getReport(typeId).compose(RxUtils.applySchedulers(this)).subscribe(object :ErrorHandleSubscriber<XCEaiReportEntity>(mErrorHandler){
            override fun onNext(t: XCEaiReportEntity) {
                mRootView.EaiReportSuccess(t)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.onError()
            }

        })
    }

    fun getStageReport(stageReportId:Long,mRootView:XCSpecial.Stage){
        // The Stage view must also implement IView, or this cast fails before the request starts.
        mModel.getStageReport(stageReportId).compose(RxUtils.applySchedulers(this,mRootView as IView)).subscribe(object : ErrorHandleSubscriber<XCSpecialStageEntity>(mErrorHandler){
            override fun onNext(t: XCSpecialStageEntity) {
                mRootView.success(t)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView?.onError()
            }

        })
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
