/*
 * Declares MyView callbacks through which a presenter delivers two separate lists of
 * SLPlanItemEntity, for plans and for choices.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.view

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity

interface SLHomePlanView : MyView {
    fun myPlanSuccess(data: List<SLPlanItemEntity>)

    fun myChoiceSuccess(data: List<SLPlanItemEntity>)
}
