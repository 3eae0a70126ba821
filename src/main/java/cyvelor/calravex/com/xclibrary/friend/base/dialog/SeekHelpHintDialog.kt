/*
 * Shows a help hint, with its width scaled by 0.88, that cannot be cancelled by back or by an
 * outside touch. It closes only through its submit button, which first stores false under the
 * "xc_seek_hint" preference key.
 */
package cyvelor.calravex.com.xclibrary.friend.base.dialog

import android.content.Context
import android.view.View

import com.qualatec.commonlibrary.utils.SPUtil
import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R

/**
 * 首次进入求助展示帮助文档
 */
class SeekHelpHintDialog(mContext: Context) : BaseDialog<SeekHelpHintDialog>(mContext) {
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun setUiBeforShow() {
        widthScale(0.88f)

    }

    override fun onCreateView(): View {
        val inflate = layoutInflater.inflate(R.layout.dialog_seek_help_hint, null, false)
        inflate.findViewById<View>(R.id.tvSubmit).setOnClickListener {
            // Writes the flag before dismissing, so it is stored even if the dialog's owner goes
            // away on dismiss.
            SPUtil.put(context, "xc_seek_hint", false)
            dismiss()
        }
        return inflate
    }


}
