/*
 * Tells the user that the content needs a membership and offers to open the membership screen.
 * type 1 is the 申论 membership and type 2 the 行测 one; it is also the page the membership screen
 * opens on (its tabs are 0 both, 1 申论, 2 行测).
 */
package cyvelor.calravex.com.xclibrary.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.flyco.dialog.widget.base.BaseDialog
import com.qualatec.commonlibrary.utils.StartUtil

import cyvelor.calravex.com.xclibrary.R

class VipDialog(mContent: Context, private val type: Int = 1) : BaseDialog<VipDialog>(mContent) {

    override fun setUiBeforShow() {
        widthScale(0.8f)
    }

    override fun onCreateView(): View {
        val view = View.inflate(mContext, R.layout.xc_dialog_vip, null)
        view.findViewById<TextView>(R.id.tvVipTip).text =
                if (type == 2) "该内容为行测会员专享，开通会员后即可使用" else "该内容为申论会员专享，开通会员后即可使用"
        view.findViewById<View>(R.id.tvVipCancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tvVipOpen).setOnClickListener {
            dismiss()
            StartUtil.goVIP(mContext, type)
        }
        return view
    }
}
