/*
 * View callback with one success signal that takes no arguments.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

interface GetCashView : MyView {
    fun success()
}
