/*
 * Declares the callbacks through which a screen receives a list of SLEvaluateRadarEntity items and
 * a single SLEvaluateReportEntity.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateRadarEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateReportEntity

interface SLEvaluateReportView:MyView{
    fun radarSuccess(data:List<SLEvaluateRadarEntity>)
    fun reportSuccess(data:SLEvaluateReportEntity)
}
