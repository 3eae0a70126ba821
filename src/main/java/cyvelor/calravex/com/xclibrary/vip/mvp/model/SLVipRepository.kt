/*
 * Fetches VIP data through CommonApi for the presenter. Each method creates the Retrofit service
 * from the injected manager and maps the response to its result field, so callers get an
 * Observable of the payload alone.
 */
package cyvelor.calravex.com.xclibrary.vip.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class SLVipRepository(manager: IRepositoryManager) : IModel {

    override fun onDestroy() {

    }

    var mManager: IRepositoryManager = manager

    fun getMyVip(): Observable<SLMyVipEntity> {
        return mManager.createRetrofitService(CommonApi::class.java).getMyVip().map { it.result }
    }

    fun getVipList(vipType: Int): Observable<List<SLVipEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java).getVipList(vipType).map { it.result }
    }

    fun getXinKeGift(): Observable<Boolean> {
        return mManager.createRetrofitService(CommonApi::class.java).getXinKeGift().map { it.result }
    }
}
