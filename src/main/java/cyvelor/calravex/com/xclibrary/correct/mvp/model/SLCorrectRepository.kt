/*
 * Loads order info through the Retrofit CommonApi service that the repository manager creates, and
 * returns it as an Observable.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class SLCorrectRepository(manager : IRepositoryManager) : IModel {

    var  mManager : IRepositoryManager = manager

    fun getOrder(params: Map<String, String>) : Observable<SLOrderInfoEntity> {
        // The map step unwraps the response's result field, so subscribers get the
        // SLOrderInfoEntity and not its wrapper.
        val observable = mManager.createRetrofitService(CommonApi::class.java)
                .getOrder(params)
                .map { it.result }
        return observable

    }

    /**
     * Holds no resources, so there is nothing to release here.
     */
    override fun onDestroy() {

    }
}
