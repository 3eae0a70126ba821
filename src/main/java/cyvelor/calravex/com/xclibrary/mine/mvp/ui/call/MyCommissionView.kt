/*
 * View callback that receives a single CommissionEntity on success.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommissionEntity

interface MyCommissionView : MyView {
    fun success(data: CommissionEntity)
}
