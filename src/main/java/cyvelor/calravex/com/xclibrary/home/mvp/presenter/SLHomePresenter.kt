/*
 * Loads the home screen's banner list and pages of articles from XCHomeRepository and passes the
 * results to an SLHomeView. Each method subscribes to a repository stream through
 * RxUtils.applySchedulers and an ErrorHandleSubscriber tied to the app's RxErrorHandler, so every
 * failure reaches that handler before the view or the refresh layout is told. The repository is
 * created from the AppComponent in the constructor. getSlBanner passes only the presenter to
 * applySchedulers, while getArticle also passes mRootView.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.presenter

import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCBannerEntity
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCHomeRepository
import cyvelor.calravex.com.xclibrary.home.mvp.view.SLHomeView
import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity

class SLHomePresenter constructor(appComponent: AppComponent,rootView:SLHomeView)
    : BasePresenter<XCHomeRepository>(appComponent.repositoryManager().createRepository(XCHomeRepository::class.java)) {
    /**
     * Resolved from appComponent only when the first subscriber is built, then reused by every
     * later request.
     */
    private val mErrorHandler:RxErrorHandler by lazy {  appComponent.rxErrorHandler() }
    internal var mRootView: SLHomeView = rootView

    fun getSlBanner(){
        mModel.getSlBanner()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<List<XCBannerEntity>>(mErrorHandler){
                    override fun onNext(t: List<XCBannerEntity>) {
                        mRootView.slBannerSuccess(t)
                    }
                    override fun onError(t: Throwable) {
                        // Calling super first lets the shared RxErrorHandler process the failure
                        // before the view's own error callback runs.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * lastId and sort go to the model exactly as given, nulls included; smRL is used only to end
     * its animation once the stream terminates.
     */
    fun getArticle(lastId:Long?, sort:Int?,smRL:SmartRefreshLayout){
        mModel.getArticle(lastId,sort)
                .compose(RxUtils.applySchedulers(this,mRootView))
                .subscribe(object :ErrorHandleSubscriber<List<NewArticleEntity>>(mErrorHandler){
                    override fun onNext(t: List<NewArticleEntity>) {
                        mRootView.articleSuccess(t)
                    }
                    // Stop the refresh/load-more animation whether the request fails or completes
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
