/*
 * Loads the current user's comments page by page into a list adapter and deletes single comments
 * from it. The adapter is passed in by the caller and is the only state the methods share.
 * getCommentList either replaces or appends to its data, and both delete methods remove a row by
 * position. Every method shows an empty view once no rows are left. Each call takes a repository
 * request, applies RxUtils schedulers bound to this presenter, and sends failures through the
 * app's RxErrorHandler.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.presenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.DefaultGraphUtil
import com.qualatec.commonlibrary.utils.TUtils
import com.qualatec.commonlibrary.utils.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommentsDTOList
import cyvelor.calravex.com.xclibrary.mine.mvp.model.MineCommentRepository

class MineCommentPresenter(appComponent: AppComponent, private var mMineMyFavorsAdapter: BaseQuickAdapter<CommentsDTOList, BaseViewHolder>) :
        BasePresenter<MineCommentRepository>(appComponent.repositoryManager().createRepository(MineCommentRepository::class.java)) {

    /**
     * Taken from the app component on first use, then shared by every subscriber this presenter
     * creates.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }
    fun getCommentList(lastId: String, srl: SmartRefreshLayout, mRootView: MyView) {
        mModel.getCommentList(lastId)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<CommentsDTOList>>(mErrorHandler) {
                    override fun onNext(t: List<CommentsDTOList>) {
                        // When TUtils.isValue accepts lastId, this is a follow-up page and its
                        // rows are appended. Otherwise it is a first load or refresh, and the
                        // adapter's rows are replaced.
                        if (TUtils.isValue(lastId)) {
                            mMineMyFavorsAdapter.addData(t)
                        } else {
                            mMineMyFavorsAdapter.setNewData(t)
                        }
                        // A page of fewer than 20 items is taken as the last one. For example, 12
                        // items turns off further load-more, while a full page of 20 leaves it on
                        // until a later request returns fewer.
                        if (t.size < 20) {
                            srl.finishLoadMoreWithNoMoreData()
                        }
                        // Checks the adapter's total rather than this page, so an empty follow-up
                        // page after earlier rows does not show the empty view.
                        if (mMineMyFavorsAdapter.data.size == 0) {
                            mMineMyFavorsAdapter.emptyView = ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.MyComment())
                        }
                    }

                    // Tells the view about the failure and stops the refresh or load-more
                    // animation, so the layout is not left spinning.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                        ViewUtil.setSmartFinish(srl)
                    }

                    // On success the animation is stopped here, after onNext has already updated
                    // the rows.
                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(srl)
                    }
                })
    }

    /**
     * The position must still index the same row in the adapter's data when the response arrives,
     * since removeAt uses it directly.
     */
    fun deleteCommentOld(commentId: String, position: Int) {
        mModel.deleteCommentOld(commentId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mMineMyFavorsAdapter.data.removeAt(position)
                        // The row was removed from the backing list directly, so the whole list is
                        // redrawn.
                        mMineMyFavorsAdapter.notifyDataSetChanged()
                        if (mMineMyFavorsAdapter.data.size == 0) {
                            mMineMyFavorsAdapter.emptyView = ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.MyComment())
                        }
                    }
                })
    }

    /**
     * Same UI handling as deleteCommentOld, but it sends the request through the model's
     * deleteComment.
     */
    fun deleteComment(commentId: String, position: Int) {
        mModel.deleteComment(commentId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mMineMyFavorsAdapter.data.removeAt(position)
                        mMineMyFavorsAdapter.notifyDataSetChanged()
                        if (mMineMyFavorsAdapter.data.size == 0) {
                            mMineMyFavorsAdapter.emptyView = ViewUtil.getEmptyView(BaseApplication.getContext(), DefaultGraphUtil.MyComment())
                        }
                    }
                })
    }
}
