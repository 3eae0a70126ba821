/*
 * Fetches course data over the network. Each method asks the repository manager for a Retrofit
 * service interface, either SLCourseService or CommonApi, and calls one endpoint with its
 * arguments unchanged. It then maps the response wrapper down to its result field, so callers
 * receive an RxJava Observable of the payload alone. The only shared state is the injected
 * manager, and the methods do not depend on one another or on call order.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.calravex.com.xclibrary.aacp.api.CommonApi

/**
 * Methods never keep a service instance; each call requests one from mManager again, so how
 * services are created or reused is up to the manager. If a response's result is null, RxJava's
 * map rejects it, and the Observable ends with a NullPointerException error instead of emitting.
 */
class XCCourseRepository(private val mManager: IRepositoryManager) : IModel {

    /**
     * 课程详情
     */
    fun getCourseInfo(sysid: String): Observable<SLCourseInfoEntity> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .getCourseInfo(sysid)
                    .map { t -> t.result }

    /**
     * 课程目录
     */
    fun getCatalogDetail(packageId: String): Observable<List<SLChapterDirectorEntity>> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .getCatalogDetail(packageId)
                    .map { t -> t.result }

    /**
     * 课本
     */
    fun getCourseTitleList(params: Map<String, String>): Observable<List<XCCourseTitleEntity>> =
            mManager.createRetrofitService(CommonApi::class.java)
                    .getCourseTitleList(params)
                    .map { t -> t.result }


    /**
     * 课程
     */
    fun getCourseList(params: Map<String, String>): Observable<List<SLCourseListEntity>> =
            mManager.createRetrofitService(CommonApi::class.java)
                    .getCourseList(params)
                    .map { t -> t.result }

    /**
     * 优惠活动判断
     */
    fun isExistDiscountByUser(coursePackageId: String): Observable<SLBargainEntity> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .isExistDiscountByUser(coursePackageId)
                    .map { t -> t.result }

    /**
     * 连报发现更多-您可能感兴趣的课程
     */
    fun guessLikeCourse(packageId: String): Observable<List<SLCourseListEntity>> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .guessLikeCourse(packageId)
                    .map { t -> t.result }

    /**
     * 助力砍价
     */
    fun creatorDiscount(coursePackageId: String): Observable<SLBargainMyEntity> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .creatorDiscount(coursePackageId)
                    .map { t -> t.result }
    /**
     * 优惠券详情
     */
    fun discountDesc(parentId: String): Observable<SLCreatorDetailEntity> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .discountDesc(parentId)
                    .map { t -> t.result }

    /**
     * 助力详情
     */
    fun discountListByParentId(pageNumber: Int, pageSize: Int, parentId: String): Observable<SLFriendHelpEntity> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .discountListByParentId(pageNumber, pageSize, parentId)
                    .map { t -> t.result }

    /**
     * 优惠券
     */
    fun getCoupon(packageId: String): Observable<SLCouponEntity> =
            mManager.createRetrofitService(SLCourseService::class.java)
                    .getCoupon(packageId)
                    .map { t -> t.result }

    /**
     * Left empty because the repository holds no subscriptions or resources of its own; disposing
     * of the returned Observables is the subscriber's job.
     */
    override fun onDestroy() {

    }
}
