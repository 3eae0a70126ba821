/*
 * Callback contract receiving a single CommentDetailEntity through its one success method.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.CommentDetailEntity

interface CommentDetailView : MyView {
    fun commentSuccess(data: CommentDetailEntity)
}
