/*
 * View callbacks through which pin-tuan data and its share data reach the screen after loading.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.PinTuanEntity
import cyvelor.calravex.com.xclibrary.pintuan.mvp.model.SharePinTuanEntity

interface PinTuanView: MyView {
    fun success(data: PinTuanEntity)

    fun shareSuccess(data: SharePinTuanEntity)
}
