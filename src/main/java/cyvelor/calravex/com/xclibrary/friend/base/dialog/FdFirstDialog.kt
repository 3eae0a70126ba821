/*
 * Shows a hint dialog at 80% width. Back press and outside touches cannot close it, so the submit
 * button is the only way out.
 */
package cyvelor.calravex.com.xclibrary.friend.base.dialog

import android.content.Context
import android.view.View
import com.qualatec.commonlibrary.utils.SPUtil
import com.flyco.dialog.widget.base.BaseDialog
import cyvelor.calravex.com.xclibrary.R

class FdFirstDialog(mContext: Context) : BaseDialog<FdFirstDialog>(mContext) {

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun setUiBeforShow() {
        widthScale(0.8f)
    }

    override fun onCreateView(): View {
        val view = layoutInflater.inflate(R.layout.dialog_fd_first, null, false)
        view.findViewById<View>(R.id.tvSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Stores false under fd_first_hint before dismissing, so the flag is written
                // whenever this button closes the dialog.
                SPUtil.put(context, "fd_first_hint", false)
                dismiss()
            }
        })
        return view
    }

}
