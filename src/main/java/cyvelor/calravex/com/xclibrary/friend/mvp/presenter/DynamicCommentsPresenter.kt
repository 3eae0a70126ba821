/*
 * Loads paged lists of the user's dynamic comments into a DynamicCommentsAdapter, and also deletes
 * comments and adds or removes likes. setData stores the adapter, the refresh layout and the view,
 * and it must run before myComments or deleteComment, because those read the lateinit fields. Each
 * request runs the repository observable through RxUtils.applySchedulers and an
 * ErrorHandleSubscriber, whose onError reports to the shared RxErrorHandler before the presenter
 * updates the UI. Results change the adapter's list in place, and an empty-state view is set
 * whenever that list ends up empty.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.friend.base.adapter.DynamicCommentsAdapter
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicCommentEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRepository
import cyvelor.calravex.com.xclibrary.friend.mvp.ui.call.SonFriendTypeView

class DynamicCommentsPresenter constructor(appComponent: AppComponent) : BasePresenter<FriendSayRepository>(appComponent.repositoryManager().createRepository(FriendSayRepository::class.java)) {
    /**
     * Created from the AppComponent on first access and shared by every subscriber in this
     * presenter.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    lateinit var mDynamicCommentsAdapter: DynamicCommentsAdapter
    lateinit var mRootView: MyView
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    fun setData(mDynamicCommentsAdapter: DynamicCommentsAdapter, srl: SmartRefreshLayout, mRootView: MyView) {
        this.mDynamicCommentsAdapter = mDynamicCommentsAdapter
        this.mSmartRefreshLayout = srl
        this.mRootView = mRootView
    }

    /**
     * A null lastId means a first page that replaces the list, while a non-null lastId appends the
     * page that follows that id.
     */
    fun myComments(lastId: Long?) {
        val observable = mModel.myComments(lastId)
        observable.compose(RxUtils.applySchedulers<List<DynamicCommentEntity>>(this, mRootView, lastId == null)).subscribe(object : ErrorHandleSubscriber<List<DynamicCommentEntity>>(mErrorHandler) {
            override fun onNext(t: List<DynamicCommentEntity>) {
                ViewUtil.setSmartFinish(mSmartRefreshLayout, true)
                if (lastId == null)
                    mDynamicCommentsAdapter.setNewData(t)
                else
                    mDynamicCommentsAdapter.addData(t)

                // A page of fewer than 20 items ends paging. For example, 20 items leaves
                // load-more open, while 13 items calls loadMoreEnd.
                if (t.size < 20) {
                    mDynamicCommentsAdapter.loadMoreEnd()
                }

                if (mDynamicCommentsAdapter.data.size == 0){
                    mDynamicCommentsAdapter.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.FdMessage()))
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                ViewUtil.setSmartFinish(mSmartRefreshLayout, false)
                // If rows are already shown, only the load-more footer reports the failure. With
                // no rows, the whole view shows its error instead.
                if (mDynamicCommentsAdapter.data.size > 0)
                    mDynamicCommentsAdapter.loadMoreFail()
                else
                    mRootView.onError()
            }
        })
    }

    fun deleteComment(position: Int,commentId: Long) {
        val observable = mModel.deleteComment(commentId)
        observable.compose(RxUtils.applySchedulers<String>(this, mRootView,"正在删除")).subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
            override fun onNext(t: String) {
                // The position was captured before the request, so it is checked against the
                // current size to avoid an out-of-range removal.
                if (mDynamicCommentsAdapter.data.size>position){
                    mDynamicCommentsAdapter.data.removeAt(position)
                    mDynamicCommentsAdapter.notifyDataSetChanged()
                }

                if (mDynamicCommentsAdapter.data.size == 0){
                    mDynamicCommentsAdapter.setEmptyView(ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.FdMessage()))
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.showMessage("删除失败,请重试!")
            }
        })
    }

    /**
     * The mRootView parameter shadows the field, so results go to the view passed here.
     */
    fun addLikes(position: Int,dynamicId: Long,mRootView: SonFriendTypeView.Likes) {
        mModel.addLikes(dynamicId).compose(RxUtils.applySchedulers<String>(this, mRootView,"正在点赞")).subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
            override fun onNext(t: String) {
                mRootView?.addLikesSuccess(position)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.showMessage("点赞失败,请重试!")
            }
        })
    }

    /**
     * Follows the same flow as addLikes, with the same shadowed parameter.
     */
    fun deleteLikes(position: Int,dynamicId: Long,mRootView: SonFriendTypeView.Likes) {
        mModel.deleteLikes(dynamicId).compose(RxUtils.applySchedulers<String>(this, mRootView,"正在取消")).subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
            override fun onNext(t: String) {
                mRootView?.deleteLikesSuccess(position)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.showMessage("点取消赞失败,请重试!")
            }
        })
    }
}
