/*
 * Declares the view callbacks a presenter uses to hand back special-practice results: question
 * sets and save completion to Home, stage reports to Stage.
 */
package cyvelor.calravex.com.xclibrary.special

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.special.mvp.model.XCSpecialStageEntity

interface XCSpecial {

    interface  Home : MyView {

        fun success(data: EAIBrushBean)

        fun saveSuccess()

    }

    interface Stage : MyView {

        fun success(data: XCSpecialStageEntity)

    }

}
