/*
 * Shows a centred popup built from the xc_dialog_delete_pop layout, with scale animations on show
 * and dismiss. Tapping its delete icon sends the literal "delete" through the caller's JCallBack
 * and then closes the popup.
 */
package cyvelor.calravex.com.xclibrary.collection.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View

import razerdp.basepopup.BasePopupWindow
import razerdp.util.SimpleAnimationUtils

import cyvelor.calravex.com.xclibrary.R

import dratezo.com.jlibrary.call.JCallBack

class XCDeletePop : BasePopupWindow {
    constructor(activity: Activity, callBack: JCallBack) : super(activity) {
        findViewById<View>(R.id.ivDelete).setOnClickListener(View.OnClickListener {
            // The callback runs before dismiss, so the caller acts while the popup is still on
            // screen.
            callBack.baseCall("delete")
            dismiss()
        })
        setPopupGravity(Gravity.CENTER).setBackground(0)
            .setShowAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(true))
            .setDismissAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(false))
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.xc_dialog_delete_pop)
    }
}
