/*
 * Loads a speed-practice question set, saves answers and toggles favourites for the EaiBrush view
 * that the presenter holds. Each action subscribes to a repository Observable through an
 * ErrorHandleSubscriber built on the shared RxErrorHandler, so failures are reported centrally.
 * Loading and saving pass the view to the scheduler helper and report back through view callbacks.
 * The favourite calls pass only the presenter and answer through showMessage.
 */
package cyvelor.calravex.com.xclibrary.speed.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IView
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.calravex.com.xclibrary.speed.mvp.model.XCSpeedTrainRepository

class XCSpeedTrainPresenter constructor(appComponent: AppComponent, mRootView: EaiBrush) :
    BasePresenter<XCSpeedTrainRepository>(
        appComponent
            .repositoryManager()
            .createRepository(XCSpeedTrainRepository::class.java)
    ) {
    /**
     * Set from the constructor and used by every callback below.
     */
    var mRootView: EaiBrush = mRootView
    private val mErrorHandler: RxErrorHandler by lazy {
        return@lazy appComponent.rxErrorHandler()
    }

    /**
     * 获取题目
     */
    fun getSpeed() {
        // A successful load passes the question bean to EaiBrushSuccess; a failure goes to the
        // error handler first and then calls the view's onError.
        mModel.getSpeed().compose(RxUtils.applySchedulers(this, mRootView as IView))
            .subscribe(object : ErrorHandleSubscriber<EAIBrushBean>(mErrorHandler) {
                override fun onNext(t: EAIBrushBean) {
                    mRootView.EaiBrushSuccess(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    /**
     * 提交答案
     */
    fun setSave(bean: SaveEaiBean) {
        // Only success reaches the view, through SaveEaiSuccess, and the returned string is
        // ignored; failures go only to the error handler.
        mModel.setSave(bean).compose(RxUtils.applySchedulers(this, mRootView as IView))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView.SaveEaiSuccess()
                }
            })
    }
    /**
     * 添加收藏
     */
    fun addCollection(questionId: Long) {
        // Shows a fixed confirmation string once the server accepts the favourite; the emitted
        // string itself is not used.
        mModel.addCollection(questionId).compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView?.showMessage("成功收藏")
                }
            })
    }
    /**
     * 取消收藏
     */
    fun deleteCollection(questionId: Long) {
        mModel.deleteCollection(questionId).compose(RxUtils.applySchedulers(this))
            .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                override fun onNext(t: String) {
                    mRootView?.showMessage("取消收藏")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
