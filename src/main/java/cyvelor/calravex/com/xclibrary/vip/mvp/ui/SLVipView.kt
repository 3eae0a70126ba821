/*
 * Each VIP request's result reaches the implementing view through one of these methods, alongside
 * the contract inherited from MyView.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.ui

import com.calravex.cyvelor.dratezo.base.ui.MyView
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity
import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLVipEntity

/**
 * 功能描述： VIP相关接口返回回调
 */
interface SLVipView : MyView {
    fun getVipListSuccess(data: List<SLVipEntity>)

    fun getMySuccess(data: SLMyVipEntity)

    /**
     * Unlike the other callbacks, this one delivers only a Boolean flag instead of an entity.
     */
    fun getXinKeGift(data: Boolean)
}
