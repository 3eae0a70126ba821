/*
 * Serves several evaluation screens from one repository, so one instance can be shared. Unlike a
 * presenter tied to a single view, each method takes the view or callback it should report to.
 * Every method runs a repository observable through RxUtils.applySchedulers and subscribes with an
 * ErrorHandleSubscriber on the lazily created error handler. The two list loaders pass only the
 * presenter to applySchedulers, while the state and submit calls also pass the view. Submit
 * failures go only to the error handler; the other calls also call the view's onError.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.presenter

import com.qualatec.commonlibrary.base.BaseApplication
import com.qualatec.commonlibrary.utils.SPUtil
import com.calravex.cyvelor.dratezo.base.ui.MyView
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateBean
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateEntity
import cyvelor.calravex.com.xclibrary.evaluate.mvp.model.SLEvaluateRepository
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateSubmitView
import cyvelor.calravex.com.xclibrary.evaluate.mvp.ui.SLEvaluateView
import dratezo.com.jlibrary.call.JCallBack

class SLEvaluatePresenter constructor(appComponent: AppComponent
) : BasePresenter<SLEvaluateRepository>(appComponent.repositoryManager().createRepository(SLEvaluateRepository::class.java))
{
    //这里的mErrorHandler可以用来处理请求错误信息
    private val mErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }


    /**
     * The returned integer is handed to jCallBack.baseCall first and only then stored, so the
     * callback runs before the saved value changes.
     */
    fun getReporState(mRootView: MyView, jCallBack: JCallBack) {
        mModel.getReporState()
            .compose(RxUtils.applySchedulers(this,mRootView))
            .subscribe(object : ErrorHandleSubscriber<Int>(mErrorHandler) {
                override fun onNext(integer: Int) {
                    jCallBack.baseCall(integer)
                    // It is kept in shared preferences under "xc_exam_type", so it can be read
                    // without this request; a failed request leaves the earlier stored value in
                    // place.
                    SPUtil.put(BaseApplication.getContext(),"xc_exam_type",integer)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    fun getUserLearningReportTopic(mRootView:SLEvaluateView) {
        mModel.getUserLearningReportTopic()
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<SLEvaluateEntity>>(mErrorHandler) {
                override fun onNext(listBaseResponse: List<SLEvaluateEntity>) {
                    mRootView.getListSuccess(listBaseResponse)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }

            })
    }
    /**
     * The type argument goes straight to the repository query; results arrive through getQuestiont
     * rather than getListSuccess.
     */
    fun getUserLearningReporEssayQuestiontTopic(type:Int,mRootView:SLEvaluateView) {
        mModel.getUserLearningReporEssayQuestiontTopic(type)
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<List<SLEvaluateBean.list>>(mErrorHandler) {
                override fun onNext(listBaseResponse: List<SLEvaluateBean.list>) {
                    mRootView.getQuestiont(listBaseResponse)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }

            })
    }
    /**
     * userMessage and updateMessage differ only in the repository call; the returned string is
     * ignored, and the view just receives submitSuccess.
     */
    fun userMessage(data:SLEvaluateBean,mRootView:SLEvaluateSubmitView){
        mModel.userMessage(data)
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(listBaseResponse: String) {
                    mRootView.submitSuccess()
                }
                // Only the error handler sees a failed submit, so the view gets no onError here
                // and submitSuccess is its only signal.
                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            })
    }
    fun updateMessage(data:SLEvaluateBean,mRootView:SLEvaluateSubmitView){
        mModel.updateMessage(data)
            .compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(listBaseResponse: String) {
                    mRootView.submitSuccess()
                }
                // As in userMessage, a failed update never reaches the view.
                override fun onError(t: Throwable) {
                    super.onError(t)
                }
            })
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
