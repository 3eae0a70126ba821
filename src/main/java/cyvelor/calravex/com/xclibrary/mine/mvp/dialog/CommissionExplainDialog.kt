/*
 * Explanation dialog inflated from a fixed layout and sized to 88% of the screen width; it keeps
 * no state and returns nothing.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.dialog

import android.content.Context
import android.view.View

import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R

class CommissionExplainDialog(mContent: Context) : BaseDialog<CommissionExplainDialog>(mContent) {

    override fun setUiBeforShow() {
        widthScale(0.88f)
    }

    override fun onCreateView(): View {
        val view = View.inflate(mContext, R.layout.dialog_commission_explain, null)
        // Submit only dismisses; nothing is reported back to the caller.
        view.findViewById<View>(R.id.tvSubmit).setOnClickListener { v -> dismiss() }
        return view
    }
}
