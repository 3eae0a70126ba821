/*
 * View callback that receives an ApprenticeEntity when loading succeeds.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.mine.mvp.model.ApprenticeEntity

interface ApprenticeView: MyView {
    fun success(data: ApprenticeEntity)
}
