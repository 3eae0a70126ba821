/*
 * Handles answer-sheet actions for speed practice: submitting an exam and loading its report. A
 * submission result travels back through a framework Message, whose what and obj fields the
 * subscriber fills before sending it to its target. Report loading calls the report view directly.
 * Errors go first to the shared RxErrorHandler through super.onError, and the view-specific
 * handling runs after that.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.speed.mvp.model.XCSpeedTrainRepository

class XCSpeedCardPresenter constructor(appComponent: AppComponent) :
    BasePresenter<XCSpeedTrainRepository>(
        appComponent
            .repositoryManager()
            .createRepository(XCSpeedTrainRepository::class.java)
    ) {
    /**
     * Resolved from the app component on first use and shared by every subscriber this presenter
     * creates.
     */
    private val mErrorHandler: RxErrorHandler by lazy {
        return@lazy appComponent.rxErrorHandler()
    }

    /**
     * 提交试卷
     * @param data SaveEaiBean
     */
    fun putExam(data: SaveEaiBean, msg: Message) {
        // On success the message is sent from onComplete, so by then onNext has set what to 0 and
        // obj to the Long result; onError sets what to 1 and sends it, since a failed stream never
        // completes.
        mModel.putExam(data)
                .compose(RxUtils.applySchedulers(this, msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    override fun onNext(t: Long) {
                        msg.what = 0
                        msg.obj = t
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        msg.what = 1
                        msg.handleMessageToTarget()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        msg.handleMessageToTarget()
                    }
                })
    }

    /**
     * 获取答案报告
     * @param mRootView EaiReport
     * @param recordId Long
     */
    fun getReport(mRootView: EaiBrush.EaiReport, recordId: Long) {
        // The report view is cast to IView because applySchedulers takes the presenter and an
        // IView; a successful load passes the entity to EaiReportSuccess.
        mModel.getReport(recordId).compose(RxUtils.applySchedulers(this, mRootView as IView))
            .subscribe(object : ErrorHandleSubscriber<XCEaiReportEntity>(mErrorHandler) {
                override fun onNext(t: XCEaiReportEntity) {
                    mRootView.EaiReportSuccess(t)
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
