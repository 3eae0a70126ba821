/*
 * Drives the plan detail screen. Each method asks the repository for data, applies the RxUtils
 * schedulers bound to this presenter and hands the result to the SLPlanView or to a callback.
 * Failures go to the shared RxErrorHandler, and only the task list request also tells the view
 * about them.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanDetailEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanDetailRepository
import cyvelor.calravex.com.xclibrary.plan.mvp.model.SLPlanListEntity
import cyvelor.calravex.com.xclibrary.plan.mvp.ui.SLPlanView

import dratezo.com.jlibrary.call.JCallBack

class SLPlanDetailPresenter(appComponent: AppComponent, mRootView: SLPlanView) :
	BasePresenter<SLPlanDetailRepository>(
		appComponent.repositoryManager().createRepository(SLPlanDetailRepository::class.java)
	) {
	/**
	 * Fetched from the app component on first use, and then reused by every subscriber this
	 * presenter creates.
	 */
	private val mErrorHandler: RxErrorHandler by lazy {
		appComponent.rxErrorHandler()
	}
	var mRootView: SLPlanView = mRootView

	override fun onDestroy() {
		super.onDestroy()
	}

	fun getPlanDetail(planId: Long) {
		mModel.getPlanDetail(planId)
			.compose(RxUtils.applySchedulers(this))
			.subscribe(object : ErrorHandleSubscriber<SLPlanDetailEntity>(mErrorHandler) {
				override fun onNext(t: SLPlanDetailEntity) {
					mRootView.planDetail(t)
				}
			})
	}

	fun getPlans(planId: Long) {
		mModel.getPlans(planId)
			.compose(RxUtils.applySchedulers(this, mRootView))
			.subscribe(object : ErrorHandleSubscriber<List<SLPlanListEntity>>(mErrorHandler) {
				override fun onNext(t: List<SLPlanListEntity>) {
					mRootView.planList(t)
				}

				override fun onError(t: Throwable) {
					// super.onError runs first, so the shared handler sees the error before the
					// view is told.
					super.onError(t)
					mRootView.onError()
				}
			})
	}

	fun joinPlan(planId: Long, callBack: JCallBack) {
		mModel.joinPlan(planId)
			.compose(RxUtils.applySchedulers(this, mRootView))
			.subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
				override fun onNext(t: String) {
					// The string result is ignored, and the callback always gets "success" for any
					// emitted value.
					callBack.baseCall("success")
				}
			})
	}


}
