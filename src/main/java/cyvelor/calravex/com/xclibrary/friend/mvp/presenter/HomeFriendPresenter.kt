/*
 * Builds a FriendSayRepository model from the app component and gets the shared RxErrorHandler
 * lazily; it defines no requests, and its onDestroy only defers to the base class.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository

class HomeFriendPresenter(appComponent: AppComponent)
    : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {
    //错误处理
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
