/*
 * Loads answer review lists for a finished report and toggles question favorites, sending results
 * to an EaiBrush.EaiBack view. Each public method asks the XCEaiBrushRepository model, built by
 * the AppComponent's repository manager, for one Observable. It subscribes to that Observable with
 * an ErrorHandleSubscriber tied to a shared RxErrorHandler. The five review loaders differ only in
 * which model call they make. Each sends a list of EAIBackBean to EaiBackSuccess, or calls the
 * view's onError after the shared handler has seen the failure. The favorite calls only report
 * success as a short message.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.presenter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushRepository
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush

class XCEaiBackPresenter(appComponent: AppComponent, var mRootView: EaiBrush.EaiBack) :
        BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {
    /**
     * Created on first subscription, so the AppComponent captured in the lambda must stay usable
     * until then. Every subscriber in this class reports through this one handler.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }


    /**
     * Loads the review list for reportId, filtered by lookType and examType, and hands the whole
     * list to EaiBackSuccess in one call.
     */
    fun getEaiBackLook(reportId: Long, lookType: Int, examType: String) {
        // The view is passed to applySchedulers here, unlike the favorite calls below, which pass
        // only the presenter.
        mModel.getEaiBackLook(reportId, lookType, examType)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                    override fun onNext(t: List<EAIBackBean>) {
                        mRootView.EaiBackSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        // The shared handler runs first, and only then is the view told through
                        // its own onError.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * Same flow as getEaiBackLook, without an examType filter.
     */
    fun getZTBackLook(reportId: Long, lookType: Int) {
        mModel.getZTBackLook(reportId, lookType)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                    override fun onNext(t: List<EAIBackBean>) {
                        mRootView.EaiBackSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * Same flow as getZTBackLook, against the model's getMKBackLook call.
     */
    fun getMKBackLook(reportId: Long, lookType: Int) {
        mModel.getMKBackLook(reportId, lookType)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                    override fun onNext(t: List<EAIBackBean>) {
                        mRootView.EaiBackSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * 收藏
     */
    fun addCollection(questionId: Long) {
        // There is no onError override, so a failure reaches only the shared handler and the view
        // gets no message.
        mModel.addCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView?.showMessage("成功收藏")
                    }
                })
    }

    /**
     * 取消收藏
     */
    fun deleteCollection(questionId: Long) {
        mModel.deleteCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView?.showMessage("取消收藏")
                    }
                })

    }

    /**
     * 瑞题-重点考点
     */
    fun getSpecialBackLook(reportId: Long, lookType: Int) {
        // Same success and error path as the other review loaders, so the view cannot tell which
        // loader produced the list.
        mModel.getSpecialBackLook(reportId, lookType)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                    override fun onNext(t: List<EAIBackBean>) {
                        mRootView.EaiBackSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
    /**
     * 瑞题-速刷考点
     */
    fun getSpeedBackLook(reportId: Long, lookType: Int) {
        mModel.getSpeedBackLook(reportId, lookType)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                    override fun onNext(t: List<EAIBackBean>) {
                        mRootView.EaiBackSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, but the body is empty, so it has no
     * effect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
