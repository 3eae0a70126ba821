/*
 * Drives the mock exam screens. Each method issues one repository request, passes the Rx stream
 * through RxUtils.applySchedulers with this presenter and the receiving view, and forwards the
 * emitted value to a view callback. Every subscriber wraps the same RxErrorHandler, and the
 * onError overrides call super so that this handler sees each failure first. Only submission
 * reports through a Message instead of a view interface.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.presenter

import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockInfoEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockInfoRepository
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockListEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.model.XCMockReportEntity
import cyvelor.calravex.com.xclibrary.mock.mvp.ui.XCMockView

/**
 * The repository is created once by the app component's repository manager, and BasePresenter
 * exposes it as mModel.
 */
class XCMockInfoPresenter constructor(appComponent: AppComponent) : BasePresenter<XCMockInfoRepository>(
    appComponent.repositoryManager().createRepository(XCMockInfoRepository::class.java)
) {
    /**
     * Lazy, so the handler is fetched from appComponent on the first subscription and then reused
     * by every request.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun getMockInfo(year: String, mRootView: XCMockView.Info) {
        mModel.getMockInfo(year)
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<XCMockInfoEntity>(mErrorHandler) {
                override fun onNext(t: XCMockInfoEntity) {
                    mRootView.success(t)
                }

                // Calling super first lets the shared error handler deal with the failure before
                // the view switches to its error state.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    fun getMockList(srlZhenTi: SmartRefreshLayout, mRootView: XCMockView.List) {
        mModel.getMockList()
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<XCMockListEntity>>(mErrorHandler) {
                override fun onNext(t: List<XCMockListEntity>) {
                    mRootView.success(t)
                }

                // onError and onComplete are the two terminal events, and exactly one of them
                // fires. Finishing the refresh layout in both stops it whatever the outcome, while
                // onNext leaves it running until completion.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                    ViewUtil.setSmartFinish(srlZhenTi)
                }

                override fun onComplete() {
                    super.onComplete()
                    ViewUtil.setSmartFinish(srlZhenTi)
                }
            })
    }

    fun joinMock(simulationId: Long, mRootView: XCMockView.List) {
        mModel.joinMock(simulationId)
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<Int>(mErrorHandler) {
                override fun onNext(t: Int) {
                    mRootView.joinSuccess(t)
                }
            })
    }

    /**
     * The result goes back through msg: on success, what is 0 and obj holds the returned Long; on
     * failure, what is 1.
     */
    fun submitMock(simulationId: Long, data: SaveEaiBean, msg: Message) {
        mModel.submitMock(simulationId, data)
            .compose(RxUtils.applySchedulers(this, msg.target))
            .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                override fun onNext(t: Long) {
                    msg.what = 0
                    msg.obj = t
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    msg.what = 1
                    // a failed stream never completes, so the failure is sent here
                    msg.handleMessageToTarget()
                }

                // On success dispatch happens here, after onNext has filled in what and obj.
                override fun onComplete() {
                    super.onComplete()
                    msg.handleMessageToTarget()
                }
            })
    }

    fun getMockReport(simulationRecordId: Long, isShare: Int, mRootView: XCMockView.Report) {
        mModel.getMockReport(simulationRecordId, isShare)
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<XCMockReportEntity>(mErrorHandler) {
                override fun onNext(t: XCMockReportEntity) {
                    mRootView.success(t)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
