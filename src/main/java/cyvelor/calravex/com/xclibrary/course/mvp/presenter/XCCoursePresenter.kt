/*
 * Loads course titles and paged course lists from XCCourseRepository and hands them to the view.
 * Each call wraps its arguments in an XCBasePostBean, turns it into JSON, Base64-encodes the JSON
 * and sends it as the single encryptJson field. Results pass through RxUtils.applySchedulers and
 * an ErrorHandleSubscriber that uses the shared, lazily created RxErrorHandler. The course list
 * path also drives the adapter and SmartRefreshLayout directly: it appends or replaces pages,
 * stops load-more on a short page, and ends the refresh state on both error and completion.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.presenter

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
import cyvelor.calravex.com.xclibrary.aacp.base.model.XCBasePostBean
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.course.adapter.SLCourseAdapter
import cyvelor.calravex.com.xclibrary.course.mvp.XCCourse
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseRepository
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseTitleEntity

class XCCoursePresenter(appComponent: AppComponent) : BasePresenter<XCCourseRepository>(appComponent.repositoryManager()
        .createRepository(XCCourseRepository::class.java)) {

    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * 获取列表
     */
    fun getCourseTitleList(type: String, mRootView: XCCourse.Title) {
        val map: MutableMap<String, String> = HashMap()

        //base64
        var sBase = JsonMananger.beanToJson(XCBasePostBean(type));
        val value: String = Base64.encode(sBase!!.toByteArray());
        map["encryptJson"] = value

        // On success the whole list goes to the view; errors go first to the RxErrorHandler
        // through super.onError, and then the view's onError is called.
        mModel.getCourseTitleList(map)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<XCCourseTitleEntity>>(mErrorHandler) {
                    override fun onNext(t: List<XCCourseTitleEntity>) {
                        mRootView.success(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    fun getCourseList(type: String, sysId: String?, lastId: String, sort: Int, mmSLCourseAdapter: SLCourseAdapter, smRL: SmartRefreshLayout, mRootView: MyView) {
        val map: MutableMap<String, String> = HashMap()

        //base64
        var sBase = JsonMananger.beanToJson(XCBasePostBean(type, sysId, lastId, sort));
        val value: String = Base64.encode(sBase!!.toByteArray());
        map["encryptJson"] = value
        mModel.getCourseList(map)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<SLCourseListEntity>>(mErrorHandler) {
                    override fun onNext(t: List<SLCourseListEntity>) {
                        // A page with fewer than 20 items is taken as the last one: for example,
                        // 12 items turns off further load-more, while exactly 20 leaves it on.
                        if (t.size < 20)
                            smRL.finishLoadMoreWithNoMoreData()
                        // A lastId that TUtils.isValue accepts means a follow-up page, so its
                        // items are appended; otherwise the list is replaced, as on a first load.
                        if (TUtils.isValue(lastId)) {
                            mmSLCourseAdapter.addData(t)
                        } else {
                            mmSLCourseAdapter.setNewData(t)
                        }
                        // This is checked after merging, so the empty view appears only when the
                        // adapter holds no items at all.
                        if (mmSLCourseAdapter.data.size == 0)
                            mmSLCourseAdapter.emptyView = ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.CourseList())

                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                        // Ending the refresh here and in onComplete stops the loading indicator
                        // whichever way the request ends.
                        ViewUtil.setSmartFinish(smRL);
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(smRL);
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
