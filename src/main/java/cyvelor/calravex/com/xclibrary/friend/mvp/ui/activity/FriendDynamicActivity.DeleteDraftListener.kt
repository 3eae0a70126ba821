/*
 * On click, shows a two-button dialog asking whether to delete the dynamic; only the right "删除"
 * button's result asks the presenter to delete activity.dynamicId, while cancelling or any other
 * result does nothing.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.view.View

import cyvelor.calravex.com.xclibrary.dialog.XCTowBtnDialog

import dratezo.com.jlibrary.call.JCallBack

/**
 * 删除动态前弹窗确认
 */
internal class DeleteDraftListener(val activity: FriendDynamicActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        XCTowBtnDialog.Builder(activity).setJCallBack(object : JCallBack {
            override fun baseCall(obj: Any?) {
                if (obj == XCTowBtnDialog.CHECK_RIGHT) {
                    activity?.mPresenter?.deleteDraft(-1, activity.dynamicId, activity)
                }
            }
        }).setLeftText_2("取消").setRightText_2("删除").setTitleText_2("是否删除该条动态?").create().show()
    }
}
