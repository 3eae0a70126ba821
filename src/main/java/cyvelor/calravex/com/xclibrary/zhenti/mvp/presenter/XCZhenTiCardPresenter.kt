/*
 * Drives two repository calls for a paper's answer card. putExam submits answers and reports back
 * through a Message, while getReport loads the report and hands it straight to the Report view it
 * is given. Both calls run through RxUtils.applySchedulers, bound to this presenter and a target.
 * Both send failures to the shared RxErrorHandler.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiRepository
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.XCZhenTiView

class XCZhenTiCardPresenter(appComponent: AppComponent) :
        BasePresenter<XCZhenTiRepository>(appComponent.repositoryManager().createRepository(
                XCZhenTiRepository::class.java)) {

    /**
     * Fetched from the AppComponent on first use, so building the presenter does not touch the
     * error handler.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    // Reports the result through msg: what = 0 with the returned id on success, what = 1 on failure
    fun putExam(paperId: Long, data: SaveEaiBean, msg: Message) {
        mModel.putExam(paperId, data)
                .compose(RxUtils.applySchedulers(this, msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    // Only stores the id here; on success the Message is dispatched later, in
                    // onComplete, after the stream finishes.
                    override fun onNext(t: Long) {
                        msg.what = 0
                        msg.obj = t
                    }

                    // super.onError passes the throwable to mErrorHandler before the failure code
                    // is set.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        msg.what = 1
                        // a failed stream never completes, so the failure is sent here
                        msg.handleMessageToTarget()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        msg.handleMessageToTarget()
                    }
                })
    }

    /**
     * The view is passed in on each call rather than held as a field, so each report request can
     * target a different Report view.
     */
    fun getReport(paperId: Long, mRootView: XCZhenTiView.Report) {
        val model = mModel
        model.getReport(paperId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCZTReportEntity>(mErrorHandler) {
                    override fun onNext(t: XCZTReportEntity) {
                        mRootView.reportSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
