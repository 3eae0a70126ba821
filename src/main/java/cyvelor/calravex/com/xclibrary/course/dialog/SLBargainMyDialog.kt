/*
 * Shows a bargain result popup with the signed-in user's avatar, the amount cut from the price, a
 * share button and a close button. The caller supplies the share click handler and the amount
 * text. The dialog base calls setUiBeforShow to size the dialog and onCreateView to build its
 * content, and the avatar is taken from the cached user info.
 */
package cyvelor.calravex.com.xclibrary.course.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualatec.commonlibrary.common.UserDataUtil
import com.qualatec.commonlibrary.utils.ImageUtil
import com.flyco.dialog.widget.base.BaseDialog
import cyvelor.calravex.com.xclibrary.R

class SLBargainMyDialog(mContext: Context,private val listener: View.OnClickListener,private val subPrice:String):
        BaseDialog<SLBargainMyDialog>(mContext) {

    override fun setUiBeforShow() {
        // The dialog is 64% of the screen width.
        widthScale(0.64f)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(): View {
        val contentView = layoutInflater.inflate(R.layout.sl_dialog_bargain_my, null, false)

        val userInfo = UserDataUtil.getUserInfo()
        val result = userInfo.result
        val ivUserImg:ImageView =contentView.findViewById(R.id.iv_user_img)
        // With no user result the avatar view keeps whatever image the layout gives it.
        if (result!=null) {
            val imageId = result.imageId
            if (!TextUtils.isEmpty(imageId)) {
                // Ids beginning with "2" go through loadSmallCircleImage. Every other id,
                // including an empty one, goes through loadSmallCircleImageNew with the same
                // default head icon.
                if (imageId.startsWith("2")) {
                    ImageUtil.loadSmallCircleImage(imageId, ivUserImg, R.mipmap.icon_mine_userhead)
                } else {
                    ImageUtil.loadSmallCircleImageNew(imageId, ivUserImg, R.mipmap.icon_mine_userhead)
                }
            } else {
                ImageUtil.loadSmallCircleImageNew(imageId, ivUserImg, R.mipmap.icon_mine_userhead)
            }
        }

        val tvSubPrice: TextView = contentView.findViewById(R.id.tvSubPrice)
        // subPrice is shown as given after a minus and yuan sign, so "5.00" becomes "-￥5.00".
        tvSubPrice.text = "-￥"+subPrice
        // Only the share button reaches the caller's listener, and the dialog does not dismiss
        // itself when share is tapped.
        contentView.findViewById<View>(R.id.tvShare).setOnClickListener(listener)
        contentView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        return contentView
    }

}
