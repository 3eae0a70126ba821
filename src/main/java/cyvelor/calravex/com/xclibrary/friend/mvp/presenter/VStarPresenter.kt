/*
 * Fetches rank and criterion data from VRankRepository and runs the tjrz request, using the same
 * chain as the other presenters. That chain is a repository Observable, RxUtils.applySchedulers,
 * and an ErrorHandleSubscriber backed by one lazily obtained RxErrorHandler. The first two methods
 * report to a view passed in per call. tjrz reports only through a JCallBack string and passes no
 * view or message to applySchedulers.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VCriterionEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VRankRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.VCriterionView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.VStarRankView
import dratezo.com.jlibrary.call.JCallBack

class VStarPresenter constructor(appComponent: AppComponent) : BasePresenter<VRankRepository>(appComponent.repositoryManager().createRepository(VRankRepository::class.java!!)) {

    /**
     * Obtained on the first subscription and reused after that; each super.onError below hands the
     * throwable to it before the caller is told.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * type is forwarded unchanged to the repository, and the resulting entity goes to
     * getRankDetail.
     */
    fun getVrank(type: String, mRootView: VStarRankView) {
        mModel.getVrank(type)
                .compose(RxUtils.applySchedulers<VrankEntity>(this))
                .subscribe(object : ErrorHandleSubscriber<VrankEntity>(mErrorHandler) {
                    override fun onNext(t: VrankEntity) {
                        mRootView?.getRankDetail(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }
                })
    }

    /**
     * Takes no parameters; the result goes to success, and any failure reaches the view as an
     * argument-less onError.
     */
    fun getCriterion(mRootView: VCriterionView) {
        mModel.getCriterion()
                .compose(RxUtils.applySchedulers<VCriterionEntity>(this))
                .subscribe(object : ErrorHandleSubscriber<VCriterionEntity>(mErrorHandler) {
                    override fun onNext(t: VCriterionEntity) {
                        mRootView.success(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }
                })
    }


    /**
     * Unlike the other calls, the Int reply is interpreted here rather than handed to a view.
     */
    fun tjrz(jCallBack: JCallBack) {
        mModel.tjrz()
                .compose(RxUtils.applySchedulers<Int>(this))
                .subscribe(object : ErrorHandleSubscriber<Int>(mErrorHandler) {
                    override fun onNext(t: Int) {
                        // Only a reply of exactly 1 counts as success; 0, 2 or any other value
                        // yields "error", the same string a thrown failure produces, so the
                        // callback cannot tell them apart.
                        if (t==1) {
                            jCallBack.baseCall("success")
                        } else {
                            jCallBack.baseCall("error")
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // The error handler has already seen the throwable; the callback receives
                        // only the plain string.
                        jCallBack.baseCall("error")
                    }
                })
    }
}
