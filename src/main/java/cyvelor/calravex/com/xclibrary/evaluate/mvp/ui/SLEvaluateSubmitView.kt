/*
 * Declares the callback that tells a screen, with no payload, that submitting succeeded.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

interface SLEvaluateSubmitView:MyView{
    fun submitSuccess()
}
