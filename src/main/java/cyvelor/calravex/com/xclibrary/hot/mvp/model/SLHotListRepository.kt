/*
 * Fetches the hot-topic list through the Retrofit service built by the repository manager and
 * unwraps each BaseResponse to its result list for the presenter.
 */
package cyvelor.calravex.com.xclibrary.hot.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

class SLHotListRepository(private val mManager: IRepositoryManager)
    : IModel {

    fun getHotList(params: MutableMap<String, String>): Observable<MutableList<SLHotListEntity>> {
        return mManager.createRetrofitService(SLHotListService::class.java)
                .getHotList(params)
                .map { it.result }
    }

    override fun onDestroy() {
    }
}
