/*
 * Drives the commission and share-money screens. Each public method takes a view callback, calls
 * the matching CommissionRepository request, composes the shared RxUtils scheduler transformer
 * bound to this presenter, and subscribes with an ErrorHandleSubscriber. Successful emissions go
 * straight to the view callback. Failures always reach the shared RxErrorHandler first; the paged
 * record and apprentice requests then also call the view's onError so it can leave its loading
 * state. The presenter keeps no per-request state, so results go only to the view passed into that
 * call. The cash-out request also broadcasts an EventBus event and closes the activity after a
 * short delay.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.presenter

import android.os.Handler
import android.support.v7.app.AppCompatActivity

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.greenrobot.eventbus.EventBus

import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ApprenticeEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CashOutSuccessEvent
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CashPutBean
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommissionEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.CommissionRepository
import cyvelor.calravex.com.xclibrary.mine.mvp.model.MyCommissionEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity
import cyvelor.calravex.com.xclibrary.mine.mvp.model.ShareMoneyEntity2
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.ApprenticeView
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.CommissionView
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.GetCashView
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.MyCommissionView
import cyvelor.calravex.com.xclibrary.mine.mvp.ui.call.ShareMoneyDetailView

/**
 * The repository manager creates the repository once, and every request below reaches it as
 * mModel.
 */
class CommissionPresenter (appComponent:AppComponent):BasePresenter<CommissionRepository>(appComponent.repositoryManager().createRepository(CommissionRepository::class.java)){

    /**
     * Lazy, so the handler is fetched from appComponent on the first subscription and then shared
     * by every subscriber.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    //我的分享金(首页)
    fun getShareMoneyDetail(mRootView:ShareMoneyDetailView){
       // Every call starts a fresh request; overlapping calls each deliver to their own view
       // argument.
       mModel.getShareMoneyDetail()
               .compose(RxUtils.applySchedulers(this, mRootView))
               .subscribe(object : ErrorHandleSubscriber<ShareMoneyEntity>(mErrorHandler) {
                   override fun onNext(t: ShareMoneyEntity) {
                       mRootView.ShareMoneyDetailSuccess(t)
                   }
               })
    }
    //添加推荐人
    fun  myApprentice(code: String,mRootView:ShareMoneyDetailView){
       mModel.myApprentice(code)
               .compose(RxUtils.applySchedulers(this, mRootView))
               .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                   override fun onNext(t: String) {
                       // The returned string is ignored; any emission counts as success.
                       mRootView.ApprenticeSuccess()
                   }
               })
    }
   //奖励徒弟奖金
    fun  shareMoney(code: String,mRootView:ShareMoneyDetailView){
        mModel.shareMoney(code)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<ShareMoneyEntity2>(mErrorHandler) {
                    override fun onNext(t: ShareMoneyEntity2) {
                        mRootView.shareSuccesss(t)
                    }
                })
    }
    //我的代理佣金记录
    fun  myCommissionRecord(page: Int,mRootView:CommissionView){
        // page is passed through unchanged, so the view chooses which page to load and how to
        // merge it into its list.
        mModel.myCommissionRecord(page)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<MyCommissionEntity>>(mErrorHandler) {
                    override fun onNext(t: List<MyCommissionEntity>) {
                        mRootView.CommissionSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        // Calling super lets RxErrorHandler report the failure before the view is
                        // told to stop loading.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
    //我的提现记录
    fun  myWithdrawalsRecord(page: Int,mRootView:CommissionView){
        // Uses the same subscriber shape as the commission record, and both feed
        // CommissionSuccess, so the view cannot tell the two lists apart by callback.
        mModel.myWithdrawalsRecord(page)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<MyCommissionEntity>>(mErrorHandler) {
                    override fun onNext(t: List<MyCommissionEntity>) {
                        mRootView.CommissionSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
    //获得我的徒弟列表
    fun  getApprentice(mRootView: ApprenticeView){
        mModel.getApprentice()
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<ApprenticeEntity>(mErrorHandler) {
                    override fun onNext(t: ApprenticeEntity) {
                        mRootView.success(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // An empty or failed apprentice load reaches the view only through this
                        // callback, after the error handler has run.
                        mRootView.onError()
                    }
                })
    }
    //我的代理首页
    fun  getMyCommission(mRootView: MyCommissionView){
        mModel.getMyCommission()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<CommissionEntity>(mErrorHandler) {
                    override fun onNext(t: CommissionEntity) {
                        mRootView.success(t)
                    }

                    override fun onError(t: Throwable) {
                        // The view gets no failure callback here; only RxErrorHandler sees the
                        // error.
                        super.onError(t)
                    }
                })
    }
    //我要提现
    fun  getCash(mContext: AppCompatActivity, data: CashPutBean, mRootView: GetCashView){
        // mContext must be the activity to close; it is finished only after a successful
        // submission.
        mModel.getCash(data)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        // Posted before the activity closes, so EventBus subscribers learn of the
                        // withdrawal even if this page is gone.
                        EventBus.getDefault().post(CashOutSuccessEvent())
                        // After the message, a Handler bound to the Looper of the thread running
                        // onNext finishes the activity 300 ms later.
                        mRootView.showMessage("成功提交审核！")
                        //延迟0.3s后关闭页面
                        Handler().postDelayed({mContext.finish()},300)
                    }

                    override fun onError(t: Throwable) {
                        // On failure the page stays open and the view gets no callback; the error
                        // goes only to RxErrorHandler.
                        super.onError(t)
                    }
                })
    }
}
