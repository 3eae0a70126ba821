/*
 * Contracts a presenter calls back into: Detail receives a loaded paper detail and a save
 * confirmation, and Report receives a report entity.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

interface XCZhenTiView{

    interface Detail : MyView{
        fun detailSuccess(data: XCZhenTiDetailEntity)

        fun saveSuccess()
    }

    interface Report : MyView{
        fun reportSuccess(data: XCZTReportEntity)
    }

}
