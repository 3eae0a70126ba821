/*
 * Loads the data for a bargain list screen: the user's own bargain, the creator's detail and a
 * paged list of friend helps. Each method builds an Rx chain on mModel, passes it through
 * RxUtils.applySchedulers and subscribes with an ErrorHandleSubscriber. All subscribers share one
 * RxErrorHandler, so failures go there unless a method overrides onError. Results reach the
 * SLBargainView given at construction, through one callback per method.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.presenter

import com.qualatec.commonlibrary.utils.TUtils
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.course.mvp.SLBargainView
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLBargainMyEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCreatorDetailEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLFriendHelpEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.XCCourseRepository

/**
 * <p> 砍价列表页Present
 *
 */
class SLBargainPresenter(appComponent: AppComponent, private var mRootView: SLBargainView) : BasePresenter<XCCourseRepository>(appComponent.repositoryManager().createRepository(XCCourseRepository::class.java)) {

    /**
     * Fetched on first use, then reused by every subscriber built here.
     */
    private val mErrorHandler: RxErrorHandler? by lazy { appComponent.rxErrorHandler() }

    /**
     * This is the only call here that also hands mRootView to applySchedulers. A failure goes only
     * to the error handler, with no view callback.
     */
    fun creatorDiscount(coursePackageId:String){
        mModel!!.creatorDiscount(coursePackageId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object :ErrorHandleSubscriber<SLBargainMyEntity>(mErrorHandler){
                    override fun onNext(t: SLBargainMyEntity) {
                        mRootView.bargainMySuccess(t)
                    }
                })
    }

    fun discountDesc(parentId:String){
        mModel!!.discountDesc(parentId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<SLCreatorDetailEntity>(mErrorHandler) {
                    override fun onNext(t: SLCreatorDetailEntity) {
                        mRootView?.creatorDetailSuccess(t)
                    }

                    // The view's onComplete runs on both normal end and error, so the view hears
                    // of the stream's end either way.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onComplete()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mRootView?.onComplete()
                    }
                })
    }

    fun discountListByParentId(pageNumber:Int,parentId:String){
        // When TUtils.isValue rejects parentId, nothing is requested and no callback fires.
        // Otherwise pages are asked for with a fixed size of 5.
        if(TUtils.isValue(parentId)) {
            mModel!!.discountListByParentId(pageNumber, 5, parentId)
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(object : ErrorHandleSubscriber<SLFriendHelpEntity>(mErrorHandler) {
                        override fun onNext(t: SLFriendHelpEntity) {
                            mRootView?.friendHelpSuccess(t)
                        }
                    })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
