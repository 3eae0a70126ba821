/*
 * Callback contract delivering the dynamic detail entity, one nested comment, or a bare comment
 * success signal.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.DynamicDetailEntity

interface DynamicDetailView :MyView {
    fun dynamicSuccess(data: DynamicDetailEntity)
    fun commentSuccess()
    fun commentDetail(data: DynamicDetailEntity.CommentAllOutVOListBeanX)
}
