/*
 * Loads three kinds of plan list (user, choice and all) from XCHomeRepository for a plan view.
 * Unlike the other home presenters, it holds no view: the caller passes an SLHomePlanView with
 * each request, so one presenter can feed whichever view asks. A failed request goes to the
 * RxErrorHandler and then to the view's onError, so the view can end its refresh.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity
import cyvelor.calravex.com.xclibrary.home.mvp.model.XCHomeRepository
import cyvelor.calravex.com.xclibrary.home.mvp.view.SLHomePlanView

class XCPlanPresenter constructor(appComponent: AppComponent) : BasePresenter<XCHomeRepository>(appComponent.repositoryManager().createRepository(XCHomeRepository::class.java)) {
    private val mErrorHandler:RxErrorHandler by lazy {  appComponent.rxErrorHandler() }

    /**
     * type and lastId go to the model unchanged, null lastId included. This is the only method
     * here that composes schedulers without passing the view.
     */
    fun getUserPlans(type:Int,lastId:Long?,planView:SLHomePlanView){
        mModel.getUserPlans(type,lastId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<List<SLPlanItemEntity>>(mErrorHandler){
                    override fun onNext(t: List<SLPlanItemEntity>) {
                        planView.myPlanSuccess(t)
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        planView.onError()
                    }
                })
    }
    fun getChoicePlans(type:Int,lastId:Long?,planView: SLHomePlanView){
        mModel.getChoicePlans(type,lastId)
                .compose(RxUtils.applySchedulers(this,planView))
                .subscribe(object :ErrorHandleSubscriber<List<SLPlanItemEntity>>(mErrorHandler){
                    override fun onNext(t: List<SLPlanItemEntity>) {
                        planView.myChoiceSuccess(t)
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        planView.onError()
                    }
                })
    }
    fun getAllPlans(type:Int,lastId:Long?,planView: SLHomePlanView){
        mModel.getAllPlans(type,lastId)
                .compose(RxUtils.applySchedulers(this,planView))
                .subscribe(object :ErrorHandleSubscriber<List<SLPlanItemEntity>>(mErrorHandler){
                    // Results land in myChoiceSuccess, the same callback getChoicePlans uses, so
                    // the view cannot tell the two lists apart by callback alone.
                    override fun onNext(t: List<SLPlanItemEntity>) {
                        planView.myChoiceSuccess(t)
                    }
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        planView.onError()
                    }
                })
    }
}
