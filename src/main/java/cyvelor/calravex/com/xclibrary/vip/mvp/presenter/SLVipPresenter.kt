/*
 * Drives the VIP screen. Each public method requests one thing from SLVipRepository, applies
 * RxUtils.applySchedulers bound to this presenter and the view, and passes a successful result to
 * the matching SLVipView callback. Failures always go to the shared RxErrorHandler through
 * ErrorHandleSubscriber first. Only a VIP list failure also notifies the view through onError,
 * while a gift failure is only logged.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.presenter

import android.util.Log

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipRepository
import cyvelor.calravex.com.xclibrary.vip.mvp.ui.SLVipView

class SLVipPresenter(appComponent: AppComponent, var mRootView: SLVipView) : BasePresenter<SLVipRepository>(appComponent.repositoryManager().createRepository(
    SLVipRepository::class.java)) {
    /**
     * Fetched from appComponent on first use and then shared by all three subscribers.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * On failure only the shared handler runs, and the view gets no callback.
     */
    fun getMyVip() {
        mModel.getMyVip()
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<SLMyVipEntity>(mErrorHandler) {
                override fun onNext(t: SLMyVipEntity) {
                    mRootView.getMySuccess(t)
                }
            })
    }

    fun getVipList(vipType: Int) {
        mModel.getVipList(vipType)
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<SLVipEntity>>(mErrorHandler) {
                override fun onNext(t: List<SLVipEntity>) {
                    mRootView.getVipListSuccess(t)
                }

                // Calls super first so the shared handler still sees the error, then notifies the
                // view.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    fun getXinKeGift() {
        mModel.getXinKeGift()
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<Boolean>(mErrorHandler) {
                override fun onNext(t: Boolean) {
                    Log.e("getXinKeGift", "onNext" + t.toString())

                    mRootView.getXinKeGift(t)
                }

                // Gift failures never reach the view; after the shared handler runs, the message
                // is only logged.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    Log.e("getXinKeGift", "onError" + t.message)

                }
            })
    }

}
