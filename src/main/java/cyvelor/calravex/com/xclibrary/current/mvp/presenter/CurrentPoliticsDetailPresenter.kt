/*
 * Presenter for one current-politics paper: it fetches the paper's questions, saves or submits
 * answers, loads a report by record id, and adds or removes a question from the collection. Each
 * method takes the view to update as a parameter instead of holding one. Each builds a repository
 * call, applies RxUtils.applySchedulers bound to this presenter, and subscribes with an
 * ErrorHandleSubscriber that shares one lazily created error handler. No method depends on another
 * having run first, so calls can come in any order.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.presenter

import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsRepository
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsEntity
import cyvelor.calravex.com.xclibrary.current.mvp.model.QuestionsSyncEntity
import cyvelor.calravex.com.xclibrary.current.mvp.ui.CurrentPoliticsReportView
import cyvelor.calravex.com.xclibrary.current.mvp.ui.CurrentPoliticsView
import cyvelor.calravex.com.xclibrary.current.mvp.model.CurrentPoliticsReportEntity

class CurrentPoliticsDetailPresenter(appComponent: AppComponent) : BasePresenter<CurrentPoliticsRepository>(appComponent.repositoryManager().createRepository(CurrentPoliticsRepository::class.java)) {
    /**
     * Created on first subscription and then reused by every subscriber below; errors passed up
     * through super.onError are handled here before any view callback.
     */
    private val mErrorHandler by lazy {appComponent.rxErrorHandler()}


    /**
     * On success the whole QuestionsEntity goes to detailSuccess; on failure the shared handler
     * runs first, then the view's own onError is called.
     */
    fun getShiZhengDetail(paperId: Long, mRootView: CurrentPoliticsView){
            mModel.getShiZhengDetail(paperId).compose(RxUtils.applySchedulers(this@CurrentPoliticsDetailPresenter, mRootView))
            .subscribe(object: ErrorHandleSubscriber<QuestionsEntity>(mErrorHandler){
                override fun onNext(t: QuestionsEntity) {
                   mRootView.detailSuccess(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }


    /**
     * Saving and submitting send the same QuestionsSyncEntity to different repository calls but
     * report success the same way, through saveSuccess, and ignore the returned string; failures
     * reach only the shared handler, and the view is not told.
     */
    fun setSave(questionsSyncEntity: QuestionsSyncEntity, mRootView: CurrentPoliticsView){
        mModel.setSaveShiZheng(questionsSyncEntity).compose(RxUtils.applySchedulers(this@CurrentPoliticsDetailPresenter, mRootView))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView.saveSuccess()
                }
            })
    }

    fun submitSaveShiZheng(questionsSyncEntity: QuestionsSyncEntity, mRootView: CurrentPoliticsView){
        mModel.submitSaveShiZheng(questionsSyncEntity).compose(RxUtils.applySchedulers(this@CurrentPoliticsDetailPresenter, mRootView))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView.saveSuccess()
                }
            })
    }


    /**
     * Same pattern as getShiZhengDetail, but keyed by record id instead of paper id and reporting
     * to a CurrentPoliticsReportView.
     */
    fun getSZReport(recordId: Long, mRootView: CurrentPoliticsReportView){
        mModel.getSZReport(recordId).compose(RxUtils.applySchedulers(this@CurrentPoliticsDetailPresenter, mRootView))
            .subscribe(object: ErrorHandleSubscriber<CurrentPoliticsReportEntity>(mErrorHandler){
                override fun onNext(t: CurrentPoliticsReportEntity) {
                    mRootView.getReportSuccess(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    /**
     * Schedulers here are applied without the view, and the view only receives a fixed message on
     * success; a failure goes to the shared handler alone.
     */
    fun collectionSZ(questionId: Long, mRootView: MyView){
        mModel.collectionSZ(questionId).compose(RxUtils.applySchedulers(this@CurrentPoliticsDetailPresenter))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView.showMessage("收藏成功")
                }
            })
    }
    /**
     * Mirrors collectionSZ for removing the question, showing a different fixed message.
     */
    fun deleteSZ(questionId: Long, mRootView: MyView){
        mModel.deleteSZ(questionId).compose(RxUtils.applySchedulers(this@CurrentPoliticsDetailPresenter))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView.showMessage("取消收藏")
                }
            })
    }
}
