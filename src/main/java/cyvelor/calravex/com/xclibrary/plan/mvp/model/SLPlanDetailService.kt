/*
 * Declares the Retrofit endpoints for a learning plan, and every reply arrives wrapped in
 * BaseResponse.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.model

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import cyvelor.calravex.com.xclibrary.aacp.api.BaseResponse

/**
 * Detail and join share one path: GET reads the plan, and PUT with no body changes its binding
 * state. The task list instead takes planId as a query parameter.
 */
interface SLPlanDetailService {
	/**
	 * 获取计划包详情
	 */
	@GET("/practice/api/sl/learning/{planId}/plan")
	fun getPlanDetail(@Path("planId") planId: Long): Observable<BaseResponse<SLPlanDetailEntity>>

	/**
	 * 获取计划列表
	 */
	@GET("/practice/api/sl/learning/plan/tasks")
	fun getPlans(@Query("planId") planId: Long): Observable<BaseResponse<List<SLPlanListEntity>>>

	/**
	 * 修改计划包绑定状态
	 */
	@PUT("/practice/api/sl/learning/{planId}/plan")
	fun joinPlan(@Path("planId") planId: Long): Observable<BaseResponse<String>>

}
