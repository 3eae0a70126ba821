/*
 * Sits between SLCorrectView and SLCorrectRepository. It starts the order request, runs it through
 * the shared scheduler rules, and reports either the entity or a failure to the view. The
 * repository comes from the AppComponent's repository manager when the presenter is built.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLCorrectRepository
import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLOrderInfoEntity
import cyvelor.calravex.com.xclibrary.correct.mvp.ui.SLCorrectView

class SLCorrectPresenter (appComponent: AppComponent) : BasePresenter<SLCorrectRepository>(appComponent
        .repositoryManager().createRepository(SLCorrectRepository::class.java)
){

    /**
     * The handler is looked up once, on the first subscription, and then reused for every request.
     */
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * The view is passed in with each call rather than kept, so the caller chooses which view gets
     * the result.
     */
    fun getOrder(params: Map<String, String>, mRootView: SLCorrectView) {
        mModel.getOrder(params)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<SLOrderInfoEntity>(mErrorHandler) {
                    override fun onNext(t: SLOrderInfoEntity) {
                        mRootView.getOrderSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        // Calling super first lets the shared RxErrorHandler process the failure
                        // before the view resets its own state.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
