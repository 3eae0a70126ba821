/*
 * Submits a finished exam through XCEaiBrushRepository. It reports the outcome by filling in and
 * sending a framework Message rather than calling a view interface.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiBrushRepository

class XCEaiBrushCardPresenter(appComponent: AppComponent) : BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }


    /**
     * 交卷
     */
    fun putExam(data: SaveEaiBean, msg: Message) {
        // msg.target, the receiver of the message, is handed to applySchedulers in place of a
        // view.
        mModel.putExam(data)
                .compose(RxUtils.applySchedulers(this, msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    override fun onNext(t: Long) {
                        // what 0 marks success, and obj carries the Long returned for the
                        // submitted exam.
                        msg.what = 0
                        msg.obj = t
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // what 1 marks failure, and obj is left untouched; a failed stream never
                        // completes, so the message is sent here
                        msg.what = 1
                        msg.handleMessageToTarget()
                    }

                    override fun onComplete() {
                        // On success the message is sent here, after onNext has set its fields.
                        super.onComplete()
                        msg.handleMessageToTarget()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
