/*
 * Presenter for friend-feed screens that loads feed pages and fans/follow lists, deletes drafts,
 * and toggles follows and likes through FriendSayRepository. Each method takes an observable from
 * the model, composes RxUtils.applySchedulers with this presenter (and usually the caller's view),
 * and subscribes with an ErrorHandleSubscriber built on one shared error handler. Results go to
 * the view passed into each call rather than to a stored root view, so one presenter instance can
 * serve several view interfaces. Row positions are handed back unchanged to the success callbacks
 * so the view knows which item to update.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter


import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendFollowEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.CentreDraftView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.FansFollowView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

/**
 * The repository is created once, at construction, from the AppComponent's repository manager and
 * becomes mModel for every request below.
 */
class SonFriendTypePresenter(appComponent: AppComponent) : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {

    /**
     * Built on first use and then reused by every subscriber, so all requests report errors
     * through the same handler.
     */
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * Paging by a nullable Long id: the flag given to applySchedulers is true only when lastId is
     * null. For example, a call with lastId = 42L passes false.
     */
    fun getFirendSay(quType: String, lastId: Long?, userId: String?, mRootView: SonFriendTypeView) {
        mModel.getFirendSay(quType, lastId, userId)
                .compose(RxUtils.applySchedulers(this, mRootView, lastId == null))
                .subscribe(object : ErrorHandleSubscriber<List<FriendSayRvEntity>>(mErrorHandler) {
                    override fun onNext(r: List<FriendSayRvEntity>) {
                        // The whole page list is forwarded as received, with no filtering or
                        // merging here.
                        mRootView?.getFriendSaySuccess(r)
                    }

                    override fun onError(t: Throwable) {
                        // super.onError runs first so the shared handler sees the error, and then
                        // the view is told the load failed.
                        super.onError(t)
                        mRootView?.getFriendSayfial()
                    }
                })
    }

    /**
     * Overload that pages by an Int, where the flag is true only when lastId equals 1. For
     * example, lastId = 2 passes false.
     */
    fun getFirendSay(quType: String, lastId: Int, userId: String?, mRootView: SonFriendTypeView) {
        mModel.getFirendSay(quType, lastId, userId)
                .compose(RxUtils.applySchedulers(this, mRootView, lastId == 1))
                .subscribe(object : ErrorHandleSubscriber<List<FriendSayRvEntity>>(mErrorHandler) {
                    override fun onNext(r: List<FriendSayRvEntity>) {
                        mRootView?.getFriendSaySuccess(r)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.getFriendSayfial()
                    }
                })
    }

    /**
     * On success, the position is passed back so the list can drop that draft.
     */
    fun deleteDraft(position: Int, dynamicId: Long, mRootView: CentreDraftView) {
        mModel.deleteDraft(dynamicId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在删除"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(r: String) {
                        mRootView.deleteSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        // A failed delete only shows a retry message, and the view gets no failure
                        // callback.
                        mRootView.showMessage("删除失败,请重试")
                    }
                })
    }

    /**
     * This request uses the single-argument applySchedulers, so the view passes no progress text
     * and no flag. The result list and the failure callback both go to the FansFollowView.
     */
    fun getUserFansFollow(userId: String, foType: String, lastId: Long?, mRootView: FansFollowView) {
        mModel.getUserFansFollow(userId, foType, lastId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<FriendFollowEntity>>(mErrorHandler) {
                    override fun onNext(r: List<FriendFollowEntity>) {
                        mRootView.getListSuccess(r)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView?.onError()
                    }
                })
    }

    //添加关注
    fun addFollow(position: Int, userId: String, mRootView: SonFriendTypeView.Follow) {
        // The position is never sent to the server and is only returned through addFollowSuccess,
        // so the caller must keep it aligned with its list.
        mModel.addFollow(userId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在关注"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(r: String) {
                        mRootView.addFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("添加关注失败,请重试!")
                    }
                })
    }

    //删除关注
    fun deleteFollow(position: Int, userId: String, mRootView: SonFriendTypeView.Follow) {
        // Mirrors addFollow, with a different progress text and failure message.
        mModel.deleteFollow(userId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(r: String) {
                        mRootView.deleteFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("取消关注失败,请重试!")
                    }
                })
    }

    //点赞
    fun addLikes(position: Int, dynamicId: Long, mRootView: SonFriendTypeView.Likes) {
        // Likes are keyed by the dynamic id, while position only tells the view which row changed.
        mModel.addLikes(dynamicId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在点赞"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(r: String) {
                        mRootView?.addLikesSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点赞失败,请重试!")
                    }
                })
    }

    //取消点赞
    fun deleteLikes(position: Int, dynamicId: Long, mRootView: SonFriendTypeView.Likes) {
        // Mirrors addLikes and reports success through deleteLikesSuccess.
        mModel.deleteLikes(dynamicId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(r: String) {
                        mRootView?.deleteLikesSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点取消赞失败,请重试!")
                    }
                })
    }

    /**
     * Adds nothing to BasePresenter's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
