/*
 * Declares the view callback that receives a loaded CurrentPoliticsReportEntity when the report
 * request succeeds.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity

interface CurrentPoliticsReportView : MyView {
    fun getReportSuccess(data: CurrentPoliticsReportEntity)
}
