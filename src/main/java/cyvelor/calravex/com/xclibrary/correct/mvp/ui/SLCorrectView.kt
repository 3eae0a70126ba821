/*
 * Lets the correct presenter hand a loaded order back to its screen.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.correct.mvp.model.SLOrderInfoEntity

interface SLCorrectView : MyView {
    fun getOrderSuccess(data: SLOrderInfoEntity)
}
