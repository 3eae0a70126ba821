/*
 * Loads pages of answer records into the adapter passed in and drives a SmartRefreshLayout's
 * load-more state. A call picks one of two repository overloads by mode and subscribes with an
 * error-handling subscriber. Each page is then appended to the adapter data or replaces it. The
 * two branches handle pages the same way. A page of fewer than 20 rows marks the end of the data.
 * Whether the stream errors or completes, the layout is passed to ViewUtil.setSmartFinish.
 */
package cyvelor.calravex.com.xclibrary.answerRecord.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.answerRecord.adapter.XCAnswerRecordAdapter
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerPostBean
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity
import cyvelor.calravex.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordRepository

class XCAnswerRecordPresenter(appComponent: AppComponent,var mXCAnswerRecordAdapter: XCAnswerRecordAdapter) :
    BasePresenter<XCAnswerRecordRepository>(appComponent.repositoryManager().createRepository(
        XCAnswerRecordRepository::class.java)) {

    /**
     * Resolved from the app component on first use, then shared by both subscriber branches.
     */
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    /**
     * Mode 6 uses the cursor-only request and gives mRootView to the scheduler setup. Any other
     * mode is sent as the exam type. TUtils.isNotEmpty(lastId) chooses between appending and
     * replacing.
     */
    fun getAnswerRecord(mode: Int, lastId: Long?, smRL: SmartRefreshLayout, mRootView: MyView) {
        if (mode == 6) {
            mModel.getAnswerRecord(lastId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<XCAnswerRecordEntity>>(mErrorHandler) {
                    override fun onNext(t: List<XCAnswerRecordEntity>) {
                        // For example, a page of 7 rows signals the end, so load-more is closed. A
                        // full page of 20 leaves it open. If the last page holds exactly 20, one
                        // more fetch is needed before the end is signalled.
                        if (t.size < 20) {
                            smRL.finishLoadMoreWithNoMoreData()
                        }
                        // With a cursor the page extends the earlier rows. Without one it replaces
                        // the list as a fresh load.
                        if (TUtils.isNotEmpty(lastId)) {
                            mXCAnswerRecordAdapter.addData(t)
                        } else {
                            mXCAnswerRecordAdapter.setNewData(t)
                        }
                        // This is checked after the data is updated. The placeholder therefore
                        // appears only when the whole list is empty, not merely this page.
                        if (mXCAnswerRecordAdapter.data.size == 0) {
                            mXCAnswerRecordAdapter.setEmptyView(
                                ViewUtil.getEmptyView(BaseApplication.getContext(),
                                    DefaultGraphUtil.MySubject()))
                        }
                    }

                    // Error and completion both finish the layout, so it is reached however the
                    // stream ends.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ViewUtil.setSmartFinish(smRL)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(smRL)
                    }
                })
        } else {
            var bean = XCAnswerPostBean(mode, lastId)
            // Unlike mode 6, applySchedulers is called here without a root view.
            mModel.getAnswerRecord(bean)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object :
                    ErrorHandleSubscriber<List<XCAnswerRecordEntity>>(mErrorHandler) {
                    // Page handling matches the mode 6 branch: the under-20 end check, append or
                    // replace by cursor, and the empty placeholder.
                    override fun onNext(t: List<XCAnswerRecordEntity>) {
                        if (t.size < 20) {
                            smRL.finishLoadMoreWithNoMoreData()
                        }
                        if (TUtils.isNotEmpty(lastId)) {
                            mXCAnswerRecordAdapter.addData(t)
                        } else {
                            mXCAnswerRecordAdapter.setNewData(t)
                        }
                        if (mXCAnswerRecordAdapter.data.size == 0) {
                            mXCAnswerRecordAdapter.setEmptyView(
                                ViewUtil.getEmptyView(BaseApplication.getContext(),
                                    DefaultGraphUtil.MySubject()))
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ViewUtil.setSmartFinish(smRL)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(smRL)
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
