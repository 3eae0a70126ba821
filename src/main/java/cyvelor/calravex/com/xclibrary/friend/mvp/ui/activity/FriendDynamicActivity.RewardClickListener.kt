/*
 * Click handler that opens the reward dialog for the current dynamic after a login check. While
 * the activity's reward adapter is still empty, a tap only asks the presenter to load the reward
 * list, so a second tap is needed to open the dialog. The dialog is built once and kept in
 * activity.dialog, so its callbacks keep the mBean of whichever listener created it first. A
 * chosen amount is sent through the presenter's putReward, and a "success" reply updates the tvZS
 * button and the tvZSnum count in place.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.utils.StartUtil

import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.dialog.RewardDialog
import cyvelor.calravex.com.xclibrary.friend.mvp.model.FriendSayRvEntity
import cyvelor.calravex.com.xclibrary.friend.mvp.model.RewardBean

import dratezo.com.jlibrary.call.JCallBack

/**
 * 打赏
 */
internal class RewardClickListener(val activity: FriendDynamicActivity,
                                   val mBean: FriendSayRvEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns without doing anything when StartUtil.needlogin returns false.
        if (!StartUtil.needlogin(activity)) {
            return
        }
        if (activity.mRewardAdapter.getData().size > 0) {
            // A negative userMoney makes the tap do nothing, even though the list is loaded.
            if (activity.userMoney >= 0) {
                if (activity.dialog == null) {
                    activity.dialog = RewardDialog(activity, activity.userMoney, activity.mRewardAdapter, object : JCallBack {
                        override fun baseCall(obj: Any?) {
                            activity.showLoading()
                            // obj is the chosen amount as text; Integer.parseInt throws
                            // NumberFormatException if it is not a whole number.
                            activity.mPresenter?.putReward(RewardBean(activity.dynamicId, Integer.parseInt(obj.toString())), object : JCallBack {
                                override fun baseCall(obj: Any?) {
                                    // Loading is hidden on every reply, but the UI changes only on
                                    // "success".
                                    activity.hideLoading()
                                    if (obj.toString() == "success") {
                                        activity.dialog?.dismiss()
                                        val tvZS = activity.findViewById<SuperTextView>(R.id.tvZS)
                                        tvZS.text = "已赞赏"
                                        val tvZS2 = activity.findViewById<SuperTextView>(R.id.tvZS)
                                        tvZS2.setSolid(Color.parseColor("#CCCCCC"))
                                        //处理点击事件
                                        val tvZS3 = activity.findViewById<SuperTextView>(R.id.tvZS)
                                        // A no-op listener replaces the old one so the button
                                        // cannot start another reward.
                                        tvZS3.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                            }
                                        })
                                        val tvZSnum = activity.findViewById<TextView>(R.id.tvZSnum)
                                        // Shows the count one higher than the loaded value; for
                                        // example, rewardNum 4 gives "5 人已赞赏".
                                        tvZSnum.text = "${mBean.rewardNum + 1} 人已赞赏"
                                    }
                                }

                            })
                        }
                    })
                }
                activity.dialog?.showAtLocation(Gravity.BOTTOM, 0, 0)
            }
        } else {
            activity.mPresenter?.getRewardList(activity.mRewardAdapter)
        }
    }
}
