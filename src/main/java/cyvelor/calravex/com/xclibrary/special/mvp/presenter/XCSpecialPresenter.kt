/*
 * Drives the special-practice home screen: each method makes one XCSpecialRepository request and
 * forwards the result to the XCSpecial.Home view held in mRootView. getSpecialDetail and
 * saveSpecial pass the view, cast to IView, to RxUtils.applySchedulers along with the presenter,
 * while the two collection calls pass only the presenter. Every subscriber is an
 * ErrorHandleSubscriber built on the shared mErrorHandler.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.IView
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.calravex.com.xclibrary.aacp.utils.RxUtils
import cyvelor.calravex.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.calravex.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.calravex.com.xclibrary.special.XCSpecial
import cyvelor.calravex.com.xclibrary.special.mvp.model.XCSpecialRepository

class XCSpecialPresenter(appComponent: AppComponent,val mRootView:XCSpecial.Home) : BasePresenter<XCSpecialRepository>(appComponent.repositoryManager().createRepository(XCSpecialRepository::class.java)) {

    /**
     * Resolved on first use, so appComponent is asked for the handler only when the first
     * subscriber is created.
     */
    private val mErrorHandler :RxErrorHandler by lazy { appComponent.rxErrorHandler() }


    fun getSpecialDetail(typeId:Long){
        // The cast throws ClassCastException if the Home implementation is not also an IView.
        mModel.getSpecialDetail(typeId).compose(RxUtils.applySchedulers(this,mRootView as IView))
                .subscribe(object :ErrorHandleSubscriber<EAIBrushBean>(mErrorHandler){
                    override fun onNext(t: EAIBrushBean) {
                        mRootView?.success(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // After the shared handler has seen the error, the view is told to show
                        // its error state.
                        mRootView?.onError()
                    }

                })
    }

    fun addCollection(questionId:Long){
        // Adding and removing a collection have the same shape; only the repository call and the
        // confirmation text differ.
        mModel.addCollection(questionId).compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView?.showMessage("成功收藏")
                    }

                })
    }

    fun deleteCollection(questionId: Long){
        mModel.deleteCollection(questionId).compose(RxUtils.applySchedulers(this))
                .subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView?.showMessage("取消收藏")
                    }

                })
    }

    fun saveSpecial(data:SaveEaiBean){
        mModel.saveSpecial(data).compose(RxUtils.applySchedulers(this,mRootView as IView))
                .subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
                    override fun onNext(t: String) {
                        mRootView?.saveSuccess()
                    }

                    // A failed save only shows a message to the user, and saveSuccess is not
                    // reached.
                    override fun onError(t: Throwable) {
                        mRootView?.showMessage("保存失败!")
                    }

                })
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
