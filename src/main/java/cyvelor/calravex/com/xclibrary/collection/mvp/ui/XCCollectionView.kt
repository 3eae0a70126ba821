/*
 * Callbacks through which loaded collection data and deletion results are handed to a view; the
 * nested SL interface is a separate, smaller contract for subject lists.
 */
package cyvelor.calravex.com.xclibrary.collection.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SLSubjectEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.calravex.com.xclibrary.collection.mvp.model.XCCollectListEntity

interface XCCollectionView : MyView {
    //行测
    fun XcSuccess(data: List<XCCollectListEntity>)

    //申论
    fun SsSuccess(data: SSCollectListEntity)

    //删除成功
    fun deleteSuccess()

    /**
     * Receives article entities as a list, unlike SsSuccess, which takes a single entity.
     */
    fun ArticleSuccess(data: List<SLArticleListEntity>)


    //时评
    interface SL : MyView {
        fun subjectSuccess(data: List<SLSubjectEntity>)

        fun deleteSuccess()
    }
}
