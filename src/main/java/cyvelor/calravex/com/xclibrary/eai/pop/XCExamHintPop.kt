/*
 * Shows an exam hint popup built from its own layout; tapping the hint image stores false under
 * the key xc_exam_hint and closes the popup.
 */
package cyvelor.calravex.com.xclibrary.eai.pop

import android.app.Activity
import android.view.View
import com.qualatec.commonlibrary.utils.SPUtil
import razerdp.basepopup.BasePopupWindow
import cyvelor.calravex.com.xclibrary.R

class XCExamHintPop(activity: Activity) : BasePopupWindow(activity) {

    init {
        // Remember that the hint was seen so it is not shown again
        findViewById<View>(R.id.ivHint).setOnClickListener({
            SPUtil.put(activity, "xc_exam_hint", false)
            dismiss()
        })
    }

    /**
     * Supplies the inflated popup layout that contains the ivHint view used in init.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.xc_pop_exam_hint)
    }

}
