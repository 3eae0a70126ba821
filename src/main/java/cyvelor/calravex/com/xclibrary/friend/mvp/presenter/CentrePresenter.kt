/*
 * Fetches a user's centre messages through FriendSayRepository and hands the resulting list to the
 * CentreMessageView passed with each call. The repository comes from the AppComponent's repository
 * manager. The view is never stored, so every request names its own target.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.mvp.model.CentreMessageEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.CentreMessageView

class CentrePresenter constructor(appComponent: AppComponent) : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {

    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    fun centreMes(userId: String, lastId: Long?, mRootView: CentreMessageView) {
        mModel.centreMes(userId, lastId).compose(RxUtils.applySchedulers<List<CentreMessageEntity>>(this, mRootView)).subscribe(object : ErrorHandleSubscriber<List<CentreMessageEntity>>(mErrorHandler) {
            override fun onNext(t: List<CentreMessageEntity>) {
                mRootView.messageSuccess(t)
            }

            // super.onError reports the failure to the shared RxErrorHandler first, and the view
            // is then told separately through its own onError callback.
            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.onError()

            }
        })
    }
}
