/*
 * View contract ShareCommissionActivity implements, with one callback each for the share-money
 * detail, the share content and a successful invitation-code submission.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.ui.call

import com.calravex.cyvelor.dratezo.base.ui.MyView

import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity2

interface ShareMoneyDetailView : MyView {
    fun ShareMoneyDetailSuccess(data: ShareMoneyEntity)
    fun shareSuccesss(data: ShareMoneyEntity2)
    fun ApprenticeSuccess()
}
