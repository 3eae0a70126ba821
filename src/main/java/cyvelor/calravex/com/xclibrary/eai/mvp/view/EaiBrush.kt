/*
 * Callback contracts through which loaded results reach a view: the outer interface receives brush
 * data and a save confirmation, while each nested interface receives one result type on its own.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.view

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.calravex.com.xclibrary.eai.mvp.model.XCEaiStageReportEntity

interface EaiBrush : MyView {

    interface EaiBack : MyView {
        fun EaiBackSuccess(data: List<EAIBackBean>)
    }

    interface EaiReport : MyView {
        fun EaiReportSuccess(data: XCEaiReportEntity)
    }

    interface EaiStageReport : MyView {
        fun EaiStageReportSuccess(data: XCEaiStageReportEntity)
    }

    fun EaiBrushSuccess(data: EAIBrushBean)

    fun SaveEaiSuccess()

}
