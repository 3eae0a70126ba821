/*
 * Callback contract receiving a list of FriendFollowEntity items in one success call.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendFollowEntity

interface FansFollowView :MyView{
    fun getListSuccess(data : List<FriendFollowEntity>)
}
