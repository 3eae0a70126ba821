/*
 * Drives the course detail screens: course info, chapter sections, the user's bargain status,
 * guess-you-like courses and coupons, all read from XCCourseRepository. No view is held. Each
 * method takes the view interface it reports to and captures it in its subscriber, so one
 * presenter can serve several screens. Every chain passes through RxUtils.applySchedulers and an
 * ErrorHandleSubscriber backed by one shared, lazily fetched RxErrorHandler. Where onError is
 * overridden, the handler runs first and the view's onError after it.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IView
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.course.mvp.XCCourse
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLBargainEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCouponEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseRepository

/**
 * <p> course课程详情页面presient
 */
class SLCoursePresenter(appComponent: AppComponent) : BasePresenter<XCCourseRepository>(appComponent.repositoryManager().createRepository(XCCourseRepository::class.java)) {

    /**
     * Resolved once on first use and shared by all subscribers.
     */
    private val mErrorHandler:RxErrorHandler? by lazy { appComponent.rxErrorHandler() }

    /**
     * isOnlyFreshBottom goes to the view unchanged but inverted to applySchedulers: true becomes
     * false there. The cast to IView throws ClassCastException if the view does not implement it.
     */
    fun getCourseInfo(sysid:String,isOnlyFreshBottom:Boolean,mRootView: XCCourse.SL){
        mModel!!.getCourseInfo(sysid)
                .compose(RxUtils.applySchedulers(this, mRootView as IView,!isOnlyFreshBottom))
                .subscribe(object :ErrorHandleSubscriber<SLCourseInfoEntity>(mErrorHandler){
                    override fun onNext(t: SLCourseInfoEntity) = mRootView.detailSuccess(t,isOnlyFreshBottom)
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * No view is passed to applySchedulers here. isOnlyFreshBottom only reaches detailSuccess.
     */
    fun getCatalogDetail(packageId:String,isOnlyFreshBottom:Boolean,mRootView: XCCourse.Chapter){
        mModel!!.getCatalogDetail(packageId)//根据大章获取小节目录
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<List<SLChapterDirectorEntity>>(mErrorHandler){
                    override fun onNext(t: List<SLChapterDirectorEntity>) = mRootView.detailSuccess(t,isOnlyFreshBottom)
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * There is no onError override, so a failure reaches only the error handler and the view is
     * never told.
     */
    fun isExistDiscountByUser(coursePackageId:String,mRootView: XCCourse.Bargain){
        mModel!!.isExistDiscountByUser(coursePackageId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<SLBargainEntity>(mErrorHandler){
                    override fun onNext(t: SLBargainEntity) {
                        mRootView?.bargainSuccess(t)
                    }
                })
    }

    //猜你喜欢
    fun guessLikeCourse(packageId:String,mRootView:XCCourse.Chapter) {
        // Always passes false to applySchedulers along with the view, whatever state the caller is
        // in.
        mModel!!.guessLikeCourse(packageId)
                .compose(RxUtils.applySchedulers(this, mRootView as IView,false))
                .subscribe(object : ErrorHandleSubscriber<List<SLCourseListEntity>>(mErrorHandler) {
                    override fun onNext(t: List<SLCourseListEntity>) = mRootView.guessCourse(t)
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    fun getCoupon(packageId: String,mRootView: XCCourse.Chapter){
        // RetryWithDelay resubscribes up to 3 times, 2 seconds apart, before an error reaches the
        // subscriber. It sits before compose, so each retry reruns the repository call.
        mModel!!.getCoupon(packageId)
                .retryWhen(RetryWithDelay(3, 2))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object:ErrorHandleSubscriber<SLCouponEntity>(mErrorHandler){
                    override fun onNext(t: SLCouponEntity) = mRootView.couponFree(t)
                })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
