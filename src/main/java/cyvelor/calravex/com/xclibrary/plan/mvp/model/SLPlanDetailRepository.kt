/*
 * Wraps the learning-plan endpoints for the presenter. Each method gets the Retrofit service from
 * the repository manager, makes the request and maps the BaseResponse envelope down to its result
 * payload.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

class SLPlanDetailRepository(val mManager: IRepositoryManager) : IModel {

	override fun onDestroy() {

	}

	/**
	 * 获取计划包详情
	 */
	fun getPlanDetail(planId: Long): Observable<SLPlanDetailEntity> {
		// Request errors are not caught here, so they reach the subscriber unchanged.
		return mManager.createRetrofitService(SLPlanDetailService::class.java).getPlanDetail(planId)
			.map { o -> o.result }

	}

	/**
	 * 获取计划列表
	 */
	fun getPlans(planId: Long): Observable<List<SLPlanListEntity>> {
		return mManager.createRetrofitService(SLPlanDetailService::class.java).getPlans(planId)
			.map { o -> o.result }

	}

	/**
	 * 修改计划包绑定状态
	 */
	fun joinPlan(planId: Long): Observable<String>{
		return mManager.createRetrofitService(SLPlanDetailService::class.java).joinPlan(planId)
			.map { o -> o.result }

	}

}
