/*
 * Model for the user's own comments: it lists them from a lastId the caller supplies and deletes
 * them through two endpoints, building the CommonApi service on each call and unwrapping each
 * response to its result.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class MineCommentRepository(manager: IRepositoryManager) : IModel {
    /**
     * Nullable only by declaration; init assigns it, so the !! calls below always find a value.
     */
    private var mManager: IRepositoryManager? = null

    init {
        this.mManager = manager
    }
    fun getCommentList(lastId: String): Observable<List<CommentsDTOList>> {
        return mManager!!.createRetrofitService(CommonApi::class.java!!)
                .getCommentList(lastId).map { it.result }
    }

    fun deleteCommentOld(commentId: String): Observable<String> {
        return mManager!!.createRetrofitService(CommonApi::class.java!!)
                .deleteCommentOld(commentId).map { it.result }
    }

    fun deleteComment(commentId: String): Observable<String> {
        return mManager!!.createRetrofitService(CommonApi::class.java!!)
                .deleteComment(commentId).map { it.result }
    }

    override fun onDestroy() {

    }
}
