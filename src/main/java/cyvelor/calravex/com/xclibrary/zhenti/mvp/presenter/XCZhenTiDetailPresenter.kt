/*
 * Loads a paper's detail, saves answers and adds or removes a question from the collection,
 * reporting each outcome to the Detail view held in mRootView. Every call goes through
 * XCZhenTiRepository and RxUtils.applySchedulers, and errors go to the lazily fetched
 * RxErrorHandler. The class is open and mRootView is a var, so the view can be replaced after
 * construction.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiRepository
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.XCZhenTiView

open class XCZhenTiDetailPresenter(appComponent: AppComponent, var mRootView: XCZhenTiView.Detail)
    : BasePresenter<XCZhenTiRepository>(appComponent.repositoryManager()
        .createRepository(XCZhenTiRepository::class.java)) {

    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun zhentiDetail(paperId: Long) {
        mModel.zhentiDetail(paperId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCZhenTiDetailEntity>(mErrorHandler) {
                    override fun onNext(t: XCZhenTiDetailEntity) {
                        mRootView.detailSuccess(t)
                    }

                    // Calls super first so the error handler sees the failure, then tells the view
                    // through onError.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })

    }

    fun setSave(paperId: Long, data: SaveEaiBean) {
        mModel.setSave(paperId, data)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.saveSuccess()
                    }

                    // Unlike the other handlers, this one does not call super.onError, so
                    // mErrorHandler never sees a save failure; the view only gets the fixed
                    // message.
                    override fun onError(t: Throwable) {
                        mRootView?.showMessage("保存失败!")
                    }
                })
    }

    fun addCollection(questionId: Long) {
        // Uses applySchedulers without a view argument, unlike the detail and save calls; failures
        // fall through to ErrorHandleSubscriber's default onError.
        mModel.addCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView?.showMessage("成功收藏")
                    }
                })
    }

    /**
     * Mirrors addCollection but calls the delete endpoint; only success shows a message.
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

    override fun onDestroy() {
        super.onDestroy()
    }
}
