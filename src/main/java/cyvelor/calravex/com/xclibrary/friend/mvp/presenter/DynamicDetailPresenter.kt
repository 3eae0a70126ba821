/*
 * Drives a post detail screen by turning each user action into one network call on the
 * FriendSayRepository model. Every method wraps the model's stream with RxUtils.applySchedulers,
 * bound to this presenter and usually to a view. It then subscribes with an ErrorHandleSubscriber
 * that shares one lazily fetched RxErrorHandler, and forwards the result to a view callback. The
 * calls are independent of each other, and list actions hand the caller's position back unchanged
 * so the view can update that row.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.ToastUtil
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.base.adapter.RewardAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.model.PushCommentBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.RewardBean
import cyvelor.calravex.com.xclibrary.friend.mvp.model.RewardListEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.CentreDraftView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.DynamicDetailView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView
import dratezo.com.jlibrary.call.JCallBack

class DynamicDetailPresenter
/**
 * The app component's repository manager builds the model, and BasePresenter exposes it as mModel.
 * mRootView is the default target for detail, comment and error callbacks, but several methods
 * take their own view argument that shadows it.
 */
constructor(appComponent: AppComponent, var mRootView: DynamicDetailView) : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {

    // Resolved on first use and then reused by every subscriber in this class, so all failures
    // that call super.onError pass through this one handler.
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    /**
     * 获取动态详情
     */
    fun dynamicDetail(dynamicId: Long) {
        // A successful load hands the whole entity to dynamicSuccess. On failure the shared
        // handler runs first and the view's onError follows.
        mModel.dynamicDetail(dynamicId).compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<DynamicDetailEntity>(mErrorHandler) {
                    override fun onNext(t: DynamicDetailEntity) {
                        mRootView.dynamicSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }

                })
    }

    //删除草稿
    fun deleteDraft(position: Int, dynamicId: Long,mRootView: CentreDraftView) {
        // The callbacks go to the CentreDraftView argument, not the presenter's own view, and
        // applySchedulers also receives a progress text. The returned String is ignored: any
        // emission counts as success and sends position back to deleteSuccess.
        mModel.deleteDraft(dynamicId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在删除"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {

                    override fun onNext(t: String) {
                        mRootView.deleteSuccess(position)
                    }

                    // super.onError is not called, so the shared handler never sees this failure
                    // and only the view's message appears.
                    override fun onError(t: Throwable) {
                        mRootView.showMessage("删除失败,请重试")
                    }
                })
    }


    /**
     * 评论动态
     */
    fun pubshComment(t: PushCommentBean) {
        // Uses the presenter's own view. The String reply is ignored, and commentSuccess takes no
        // arguments, so the view has to refresh the comments itself.
        mModel.pubshComment(t).compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        if (mRootView != null) {
                            mRootView.commentSuccess()
                        }
                    }

                    // After the shared handler runs, a long toast is shown through the application
                    // context rather than through the view.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ToastUtil.showLongToast(BaseApplication.getContext(), "未知错误,请重试!")
                    }

                })
    }

    /**
     * 点赞
     */
    fun addLikes(position: Int, dynamicId: Long, mRootView: SonFriendTypeView.Likes) {
        // addLikes and addPraise differ only in the model call. Both report through
        // addLikesSuccess(position) with the same failure text, so the view cannot tell which one
        // ran; for example, position 3 leads to addLikesSuccess(3) either way.
        mModel.addLikes(dynamicId).compose(RxUtils.applySchedulers(this, mRootView, "正在点赞"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {

                    override fun onNext(t: String) {
                        if (mRootView != null) {
                            mRootView.addLikesSuccess(position)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点赞失败,请重试!")
                    }
                })
    }

    /**
     * 点客
     */
    fun addPraise(position: Int, dynamicId: Long, mRootView: SonFriendTypeView.Likes) {
        // Same flow as addLikes, except that the model's addPraise endpoint is called.
        mModel.addPraise(dynamicId).compose(RxUtils.applySchedulers(this, mRootView, "正在点赞"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {

                    override fun onNext(t: String) {
                        if (mRootView != null) {
                            mRootView.addLikesSuccess(position)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点赞失败,请重试!")
                    }
                })
    }

    /**
     * 删除点赞
     */
    fun deleteLikes(position: Int, dynamicId: Long, mRootView: SonFriendTypeView.Likes) {
        // Mirrors addLikes, with the result reported through deleteLikesSuccess(position).
        mModel.deleteLikes(dynamicId).compose(RxUtils.applySchedulers(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {

                    override fun onNext(t: String) {
                        if (mRootView != null) {
                            mRootView.deleteLikesSuccess(position)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点取消赞失败,请重试!")
                    }
                })
    }


    /**
     * 删除点客
     */
    fun deletePraise(position: Int, dynamicId: Long, mRootView: SonFriendTypeView.Likes) {
        // Same flow as deleteLikes, with the same success callback and failure text.
        mModel.deletePraise(dynamicId).compose(RxUtils.applySchedulers(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {

                    override fun onNext(t: String) {
                        if (mRootView != null) {
                            mRootView.deleteLikesSuccess(position)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点取消赞失败,请重试!")
                    }
                })
    }

    /**
     * 添加关注
     */
    fun addFollow(position: Int, userId: String, mRootView: SonFriendTypeView.Follow) {
        // Keyed by a String userId instead of a post id, and it reports to the Follow view
        // argument with the unchanged position.
        mModel.addFollow(userId).compose(RxUtils.applySchedulers(this, mRootView, "正在关注"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.addFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("添加关注失败,请重试!")
                    }
                })
    }

    /**
     * 取消关注
     */
    fun deleteFollow(position: Int, userId: String, mRootView: SonFriendTypeView.Follow) {
        // Mirrors addFollow, calling deleteFollowSuccess(position) on success.
        mModel.deleteFollow(userId).compose(RxUtils.applySchedulers(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.deleteFollowSuccess(position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("取消关注失败,请重试!")
                    }
                })
    }

    /**
     * 获取评论详情
     */
    fun commentDetail(commentId: Long) {
        // Emits a single comment entry of the nested CommentAllOutVOListBeanX type. Failures reach
        // the same onError callback as dynamicDetail, so the view cannot tell which load failed.
        mModel.commentDetail(commentId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<DynamicDetailEntity.CommentAllOutVOListBeanX>(mErrorHandler) {
                    override fun onNext(t: DynamicDetailEntity.CommentAllOutVOListBeanX) {
                        mRootView.commentDetail(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }

                })
    }

    /**
     * 获取打赏列表
     */
    fun getRewardList(mRewardAdapter: RewardAdapter) {
        // applySchedulers receives only the presenter and no view. Each success replaces the
        // adapter's whole data set through setNewData, so an empty list clears it.
        mModel.getRewardList()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<RewardListEntity>>(mErrorHandler) {
                    override fun onNext(t: List<RewardListEntity>) {
                        mRewardAdapter.setNewData(t)
                    }

                    // Failures reach only the shared handler, and the adapter keeps whatever data
                    // it already had.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                })
    }

    /**
     * 打赏
     */
    fun putReward(data: RewardBean, jCallBack: JCallBack) {
        // No view is involved; the outcome is reported only as the plain strings "success" or
        // "error" through JCallBack.baseCall, so the caller must compare against those exact
        // values.
        mModel.putReward(data)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        jCallBack.baseCall("success")
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        jCallBack.baseCall("error")
                    }

                })
    }
}
