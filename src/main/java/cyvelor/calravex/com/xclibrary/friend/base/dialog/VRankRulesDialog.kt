/*
 * Shows a rules dialog, with its width scaled by 0.88, that its close icon dismisses; it keeps no
 * state and returns nothing to the caller.
 */
package cyvelor.calravex.com.xclibrary.friend.base.dialog

import android.content.Context
import android.view.View

import com.flyco.dialog.widget.base.BaseDialog

import cyvelor.calravex.com.xclibrary.R

/**
 * V大排名弹窗
 */

class VRankRulesDialog(mContext: Context) : BaseDialog<VRankRulesDialog>(mContext) {


    override fun setUiBeforShow() {
        widthScale(0.88f)
    }

    override fun onCreateView(): View {
        val inflate = layoutInflater.inflate(R.layout.dialog_v_rank_rules, null, false)
        inflate.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        return inflate
    }


}
