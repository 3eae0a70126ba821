/*
 * Declares the callbacks through which a screen receives a list of SLEvaluateEntity items and,
 * separately, a list of SLEvaluateBean.list entries.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateBean
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity

interface SLEvaluateView:MyView{
    fun getListSuccess(data:List<SLEvaluateEntity>)
    fun getQuestiont(data:List<SLEvaluateBean.list>)
}
