/*
 * Declares the Retrofit hot-topic list call: a POST whose parameters travel as query entries,
 * answered with a BaseResponse-wrapped list.
 */
package cyvelor.calravex.com.xclibrary.hot.mvp.model

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.QueryMap

import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse

interface SLHotListService {


    @POST("/api/interact/hotTopic/list")
    fun getHotList(@QueryMap params: MutableMap<String, String>): Observable<BaseResponse<MutableList<SLHotListEntity>>>
}
