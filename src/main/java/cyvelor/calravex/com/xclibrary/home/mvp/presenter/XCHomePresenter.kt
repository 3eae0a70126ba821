/*
 * Fetches special-topic lists and banners for the XC home screen from XCHomeRepository and
 * forwards them to an XCHome view. Both requests run through RxUtils.applySchedulers and an
 * ErrorHandleSubscriber built on the lazily obtained RxErrorHandler. Only getSpecial passes the
 * view into applySchedulers and reports failure back to it.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCHomeRepository
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCKnowAllBean
import cyvelor.calravex.com.xclibrary.home.mvp.view.XCHome

class XCHomePresenter constructor(appComponent: AppComponent,rootView:XCHome) : BasePresenter<XCHomeRepository>(appComponent.repositoryManager().createRepository(XCHomeRepository::class.java)) {
    private val mErrorHandler:RxErrorHandler by lazy { appComponent.rxErrorHandler() }
    private var mRootView: XCHome=rootView

    fun getSpecial(){
        mModel.getSpecial()
            .compose(RxUtils.applySchedulers(this,mRootView))
            .subscribe(object :ErrorHandleSubscriber<List<XCKnowAllBean>>(mErrorHandler){
                override fun onNext(t: List<XCKnowAllBean>) {
                    mRootView.XCSpecialSuccess(t)
                }

                override fun onError(t: Throwable) {
                    // super.onError hands the failure to RxErrorHandler before the view is
                    // notified.
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    fun getBanner(){
        mModel.getBanner()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<List<XCBannerEntity>>(mErrorHandler){
                    override fun onNext(t: List<XCBannerEntity>) {
                        mRootView.XCBannerSuccess(t)
                    }
                    // Banner failures are ignored silently
                    override fun onError(t: Throwable) {
                    }
                })
    }
}
