/*
 * Shows an invitation code and lets the user copy it to the clipboard or hand it to a
 * ShareInvitationView through tvSave. The code arrives in the "xc_value" extra and is written into
 * tvCode. Both the share view and the copy handler then read it back from tvCode's text, so tvCode
 * must be filled before setData runs. No presenter is used.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.coorchice.library.SuperTextView
import com.qualatec.commonlibrary.widget.TextBoldView
import com.kongzue.dialog.v3.TipDialog
import com.calravex.cyvelor.dratezo.base.ui.JActivity
import me.jessyan.art.mvp.IPresenter
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.widget.ShareInvitationView

/**
 * Description: 邀请卡
 */
class InvitationCardActivity : JActivity<IPresenter>() {

    companion object {

        /**
         * Opens the screen with the code under the "xc_value" key, which init reads back into
         * tvCode.
         */
        fun launch(activity: Activity, code: String) {
            val intent = Intent(activity, InvitationCardActivity::class.java)
            intent.putExtra("xc_value", code)
            activity.startActivity(intent)
        }
    }

    private var shareView: ShareInvitationView? = null

    override fun init(savedInstanceState: Bundle?) {
        setCommonTitle("邀请卡", "")

        findViewById<TextBoldView>(R.id.tvCode).text = intent.getStringExtra("xc_value")

        shareView = ShareInvitationView(this)
        shareView?.apply {
            // Takes the code from tvCode, which was filled just above, rather than from the intent
            // again.
            setData(this@InvitationCardActivity.findViewById<TextBoldView>(R.id.tvCode).text.toString())
        }

        findViewById<SuperTextView>(R.id.tvCopy).setOnClickListener {
            val myClip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever tvCode shows at tap time as a plain-text clip, then confirms with a
            // success tip.
            myClip.primaryClip = ClipData.newPlainText("text", findViewById<TextBoldView>(R.id.tvCode).text.toString())
            TipDialog.show(this, "复制成功！", TipDialog.TYPE.SUCCESS)
        }

        findViewById<SuperTextView>(R.id.tvSave).setOnClickListener {
           shareView?.share2()
        }

    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_invitation_card

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun getData() {
    }

    override fun isBaseOnWidth() = true

    override fun getSizeInDp() = 375f

}
