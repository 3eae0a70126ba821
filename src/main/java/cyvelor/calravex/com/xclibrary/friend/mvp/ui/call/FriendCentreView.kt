/*
 * Success and failure callbacks for the head entity, without extending MyView.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendCentreHeadEntity

interface FriendCentreView{
    fun getUserHeadSuccess(data:FriendCentreHeadEntity)
    fun getUserHeadFail()
}
