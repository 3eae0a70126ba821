/*
 * Extends the past-paper detail presenter to run a mock exam: loading the paper, saving answers,
 * fetching exam timing and submitting. Each method casts the inherited model to
 * XCZhenTiRepository, which throws ClassCastException if the model is of another type. It then
 * applies the RxUtils schedulers bound to this presenter, plus a view where one is passed. It
 * subscribes with an ErrorHandleSubscriber, so failures go through the app-wide RxErrorHandler.
 * Timing and submit results go to views passed per call, not to the constructor's detail view.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockTimeEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.XCMockView
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiRepository
import cyvelor.calravex.com.xclibrary.zhenti.mvp.presenter.XCZhenTiDetailPresenter
import cyvelor.calravex.com.xclibrary.zhenti.mvp.ui.XCZhenTiView

class XCMockDetailPresenter(appComponent: AppComponent, mRootView: XCZhenTiView.Detail) : XCZhenTiDetailPresenter(appComponent, mRootView) {

    /**
     * Lazy, so the handler is read from the AppComponent on first use and then shared by every
     * request in this presenter.
     */
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    fun getMockExam(simulationId:Long)
    {
       (mModel as XCZhenTiRepository).getMockExam(simulationId)
               .compose(RxUtils.applySchedulers(this, mRootView))
               .subscribe(object : ErrorHandleSubscriber<XCZhenTiDetailEntity>(mErrorHandler){
                   override fun onNext(t: XCZhenTiDetailEntity) {
                       mRootView.detailSuccess(t)
                   }

                   // The call to super.onError lets the global handler process the failure first.
                   // Only after that is the view's own onError invoked.
                   override fun onError(t: Throwable) {
                       super.onError(t)
                       mRootView.onError()
                   }
               })
    }

    /**
     * The emitted String is ignored, so a successful save gives no callback. Failures surface only
     * through the global error handler.
     */
    fun saveMock(simulationId:Long,data:SaveEaiBean){
        (mModel as XCZhenTiRepository).saveMock(simulationId,data)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                    }
                })
    }

    /**
     * This parameter shadows the constructor's root view, so the timing result reaches the
     * ExamTime view supplied here.
     */
    fun getMockTime(simulationId: Long,mRootView:XCMockView.ExamTime){
        (mModel as XCZhenTiRepository).getMockTime(simulationId).compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<XCMockTimeEntity>(mErrorHandler){
                    override fun onNext(t: XCMockTimeEntity) {
                        mRootView.ExamTimeSuccess(t)
                    }

                })
    }

    /**
     * 提交考卷
     */
    fun submitMock(simulationId: Long, data:SaveEaiBean, mRootView: XCMockView.Submit){
        (mModel as XCZhenTiRepository).submitMock(simulationId, data)
                .compose(RxUtils.applySchedulers(this, mRootView,"正在交卷"))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler){
                    // Forwards the Long emitted by the repository's submit call unchanged to the
                    // Submit view.
                    override fun onNext(t: Long) {
                        mRootView.success(t)
                    }

                    // After global error handling, the Submit view's failed callback runs. Success
                    // and failure are therefore both reported back to the caller's view.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.failed()
                    }

                })
    }
}
