/*
 * Shows a small centered popup with a single report entry for the item identified by dynamicId,
 * and scales it in and out. Tapping the entry depends on login state. A logged-in user gets the
 * report-list dialog at the bottom of the screen, and this popup closes. Otherwise the user is
 * sent to login and the popup stays open.
 */
package cyvelor.calravex.com.xclibrary.friend.base.pop

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.StartUtil
import razerdp.basepopup.BasePopupWindow
import razerdp.util.SimpleAnimationUtils
import cyvelor.calravex.com.xclibrary.R
import cyvelor.calravex.com.xclibrary.friend.base.dialog.FdReportListDialog

class FdReportPop(activity: Activity, dynamicId: Long) : BasePopupWindow(activity) {
    override fun onCreateContentView(): View {
      val view = createPopupById(R.layout.xc_dialog_report_pop)
        return view
    }

    init {
        findViewById<View>(R.id.flReport).setOnClickListener {
            if (BaseApplication.isLogin()) {
                FdReportListDialog(activity, dynamicId).showAtLocation(Gravity.BOTTOM, 0, 0)
                dismiss()
            } else {
                StartUtil.goLogin(activity)
            }
        }
        setPopupGravity(Gravity.CENTER).setBackground(0)
            .setShowAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(true))
            .setDismissAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(false))
    }
}
