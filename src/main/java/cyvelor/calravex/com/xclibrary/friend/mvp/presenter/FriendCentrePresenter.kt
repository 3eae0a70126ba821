/*
 * Sends friend-centre requests through the FriendSayRepository model and reports each result to a
 * view passed in with that call, not to one stored in the presenter. Every request applies
 * RxUtils.applySchedulers bound to this presenter. Failures go first to the shared RxErrorHandler
 * through super.onError, and then the view gets a failure callback or a retry message. Follow and
 * unfollow also pass the view and a status text to the scheduler, while the head request passes
 * neither.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendCentreHeadEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.FriendCentreView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

class FriendCentrePresenter(appComponent: AppComponent)
    : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {
    //错误处理
    private val mErrorHandler: RxErrorHandler by lazy {
        // Resolved from the app component on first access, which is when the first request
        // subscribes.
        appComponent.rxErrorHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 获取个人头部信息
     */
    fun getUserDynamic(userId:String,mRootView: FriendCentreView){
        // On success the emitted head entity goes to the view; on failure the view gets
        // getUserHeadFail.
        mModel.getUserDynamic(userId)
                .compose(RxUtils.applySchedulers<FriendCentreHeadEntity>(this))
                .subscribe(object : ErrorHandleSubscriber<FriendCentreHeadEntity>(mErrorHandler){
                    override fun onNext(t: FriendCentreHeadEntity) {
                        if (mRootView != null) {
                            mRootView.getUserHeadSuccess(t)
                        }
                    }
                    // super.onError runs first, so the shared handler sees every failure before
                    // the view reacts.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (mRootView != null) {
                            mRootView.getUserHeadFail()
                        }
                    }
                })
    }

    /**
     * 添加关注
     */
    fun addFollow(position:Int,userId:String, mRootView: SonFriendTypeView.Follow){
        // position is not part of the request; it is only handed back to addFollowSuccess so the
        // view knows which entry changed.
        mModel.addFollow(userId)
                .compose(RxUtils.applySchedulers<String>(this, mRootView,"正在关注"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView.addFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // The view gets this text only after super.onError has passed the error to
                        // the shared handler.
                        mRootView.showMessage("添加关注失败,请重试!")

                    }
                })
    }

    /**
     * 取消关注
     */
    fun deleteFollow(position:Int,userId:String, mRootView: SonFriendTypeView.Follow){
        // Works like addFollow, with the delete call, its own status text and the
        // deleteFollowSuccess callback.
        mModel.deleteFollow(userId)
                .compose(RxUtils.applySchedulers<String>(this, mRootView,"正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView.deleteFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("取消关注失败,请重试!")

                    }
                })
    }
}
