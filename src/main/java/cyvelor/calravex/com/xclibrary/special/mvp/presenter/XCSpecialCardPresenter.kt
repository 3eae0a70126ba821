/*
 * Sends a SaveEaiBean through XCSpecialRepository.putExam and reports the outcome by filling in
 * the caller's Message, which is handed back to its target once the stream completes. The
 * Message's target goes into RxUtils.applySchedulers together with this presenter.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.special.mvp.model.XCSpecialRepository

class XCSpecialCardPresenter(appComponent: AppComponent) : BasePresenter<XCSpecialRepository>(appComponent.repositoryManager().createRepository(XCSpecialRepository::class.java)) {
    private val mErrorHandler :RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun putExam(data :SaveEaiBean,msg:Message){
        mModel.putExam(data).compose(RxUtils.applySchedulers(this,msg.target)).subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
            override fun onNext(t: Long) {
                msg.what=0
                msg.obj=t
            }

            override fun onError(t: Throwable) {
                // super.onError passes the failure to the shared RxErrorHandler before the message
                // is marked with what = 1.
                super.onError(t)
                msg.what=1
                // a failed stream never completes, so the failure is sent here
                msg.handleMessageToTarget()
            }

            override fun onComplete() {
                super.onComplete()
                // On success delivery happens here, so the target receives the message after onNext
                // has set what to 0 and obj to the returned Long.
                msg.handleMessageToTarget()
            }


        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
