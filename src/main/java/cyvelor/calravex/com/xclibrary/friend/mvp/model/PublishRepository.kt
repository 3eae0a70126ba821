/*
 * Sends a PutMySayBean to one of three CommonApi endpoints and unwraps each response to its result
 * string. Each call goes through a Retrofit service created from the injected IRepositoryManager.
 * Nothing is stored between calls, so they can run in any order, and onDestroy has nothing to
 * release.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

class PublishRepository(manager:IRepositoryManager):IModel {
    private val mManager:IRepositoryManager = manager

    fun putMySay(data:PutMySayBean):Observable<String>{
        return mManager.createRetrofitService(CommonApi::class.java).putMySay(data)
            .map {
                // Only the result field is emitted. In RxJava 2, a null result here becomes an
                // onError instead of an emission.
                it.result
            }
    }

    fun saveMySay(data:PutMySayBean):Observable<String>{
        return mManager.createRetrofitService(CommonApi::class.java).saveMySay(data)
            .map {
                it.result
            }
    }

    fun saveDraftSay(data:PutMySayBean):Observable<String>{
        return mManager.createRetrofitService(CommonApi::class.java).saveDraftSay(data)
            .map {
                it.result
            }
    }
    override fun onDestroy() {

    }
}
