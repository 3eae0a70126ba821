/*
 * View callback through which a presenter delivers a list of MyCommissionEntity records.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.mine.mvp.model.MyCommissionEntity

interface CommissionView : MyView {
    fun CommissionSuccess(data: List<MyCommissionEntity>)
}
