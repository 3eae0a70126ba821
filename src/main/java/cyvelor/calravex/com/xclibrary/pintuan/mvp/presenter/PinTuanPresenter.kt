/*
 * Wires PinTuanView screens to PinTuanRepository for two calls, loading a group-buying record and
 * sharing it. Each call passes the model's Observable through RxUtils.applySchedulers bound to
 * this presenter and the view, then subscribes with an ErrorHandleSubscriber built on the shared
 * RxErrorHandler. Results go back to the view passed into each call, not to a stored field.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.PinTuanEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.PinTuanRepository
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.SharePinTuanEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.call.PinTuanView

/**
 * 拼团presenter
 */
class PinTuanPresenter(appComponent: AppComponent) : BasePresenter<PinTuanRepository>(appComponent.repositoryManager().createRepository(PinTuanRepository::class.java)) {
    /**
     * Lazy, so the handler is fetched from the AppComponent on the first subscription and then
     * reused for every later call.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * 拼团
     */
    fun getPinTuan(groupBookingId: String, mRootView: PinTuanView) {
        mModel.getPinTuan(groupBookingId)
                .compose(RxUtils.applySchedulers<PinTuanEntity>(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<PinTuanEntity>(mErrorHandler) {
                    override fun onNext(t: PinTuanEntity) {
                        mRootView.success(t)
                    }

                    // super.onError runs first so the shared RxErrorHandler still processes the
                    // failure, and only then is the view told to show its own error state.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * 分享拼团
     */
    fun sharePinTuan(groupBookingId: String, mRootView: PinTuanView) {
        // There is no onError override here, so a failed share reaches only the RxErrorHandler and
        // the view never gets a callback.
        mModel.sharePinTuan(groupBookingId)
                .compose(RxUtils.applySchedulers<SharePinTuanEntity>(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<SharePinTuanEntity>(mErrorHandler) {
                    override fun onNext(t: SharePinTuanEntity) {
                        mRootView.shareSuccess(t)
                    }
                })
    }
}
