/*
 * Declares the Retrofit endpoints behind the home screen: subject categories, user, recommended
 * and full plan lists, two banner sets and a knowledge article feed. Properties annotated with
 * @get:GET act as requests with no parameters, while functions take query parameters. Every
 * response is a BaseResponse wrapping a list, which XCHomeRepository unwraps.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse
import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity

interface XCHomeService {

    /**
     * 根据试题类型查知识体系
     */
    @get:GET("/practice/api/xc/exam/special/types")
    val special: Observable<BaseResponse<List<XCKnowAllBean>>>

    @GET("/practice/api/sl/learning/userPlans")
    fun getUserPlans(@Query("type") type: Int, @Query("lastId") lastId: Long?): Observable<BaseResponse<List<SLPlanItemEntity>>>

    /**
     * The fixed recommendStatus=1 in the path is kept, and Retrofit appends type and lastId after
     * it. This endpoint therefore differs from getAllPlans only by that filter.
     */
    @GET("/practice/api/sl/learning/plans/?recommendStatus=1")
    fun getChoicePlans(@Query("type") type: Int, @Query("lastId") lastId: Long?): Observable<BaseResponse<List<SLPlanItemEntity>>>

    @GET("/practice/api/sl/learning/plans")
    fun getAllPlans(@Query("type") type: Int, @Query("lastId") lastId: Long?): Observable<BaseResponse<List<SLPlanItemEntity>>>

    /**
     * 获取首页轮播图
     */
    @get:GET("/api/v3/common/banner/List/v3/01/02")
    val banner: Observable<BaseResponse<List<XCBannerEntity>>>

    /**
     * 获取首页轮播图
     * code = 01
     */
    @get:GET("/api/v3/common/banner/List/v3/01")
    val slBanner: Observable<BaseResponse<List<XCBannerEntity>>>

    @GET("/practice/api/sl/knowledge/choices")
    fun getArticle(@Query("lastId") lastId: Long?, @Query("sort") sort: Int?): Observable<BaseResponse<List<NewArticleEntity>>>
}
