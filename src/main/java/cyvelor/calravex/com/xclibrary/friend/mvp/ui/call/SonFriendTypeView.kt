/*
 * Callback contract for a friend-say list's success or failure, plus nested Follow and Likes
 * contracts reporting add and delete by position.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity

interface SonFriendTypeView : MyView {
    fun getFriendSaySuccess(data : List<FriendSayRvEntity>)
    fun getFriendSayfial()
    /**
     * Extends MyView itself rather than the outer interface.
     */
    interface Follow : MyView{
         fun addFollowSuccess(position : Int)
         fun deleteFollowSuccess(position : Int)
    }
    interface Likes : MyView{
        fun addLikesSuccess(position: Int)
        fun deleteLikesSuccess(position: Int)
    }
}
