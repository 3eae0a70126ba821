/*
 * Shows a coupon popup filled from one SLCouponEntity and sized to 88% of the screen width. Back
 * presses and outside taps are turned off in the constructor, so the close icon is the only way to
 * dismiss it.
 */
package cyvelor.calravex.com.xclibrary.course.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.flyco.dialog.widget.base.BaseDialog
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCouponEntity

class SLCouponFreeDialog(mContent: Context, var data: SLCouponEntity):BaseDialog<SLCouponFreeDialog>(mContent) {
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
    override fun setUiBeforShow() {
        widthScale(0.88f)
    }
    override fun onCreateView(): View {
        val view = layoutInflater.inflate(R.layout.sl_dialog_coupon_free, null, false)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvBottom = view.findViewById<TextView>(R.id.tvBottom)
        val tvMinPrice = view.findViewById<TextView>(R.id.tvMinPrice)
        val tvMaxPrice = view.findViewById<TextView>(R.id.tvMaxPrice)
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        tvTitle.text = data.topTitle
        tvBottom.text = data.belowTitle
        tvMinPrice.text = data.subtractNum
        // fullNum is wrapped as the spend threshold, so "99" shows as "·满99可用". subtractNum above
        // it is shown unchanged.
        tvMaxPrice.text = "·满"+data.fullNum+"可用"

        return view
    }
}
