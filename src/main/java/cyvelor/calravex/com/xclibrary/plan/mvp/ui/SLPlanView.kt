/*
 * Declares the view callbacks through which a presenter hands over a list of plans or one plan's
 * details.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanDetailEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanListEntity

interface SLPlanView:MyView {
    fun planList(data: List<SLPlanListEntity>)
    fun planDetail(data: SLPlanDetailEntity)
}
