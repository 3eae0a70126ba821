/*
 * Retrofit endpoint declarations for course details, chapter catalogs, course coupons, bargain
 * actions and random course recommendations. Each call returns an RxJava Observable of the
 * server's BaseResponse wrapper, so nothing is sent until the Observable is subscribed to. Ids go
 * into the URL path, and only the friend help list uses query parameters, for paging.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse

interface SLCourseService {
    @GET("/app/course/getCourseInfo/{sysid}")
    fun getCourseInfo(@Path("sysid") sysid:String): Observable<BaseResponse<SLCourseInfoEntity>>

    @GET("/app/course/getCatalogList/{packageId}")
    fun getCatalogDetail(@Path("packageId") packageId:String) : Observable<BaseResponse<MutableList<SLChapterDirectorEntity>>>

    @GET("/app/course/getCoupon/course/{packageId}")
    fun getCoupon(@Path("packageId") packageId:String):Observable<BaseResponse<SLCouponEntity>>

    /****************************  砍价接口  ******************************/

    /**
     * 是否有砍价
     */
    @POST("/practice/api/course/discount/isExistDiscountByUser/{coursePackageId}")
    fun isExistDiscountByUser(@Path("coursePackageId") coursePackageId:String):Observable<BaseResponse<SLBargainEntity>>

    // 砍价列表
    @GET("/practice/api/course/discount/discountListByParentId")
    fun discountListByParentId(@Query("pageNumber")pageNumber:Int, @Query("pageSize")pageSize:Int,
                               @Query("parentId")parentId:String): Observable<BaseResponse<SLFriendHelpEntity>>

    /**
     * These POSTs, like isExistDiscountByUser and guessLikeCourse, send no request body; all their
     * input is the id in the path.
     */
    @POST("/practice/api/course/discount/discountDesc/{parentId}")
    fun discountDesc(@Path("parentId") parentId:String) : Observable<BaseResponse<SLCreatorDetailEntity>>

    @POST("/practice/api/course/discount/creatorDiscount/{coursePackageId}")
    fun creatorDiscount(@Path("coursePackageId") coursePackageId:String) : Observable<BaseResponse<SLBargainMyEntity>>

    @POST("/app/course/random/getCourseList/{packageId}")
    fun guessLikeCourse(@Path("packageId") packageId: String):Observable<BaseResponse<MutableList<SLCourseListEntity>>>
}
