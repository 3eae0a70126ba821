/*
 * Runs the repository's topic, feed, follow and like requests as Rx streams and passes their
 * results to views. Each method takes an observable from mModel, composes RxUtils.applySchedulers
 * with this presenter (plus, in most cases, a view and a dialog flag or message), and subscribes
 * with an ErrorHandleSubscriber built on the shared mErrorHandler. Topic and feed results go to
 * mRootView. The follow and like methods instead report to the view passed in as an argument.
 * queryTopic writes its results straight into a TopicChoiceAdapter to handle paging.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.base.adapter.TopicChoiceAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicCheckEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.TopicChoiceEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.HomeTopicView
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView
import dratezo.com.jlibrary.call.JCallBack

class HomeTopicPresenter (appComponent: AppComponent, mRootView: HomeTopicView)
    : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {

    /**
     * Fetched from appComponent on first use, then shared by every subscriber in this presenter.
     */
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * Target for getTopic, getTopicList and getChoiceTopic results; it is a public var, so callers
     * can replace it.
     */
    var mRootView: HomeTopicView = mRootView

    fun getTopic() {
        // Only onNext is overridden, so a failure gets just the default handling and the view is
        // not told.
        mModel.getTopic()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<TopicChoiceEntity>>(mErrorHandler) {
                    override fun onNext(t: List<TopicChoiceEntity>) {
                        mRootView.getTopicChoiceSuccess(t)
                    }
                })
    }

    fun getTopicList(needDialog: Boolean) {
        // needDialog is passed through to applySchedulers together with the view.
        mModel.getTopicList()
                .compose(RxUtils.applySchedulers(this, mRootView, needDialog))
                .subscribe(object : ErrorHandleSubscriber<TopicCheckEntity>(mErrorHandler) {
                    override fun onNext(t: TopicCheckEntity) {
                      mRootView.getTopicCheckSuccess(t)
                    }
                })
    }

    //获取话题

    fun queryTopic(topicName:String,isLoad: Boolean, adapter:TopicChoiceAdapter,jCallBack: JCallBack) {
        // isLoad true appends the page to the adapter; false replaces the adapter's data with this
        // result.
        mModel.queryTopic(topicName)
                .compose(RxUtils.applySchedulers(this,mRootView))//Loading 事件
                .subscribe(object : ErrorHandleSubscriber<List<TopicChoiceEntity>>(mErrorHandler) {
                    override fun onNext(friendSayRvEntity: List<TopicChoiceEntity>) {
                        // The callback gets an empty string on success and on error, before the
                        // adapter is touched.
                        jCallBack.baseCall("")
                        if (isLoad) {
                            adapter.addData(friendSayRvEntity)
                        } else {
                            adapter.setNewData(friendSayRvEntity)
                        }
                        // fewer than 20 results: no further page to load
                        if (friendSayRvEntity.size < 20) {
                            adapter.loadMoreEnd()
                        }
                        // Checks the adapter's whole list after the add or replace, so a page of 0
                        // appended to 20 existing items sets no empty view; data!! throws if the
                        // adapter's data is null.
                        if (adapter.data!!.size <= 0) {
                            adapter.emptyView = ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.MySearch())
                        }
                    }

                    override fun onError(t: Throwable) {
                        jCallBack.baseCall("")
                        super.onError(t)
                        // Only a failed load-more is marked on the adapter; a failed fresh query
                        // leaves the adapter unchanged.
                        if (isLoad) adapter.loadMoreFail()
                    }
                })
    }


    fun getChoiceTopic(needDialog: Boolean){
        mModel.getChoiceTopic()
                .compose(RxUtils.applySchedulers(this,mRootView,needDialog))
                .subscribe(object :ErrorHandleSubscriber<List<FriendSayRvEntity>>(mErrorHandler){
                    override fun onError(t: Throwable) {
                        // The default error handling runs first, then the view's onError.
                        super.onError(t)
                        mRootView.onError()
                    }
                    override fun onNext(t: List<FriendSayRvEntity>) {
                        mRootView.getFriendSaySuccess(t)
                    }

                })
    }

    /**
     * 添加关注
     */
    fun addFollow(position : Int,userId: String, mRootView: SonFriendTypeView.Follow) {
        // The mRootView parameter shadows the property, so the result goes to the Follow view the
        // caller passes in; position is echoed back so that view can update that row.
        mModel.addFollow(userId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在关注"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.addFollowSuccess(position = position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // This message is shown after the default error handling, so both can
                        // reach the user.
                        mRootView.showMessage("添加关注失败,请重试!")
                    }
                })
    }

    /**
     * 删除关注
     */
    fun deleteFollow(position : Int,userId: String, mRootView: SonFriendTypeView.Follow) {
        // Mirrors addFollow, but sends a delete and reports through deleteFollowSuccess.
        mModel.deleteFollow(userId)
                .compose(RxUtils.applySchedulers(this, mRootView, "正在取消"))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.deleteFollowSuccess(position = position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("取消关注失败,请重试!")
                    }
                })
    }

    //添加点赞

    fun addLikes(position: Int,dynamicId: Long,mRootView: SonFriendTypeView.Likes){
        // Reports to the Likes view passed in, not to mRootView, and echoes position back on
        // success.
        mModel.addLikes(dynamicId)
                .compose(RxUtils.applySchedulers(this,mRootView,"正在点赞"))
                .subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView?.addLikesSuccess(position = position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点赞失败,请重试!")
                    }
                })

    }

    //删除点赞

    fun deleteLikes(position: Int,dynamicId: Long,mRootView: SonFriendTypeView.Likes){
        // Mirrors addLikes, but removes the like and reports through deleteLikesSuccess.
        mModel.deleteLikes(dynamicId)
                .compose(RxUtils.applySchedulers(this,mRootView,"正在取消"))
                .subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView?.deleteLikesSuccess(position = position)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.showMessage("点取消赞失败,请重试!")
                    }
                })
    }
}
