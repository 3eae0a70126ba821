/*
 * Callbacks a bargain screen implements to receive a friend help list, the user's own bargain
 * result and the creator's bargain details, plus a separate completion signal.
 */
package cyvelor.calravex.com.xclibrary.course.mvp

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLBargainMyEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCreatorDetailEntity
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLFriendHelpEntity

interface SLBargainView : MyView {
    fun friendHelpSuccess(data: SLFriendHelpEntity)

    fun bargainMySuccess(data: SLBargainMyEntity)

    fun creatorDetailSuccess(data: SLCreatorDetailEntity)

    fun onComplete()
}
