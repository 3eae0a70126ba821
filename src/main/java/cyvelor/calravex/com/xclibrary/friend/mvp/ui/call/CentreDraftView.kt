/*
 * Callback contract reporting a successful delete, identified by list position.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

interface CentreDraftView:MyView {
    fun deleteSuccess(position:Int)
}
