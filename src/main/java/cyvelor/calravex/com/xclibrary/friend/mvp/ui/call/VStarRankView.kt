/*
 * Callback contract whose only method hands a VrankEntity to its implementer.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.VrankEntity

interface VStarRankView :MyView {
    fun getRankDetail(data:VrankEntity)
}
