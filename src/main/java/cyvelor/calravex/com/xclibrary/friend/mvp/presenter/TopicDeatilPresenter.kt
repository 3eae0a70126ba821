/*
 * Loads a topic's detail and toggles follow and like state through FriendSayRepository. Each
 * method takes the view it reports to as an argument, so the presenter keeps no view of its own.
 * Every call builds a repository Observable, composes it with RxUtils.applySchedulers and
 * subscribes with an ErrorHandleSubscriber. All subscribers share one RxErrorHandler. Success goes
 * to a view callback, while a failure reaches that handler first and then the view.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.TopicDeatilView

/**
 * The repository is created once here from the AppComponent, and every method below reaches it as
 * mModel.
 */
class TopicDeatilPresenter constructor(appComponent: AppComponent) : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java!!)) {

    /**
     * Fetched from appComponent on first use and then shared by every subscriber; each onError
     * calls super first so the throwable reaches this handler before the view reacts.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * A loaded entity goes to TopicDetailSuccess, and a failure goes to onError with no arguments,
     * so the view receives no error detail.
     */
    fun getTopicDetail(type: String,topicId:String,mRootView: TopicDeatilView) {
        mModel.getTopicDetail(type,topicId)
                .compose(RxUtils.applySchedulers<TopicDetailEntity>(this))
                .subscribe(object : ErrorHandleSubscriber<TopicDetailEntity>(mErrorHandler) {
                    override fun onNext(t: TopicDetailEntity) {
                        mRootView?.TopicDetailSuccess(t)
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }
                })
    }

    /**
     * position is never sent to the repository; it is echoed back unchanged to addFollowSuccess so
     * the caller can match the reply to the entry it was issued for.
     */
    fun addFollow(position: Int, userId: String,mRootView: SonFriendTypeView.Follow) {
        mModel.addFollow(userId)
                .compose(RxUtils.applySchedulers<String>(this, mRootView, "正在关注"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(body: String) {
                        mRootView.addFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Failure is reported only as a fixed message, and position is not passed,
                        // so the view is not told which entry failed.
                        mRootView.showMessage("添加关注失败,请重试!")
                    }
                })
    }

    /**
     * Mirrors addFollow, with the same position echo, ending in
     * deleteFollowSuccess or a fixed failure message.
     */
    fun deleteFollow(position: Int, userId: String,mRootView: SonFriendTypeView.Follow) {
        mModel.deleteFollow(userId)
                .compose(RxUtils.applySchedulers<String>(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(body: String) {
                        mRootView.deleteFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("取消关注失败,请重试!")
                    }
                })
    }

    /**
     * Likes are keyed by a Long dynamicId, whereas follows use a String userId.
     */
    fun addLikes(position: Int, dynamicId: Long,mRootView: SonFriendTypeView.Likes) {
        mModel.addLikes(dynamicId)
                .compose(RxUtils.applySchedulers<String>(this, mRootView, "正在点赞"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(body: String) {
                        mRootView?.addLikesSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点赞失败,请重试!")
                    }
                })
    }

    /**
     * Mirrors addLikes and ends in deleteLikesSuccess with the same position, or in a fixed
     * failure message.
     */
    fun deleteLikes(position: Int, dynamicId: Long,mRootView: SonFriendTypeView.Likes) {
        mModel.deleteLikes(dynamicId)
                .compose(RxUtils.applySchedulers<String>(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(body: String) {
                        mRootView?.deleteLikesSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点取消赞失败,请重试!")
                    }
                })
    }
}
