/*
 * Drives the mock exam screen: it loads the overall exam, saves progress, toggles favorites and
 * fetches a single question. Calls go to XCEaiBrushRepository, and results go to the EaiBrush view
 * given to the constructor. The exception is getExamQuestion, which reports to a SeekExamView
 * passed in with each call. Failures are routed through one lazily created RxErrorHandler.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.presenter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushRepository
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.friend.mvp.model.SeekExamEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SeekExamView

/**
 *  模考-整体信息
 *  模考-单题详情
 *  模考-暂存
 *  模考-收藏
 *  模考-取消
 *
 */
class XCEaiBrushPresenter(appComponent: AppComponent, var mRootView: EaiBrush) : BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {
    /**
     * Created on first use and shared by every subscriber in this class.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     *  模考-整体信息
     */
    fun getEaiBrush() {
        // Delivers a single EAIBrushBean to EaiBrushSuccess, or calls the view's onError after the
        // shared handler has run.
        mModel.getEaiBrush()
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<EAIBrushBean>(mErrorHandler) {
                    override fun onNext(t: EAIBrushBean) {
                        mRootView?.EaiBrushSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }
                })
    }

    /**  模考-暂存
     */
    fun setSave(data: SaveEaiBean) {
        // Success is signalled on any emitted BaseResponse, and its contents are not inspected
        // here.
        mModel.setSave(data)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
                    override fun onNext(t: BaseResponse<String>) {
                        mRootView?.SaveEaiSuccess()
                    }

                    override fun onError(t: Throwable) {
                        // super.onError is not called, so the shared handler never sees a save
                        // failure, and the view only shows the failure message.
                        mRootView?.showMessage("保存失败!")
                    }
                })
    }

    /**
     * 题库-收藏
     */
    fun addCollection(questionId: Long) {
        // Applies schedulers without the view, and a failure reaches only the shared handler.
        mModel.addCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView?.showMessage("成功收藏")
                    }
                })
    }

    /**
     * 题库-取消收藏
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
     * 模考-单题详情
     */
    fun getExamQuestion(questionId: Long,mRootView: SeekExamView) {
        // The mRootView parameter shadows the property, so the result goes to the SeekExamView
        // supplied by the caller, not to the constructor's EaiBrush.
        mModel.getExamQuestion(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<SeekExamEntity>(mErrorHandler) {
                    override fun onNext(t: SeekExamEntity) {
                        mRootView?.onSuccess(t)
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }
                })
    }

    /**
     * Hooked to ON_CREATE of the observed lifecycle but does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {

    }

    override fun onDestroy() {
        // Only defers to BasePresenter's teardown, since this class holds no resources of its own
        // to release.
        super.onDestroy()
    }
}
