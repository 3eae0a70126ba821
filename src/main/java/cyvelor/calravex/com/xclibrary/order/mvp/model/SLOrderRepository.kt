/*
 * Loads the order list by calling CommonApi through the repository manager's Retrofit service.
 */
package cyvelor.calravex.com.xclibrary.order.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class SLOrderRepository(manager: IRepositoryManager) : IModel {
    override fun onDestroy() {
    }

    private var mManager: IRepositoryManager = manager
    fun getOrderList(params: Map<String, String>): Observable<List<SLOrderListEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)!!
                .getOrderList(params)
                .map {
                    // Keeps only the response's result list and drops the surrounding wrapper.
                    it.result
                }
    }

}
