/*
 * Loads one page of the user's courses and feeds it into the shared MyCourseAdapter. Each call
 * packs the query into a MyCoursePostBean, serializes it to JSON, Base64-encodes the bytes and
 * sends them under the single key "encryptJson" through MyCourseRepository. The result arrives on
 * the threads set by RxUtils.applySchedulers. Depending on nextPage, it is either appended to the
 * adapter or replaces its contents. The SmartRefreshLayout passed in is closed on both error and
 * completion, so its refresh or load animation never stays running.
 */
package cyvelor.calravex.com.xclibrary.mycourse.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.parse.JsonMananger
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.qualatec.commonlibrary.utils.security.Base64
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.mycourse.adapter.MyCourseAdapter
import cyvelor.calravex.com.xclibrary.mycourse.mvp.model.MyCourseEntity
import cyvelor.calravex.com.xclibrary.mycourse.mvp.model.MyCoursePostBean
import cyvelor.calravex.com.xclibrary.mycourse.mvp.model.MyCourseRepository

/**
 *      文 件 名:   MyCoursePresenter
 *      描    述：   我的课程
 */
class MyCoursePresenter(appComponent: AppComponent, internal var mMyCourseAdapter: MyCourseAdapter)
    : BasePresenter<MyCourseRepository>(appComponent.repositoryManager().createRepository(MyCourseRepository::class.java)) {
    /**
     * Resolved lazily from the AppComponent on first subscribe; ErrorHandleSubscriber routes
     * onError through it.
     */
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    /**
     * 我的课程
     */
    fun getMyCourse(type: Int,
                    nextPage: String?,
                    sort: Int,
                    smRL: SmartRefreshLayout,
                    mRootView: MyView) {
        val map = HashMap<String, String>()
        // The request is sent as one field rather than separate parameters: bean, then JSON, then
        // bytes, then Base64.
        val jsonBean = MyCoursePostBean(type, nextPage, sort)
        val bytes = JsonMananger.beanToJson(jsonBean)!!.toByteArray()
        val encrypt = Base64.encode(bytes)
        map.put("encryptJson", encrypt)
        mModel.getMyCourse(map)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(
                        object : ErrorHandleSubscriber<List<MyCourseEntity>>(mErrorHandler) {
                            override fun onNext(t: List<MyCourseEntity>) {
                                // A nextPage that passes TUtils.isValue means a load-more, so
                                // items are appended; otherwise it is a first load or a refresh
                                // and the list is replaced.
                                if (TUtils.isValue(nextPage)) {
                                    mMyCourseAdapter.addData(t);
                                } else {
                                    mMyCourseAdapter.setNewData(t);
                                }
                                // Matches the bean's pageSize of 20. For example, 15 items mean no
                                // more pages, while exactly 20 leaves load-more enabled even if
                                // the next page turns out empty.
                                if (t.size < 20) smRL.finishLoadMoreWithNoMoreData()
                                // Checks the adapter's total data, not just this page, so the
                                // empty view appears only when nothing has been loaded at all.
                                if (mMyCourseAdapter.data.size == 0) {
                                    mMyCourseAdapter.setEmptyView(ViewUtil.
                                            getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.MyCourse()));
                                }

                            }

                            /**
                             * 关闭下拉刷新或者上拉加载的动画
                             */
                            override fun onError(t: Throwable) {
                                // Calls super first so the RxErrorHandler handles the error before
                                // the view reacts.
                                super.onError(t)
                                mRootView.onError()
                                ViewUtil.setSmartFinish(smRL)
                            }

                            override fun onComplete() {
                                super.onComplete()
                                // Stops the animation after a successful load too; onNext only
                                // ends load-more when the page is short.
                                ViewUtil.setSmartFinish(smRL)
                            }

                        }

                )
    }


}
