/*
 * View contract that receives the loaded list of exam skill title entities.
 */
package cyvelor.calravex.com.xclibrary.skill.mvp

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.skill.mvp.model.ExamSkillsTitleEntity

interface XCArticleTitleView : MyView {
    fun  success(data: List<ExamSkillsTitleEntity>)
}
