/*
 * Loads and shares group-buying records for a given groupBookingId through the CommonApi Retrofit
 * service obtained from the repository manager. Each method builds an Observable and unwraps the
 * response envelope to its result field, so callers receive the entity directly.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

/**
 * 拼团
 */
class PinTuanRepository : IModel {
    private val mManager: IRepositoryManager

    constructor(manager: IRepositoryManager) : super() {
        this.mManager = manager
    }

    override fun onDestroy() {

    }

    /**
     * 获取参加的拼团
     */
    fun getPinTuan(groupBookingId: String): Observable<PinTuanEntity> {
        // The map unwraps each response to its result, and under RxJava 2 a null result ends the
        // stream with an error instead of emitting a value.
        return mManager.createRetrofitService(CommonApi::class.java)
                .getPinTuan(groupBookingId)
                .map { it.result }
    }

    /**
     * 分享拼团
     */
    fun sharePinTuan(groupBookingId: String): Observable<SharePinTuanEntity> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .sharePinTuan(groupBookingId)
                .map { it.result }
    }
}
