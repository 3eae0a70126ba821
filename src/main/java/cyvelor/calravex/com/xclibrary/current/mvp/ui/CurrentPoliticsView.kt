/*
 * Declares the view callbacks for a loaded QuestionsEntity detail and for a successful save.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity

interface CurrentPoliticsView : MyView {
    fun detailSuccess(data: QuestionsEntity)
    fun saveSuccess()
}
