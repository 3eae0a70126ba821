/*
 * Fetches rank data, criterion data and an integer result from CommonApi. Each call uses a
 * Retrofit service made by the injected IRepositoryManager and maps the response to its result
 * field. getVrank passes its type string through unchanged. No state is kept, so the calls need no
 * particular order.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class VRankRepository(manager:IRepositoryManager):IModel {
    private val mManager:IRepositoryManager = manager

    fun getVrank(type:String):Observable<VrankEntity>{
        return mManager.createRetrofitService(CommonApi::class.java).getVrank(type)
            .map {
                it.result
            }
    }

    fun getCriterion():Observable<VCriterionEntity>{
        return mManager.createRetrofitService(CommonApi::class.java).getCriterion()
            .map {
                it.result
            }
    }

    fun tjrz():Observable<Int>{
        return mManager.createRetrofitService(CommonApi::class.java).tjrz()
            .map {
                // As in the other methods, a null result here ends the stream with an error
                // instead of emitting a value.
                it.result
            }
    }

    override fun onDestroy() {

    }
}
