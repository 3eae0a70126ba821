/*
 * Dialog result callback for unfollowing: only the XCTowBtnDialog.CHECK_RIGHT result calls the
 * presenter's deleteFollow with the stored position and userId, and any other result, including
 * null, does nothing.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog

import dratezo.com.jlibrary.call.JCallBack

/**
 * 确认后取关
 */
internal class FollowCallback(val activity: FriendDynamicActivity,
                              val position: Int,
                              val userId: String) : JCallBack {
    override fun baseCall(obj: Any?) {
        when (obj) {
            XCTowBtnDialog.CHECK_RIGHT -> {
                //取关
                activity.mPresenter.deleteFollow(position, userId, activity)
            }
        }
    }
}
